/*
 * Response carrying one token string beside the base code.
 */
package net.melsafen.jhub.model;

public class TokenResponse extends BaseResponse {
	private String token;

	public String getToken() {
		return token;
	}
}
