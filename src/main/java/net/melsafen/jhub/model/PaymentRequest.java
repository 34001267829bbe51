/*
 * Payment request body with sku, item type, developer payload and an optional from/to time range,
 * plus the inherited SDK version and market id.
 */
package net.melsafen.jhub.model;

public class PaymentRequest extends BaseRequest {
    private String sku;
    /**
     * Boxed, so an unset bound stays null.
     */
    private Long fromTime;
    private Long toTime;
    private String type;
    private String developerPayload;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setToTime(Long toTime) {
        this.toTime = toTime;
    }

    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
    }
}
