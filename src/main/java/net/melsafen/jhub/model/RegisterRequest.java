/*
 * Registration request body with device id, account name and password, plus the inherited SDK
 * version and market id.
 */
package net.melsafen.jhub.model;

public class RegisterRequest extends BaseRequest {
	private String deviceId;
	private String accountName;
	private String password;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
