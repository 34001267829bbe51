/*
 * Request body with a token, a secret and a nonce, each null until set.
 */
package net.melsafen.jhub.model;

public class TokenRequest extends BaseRequest {
	private String token;
	private String secret;
	private String nonce;

	public void setToken(String token) {
		this.token = token;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
}
