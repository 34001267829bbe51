/*
 * Adds carrier, country and region text fields to the device request, each null until its setter
 * runs.
 */
package net.melsafen.jhub.model;

public class ExtendedDeviceInfoRequest extends DeviceInfoRequest {
    private String carrier;
    private String country;
    private String region;

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

}
