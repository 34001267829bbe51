/*
 * Keeps the application context, the RSA private key and the log tag as process-wide statics. They
 * are set either by an Application subclass through onCreate or by a direct call to init. init
 * stores the context before anything else because DeviceInfo.init reads it.
 */
package net.melsafen.jhub;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateKeySpec;

public abstract class SdkApplication extends Application {

	private static Context context;
	public static RSAPrivateKey privateKey;
	public static String logTag = "CharkhoneSdkApp";

	/**
	 * Logs an error but still returns null when init has not run, so callers fail later with a
	 * NullPointerException.
	 */
	public static Context getContext() {
		if (context == null)
			Log.e(logTag,
					"You must initialize CharkhoneSdkApp first. Make sure your Application class extends CharkhoneSdkApp or call initSdk directly.");
		return context;
	}

	private static void setContext(Context context) {
		SdkApplication.context = context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Subclasses supply the two key parts through getSecrets.
		init(this, getSecrets());
	}

	public static void init(Context context, String[] secrets) {
		// The context is stored before the secrets are checked, so it stays set even when init
		// then throws.
		setContext(context);
		if (secrets == null || secrets.length != 2)
			throw new IllegalArgumentException(
					"secrets parameter must be an numeric array of length 2.");
		// Element 0 is the modulus and element 1 the private exponent, both as decimal text.
		privateKey = buildPrivateKey(secrets[0], secrets[1]);
		DeviceInfo.init();
	}

	public static boolean hasPermission(String permission) {
		return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public abstract String[] getSecrets();

	public static int getSdkVersion() {
		return 1000002;
	}

	private static RSAPrivateKey buildPrivateKey(String modulus,
			String privateExponent) {
		try {
			// Whitespace is trimmed first, so " 65537 " parses as 65537. Any parse or key error is
			// rethrown as a RuntimeException that carries the cause.
			BigInteger m = new BigInteger(modulus.trim());
			BigInteger e = new BigInteger(privateExponent.trim());
			RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(m, e);
			return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
		} catch (Exception e) {
			throw new RuntimeException(
					"Could not parse secret keys. Secret key items should contain numeric characters only.",
					e);
		}
	}
}
