/*
 * Request body holding device identifiers, build traits, screen layout, API level and four long
 * capability masks, filled by DeviceInfo.populate. It also inherits the SDK version and market id,
 * and it exposes setters only.
 */
package net.melsafen.jhub.model;

public class DeviceInfoRequest extends BaseRequest {
	private String imei;
	private String imsi;
	private String netIdent;
	private String fingerprint;
	private String brand;
	private String model;
	private String layout;
	/**
	 * Boxed types let each field stay null until its setter runs.
	 */
	private Integer apiLevel;
	/**
	 * The masks arrive as longs parsed from DeviceInfo's string cache.
	 */
	private Long densityMask;
	private Long featureMask;
	private Long nativeMask;
	private Long gpuMask;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setNetIdent(String netIdent) {
		this.netIdent = netIdent;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setApiLevel(Integer apiLevel) {
		this.apiLevel = apiLevel;
	}

	public void setDensityMask(Long densityMask) {
		this.densityMask = densityMask;
	}

	public void setFeatureMask(Long featureMask) {
		this.featureMask = featureMask;
	}

	public void setNativeMask(Long nativeMask) {
		this.nativeMask = nativeMask;
	}

	public void setGpuMask(Long gpuMask) {
		this.gpuMask = gpuMask;
	}
}
