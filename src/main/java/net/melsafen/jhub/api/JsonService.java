/*
 * Carries out a signed JSON POST and turns its outcome into a typed response object. request calls
 * requestBytes, which collects in memory what requestToStream writes. requestToStream serializes
 * the payload with the shared Gson, adds ticket, stan, sign and callerId headers, and runs an
 * HttpDownloader. Failures at any stage become a BaseResponse subclass carrying a code: the HTTP
 * code or 98 for network failures, and 99 for an empty body or any other exception. Each instance
 * creates its Gson, date format and private key on first use and then keeps them.
 */
package net.melsafen.jhub.api;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.melsafen.download.DownloadListener;
import net.melsafen.download.DownloadRequest;
import net.melsafen.download.DownloadStatus;
import net.melsafen.download.Downloader;
import net.melsafen.download.RequestParam;
import net.melsafen.download.HttpDownloader;
import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.exception.NetworkException;
import net.melsafen.jhub.model.BaseResponse;

public class JsonService {

	private Gson gson;
	private SimpleDateFormat simpleDateFormat;
	private RSAPrivateKey privateKey;

	/**
	 * Dates cross the wire as year/month/day text with a 24-hour time. One formatter is created
	 * and then reused by both adapters.
	 */
	public SimpleDateFormat getDateFormat() {
		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return simpleDateFormat;
	}

	public Gson getGson() {
		if (gson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
				@Override
				public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
						throws JsonParseException {
					Date date = null;
					try {
						// A date string that does not parse becomes null instead of failing the
						// whole response.
						date = getDateFormat().parse(json.getAsString());
					} catch (ParseException e) {
					}
					return date;
				}
			});
			gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
				public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
					return src == null ? null : new JsonPrimitive(getDateFormat().format(src));
				}
			});
			gson = gsonBuilder.create();
		}

		return gson;
	}

	/**
	 * responseClass must extend BaseResponse and have a public no-argument constructor, because
	 * every failure path creates one through newInstance and casts it. If that step fails, a
	 * RuntimeException escapes.
	 */
	@SuppressWarnings("unchecked")
	public <T> T request(String url, String servicePath, Object data, Class<T> responseClass, String uuid) {
		try {
			byte[] bytes = requestBytes(url, servicePath, data, uuid);
			String responseJson = null;
			try {
				responseJson = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			// An empty body maps to code 99 rather than being handed to Gson.
			if (responseJson == null || responseJson.length() == 0) {
				BaseResponse b;
				try {
					b = (BaseResponse) responseClass.newInstance();
					b.setResponseCode(99);
					return (T) b;
				} catch (Exception e1) {
					throw new RuntimeException(e1);
				}
			} else
				return getGson().fromJson(responseJson, responseClass);
		} catch (NetworkException ne) {
			BaseResponse b;
			try {
				b = (BaseResponse) responseClass.newInstance();
				b.setResponseCode(ne.getErrorCode());
				return (T) b;
			} catch (Exception e1) {
				throw new RuntimeException(e1);
			}
		} catch (Throwable e) {
			Log.e(SdkApplication.logTag, "JSonService#JsonSyntaxException and other unknown exception", e);
			BaseResponse b;
			try {
				b = (BaseResponse) responseClass.newInstance();
				b.setResponseCode(99);
				return (T) b;
			} catch (Exception e1) {
				throw new RuntimeException(e1);
			}
		}
	}

	public byte[] requestBytes(String serverRoot, String servicePath, Object data, String uuid) throws NetworkException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		requestToStream(serverRoot, servicePath, data, baos, uuid);

		byte[] bytes = baos.toByteArray();
		return bytes;
	}

	public void requestToStream(String serverRoot, String servicePath, Object data, OutputStream baos, String uuid)
			throws NetworkException {
		// With null data no param is sent, and the signature covers only the ticket and the stan.
		Map<String, RequestParam> params = null;
		if (data != null) {
			params = new HashMap<String, RequestParam>();
			params.put("param", new RequestParam(null, getGson().toJson(data)));
		}

		// execute HTTP post request
		final DownloadRequest httpRequest = new DownloadRequest(serverRoot + servicePath, params,
				DownloadRequest.HttpMethod.POST);

		httpRequest.responseHeaders = new HashMap<String, String>();
		if (uuid != null && uuid.trim().length() > 0)
			httpRequest.responseHeaders.put("ticket", uuid);

		// A fresh random stan on every call makes each signature differ, even for identical
		// payloads.
		String stan = UUID.randomUUID().toString();

		httpRequest.responseHeaders.put("stan", stan);
		String paramString = null;
		if (params != null && params.get("param") != null)
			paramString = params.get("param").getBody();
		// Signs the same JSON string that is sent as param.
		String sign = sign(paramString, uuid, stan);
		httpRequest.responseHeaders.put("sign", sign);
		httpRequest.responseHeaders.put("callerId", SdkApplication.getContext().getPackageName());

		httpRequest.setOutput(baos);
		// isSigned returns true in this class, so gzip is accepted unless a subclass overrides it.
		httpRequest.acceptGzip = isSigned();

		Downloader httpDownloader = new HttpDownloader(httpRequest, new DownloadListener() {
			@Override
			public void onStatusChanged(DownloadRequest downloadRequest, DownloadStatus downloadStatus) {
				// Turns a reported failure into an exception, which the catch around start()
				// converts.
				if (DownloadStatus.STATE_FAILED.equals(downloadStatus)) {
					throw new RuntimeException(downloadRequest.errorMessage);
				}
			}
		});
		try {
			httpDownloader.start();
			return;
		} catch (Exception e) {
			// Example: a recorded 401 becomes NetworkException(401). A failure that leaves
			// responseCode at 0 becomes 98.
			throw new NetworkException(httpRequest.responseCode != 0 ? httpRequest.responseCode : 98);
		}
	}

	// SHA256withRSA signature over payload, ticket and stan; empty string on failure
	private String sign(String signedData, String uuid, String stan) {
		String errormsg = "";
		try {
			// The key is read from SdkApplication once and then cached in this instance.
			if (privateKey == null)
				privateKey = SdkApplication.privateKey;

			Signature rsa = Signature.getInstance("SHA256withRSA");
			rsa.initSign(privateKey);
			if (signedData != null)
				rsa.update(signedData.getBytes("UTF8"));
			if (uuid != null)
				rsa.update(uuid.getBytes("UTF8"));
			if (stan != null)
				rsa.update(stan.getBytes("UTF8"));

			String sign = Base64.encodeToString(rsa.sign(), Base64.NO_WRAP);
			return sign;
		} catch (Exception e) {
		}
		return errormsg;
	}

	public boolean isSigned() {
		return true;
	}
}
