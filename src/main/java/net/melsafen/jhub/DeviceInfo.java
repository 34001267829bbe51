/*
 * Collects device identity and hardware traits into static state and copies them onto a
 * DeviceInfoRequest. init reads the telephony identifiers once, with fixed fallbacks, and needs
 * SdkApplication to hold a context first. populate then builds or reuses a string-keyed cache of
 * brand, model, screen layout, identifiers and four long masks, and fills the request from that
 * cache. MaskUtils turns lists of ABI names, feature names and the screen density into those
 * masks.
 */
package net.melsafen.jhub;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import net.melsafen.jhub.model.DeviceInfoRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfo {
	
	/**
	 * Set by init and read when the cache is first built; null until init runs.
	 */
	private static String imei;
	private static String imsi;
	private static String networkName;
	/**
	 * Stores every value as a string, masks included, and populate parses the masks back to long.
	 */
	private static HashMap<String, Object> infoCache;
	
	public static void init() {
		try {
			imei = net.melsafen.device.DeviceInfo.getDeviceId(SdkApplication
					.getContext());
			TelephonyManager telephonyManager = (TelephonyManager) SdkApplication
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();
			networkName = telephonyManager.getNetworkOperatorName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These fallbacks also run after an exception, so the fields are never null once init
		// returns. For example, a device with no SIM whose getSubscriberId returns null gets the
		// fixed imsi string.
		imei = imei == null ? "0000000000" : imei;
		imsi = imsi == null ? "0000000000" : imsi;
		networkName = networkName == null ? "Unknown" : networkName;
	}

	private static Map<String, Object> buildInfoMap() {
		// The map is rebuilt only while its gpuMask entry is "0". getGpuMask returns -1, stored as
		// "-1", so after the first build the same map is returned every time. Values taken at
		// build time, such as the layout, are not refreshed later.
		if (infoCache == null || infoCache.get("gpuMask").equals("0")) {
			infoCache = new HashMap<>();
			infoCache.put("brand", Build.BRAND);
			infoCache.put("model", Build.MODEL);
			infoCache.put("fingerprint", Build.FINGERPRINT);
			infoCache.put("layout", getScreenLayout());
			// Copies what init set; if init has not run yet, these entries are null.
			infoCache.put("imei", imei);
			infoCache.put("imsi", imsi);
			infoCache.put("netIdent", networkName);
			infoCache.put("apiLevel", Build.VERSION.SDK);
			infoCache.put("nativeMask", String.valueOf(getNativeMask()));
			infoCache.put("densityMask", String.valueOf(getDensityMask()));
			infoCache.put("featureMask", String.valueOf(getFeatureMask()));
			infoCache.put("gpuMask", String.valueOf(getGpuMask()));
		}
		return infoCache;
	}

	/**
	 * Fills every field of the request from the cache, except apiLevel, which is parsed straight
	 * from Build.VERSION.SDK.
	 */
	public static void populate(DeviceInfoRequest infoRequest) {
		buildInfoMap();
		infoRequest.setBrand((String)infoCache.get("brand"));
		infoRequest.setModel((String)infoCache.get("model"));
		infoRequest.setFingerprint((String) infoCache.get("fingerprint"));
		infoRequest.setLayout((String) infoCache.get("layout"));
		infoRequest.setImei((String) infoCache.get("imei"));
		infoRequest.setImsi((String) infoCache.get("imsi"));
		infoRequest.setNetIdent((String) infoCache.get("netIdent"));
		infoRequest.setApiLevel(Integer.parseInt(Build.VERSION.SDK));
		// Each mask round-trips through the text that String.valueOf produced, so the parse gets
		// back the same long.
		infoRequest.setNativeMask(Long.parseLong((String) infoCache.get("nativeMask")));
		infoRequest.setDensityMask(Long.parseLong((String) infoCache.get("densityMask")));
		infoRequest.setFeatureMask(Long.parseLong((String) infoCache.get("featureMask")));
		infoRequest.setGpuMask(Long.parseLong((String) infoCache.get("gpuMask")));
	}

	private static String getDensityDpi() {
		return "" + SdkApplication.getContext().getResources().getDisplayMetrics().densityDpi;
	}

	private static String getScreenLayout() {
		final Configuration configuration = SdkApplication.getContext()
				.getResources().getConfiguration();
		String layout;
		// Only the size bits survive the mask. For example, screenLayout 0x12 becomes 0x02,
		// SCREENLAYOUT_SIZE_NORMAL, and returns "NORMAL".
		switch (configuration.screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			layout = "LARGE";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			layout = "NORMAL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			layout = "SMALL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			layout = "XLARGE";
			break;
		case Configuration.SCREENLAYOUT_LONG_YES:
			layout = "LONG_YES";
			break;
		case Configuration.SCREENLAYOUT_LONG_NO:
			layout = "LONG_NO";
			break;
		case Configuration.SCREENLAYOUT_LONG_MASK:
			layout = "LONG_MASK";
			break;
		// Any value with no case of its own falls through into the UNDEFINED case.
		default:
		case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
			layout = "UNDEFINED";
			break;
		}
		return layout;
	}

	private static long getFeatureMask() {
		FeatureInfo[] availableFeatures = SdkApplication.getContext()
				.getPackageManager().getSystemAvailableFeatures();
		List<String> featureList = new ArrayList<String>();
		// A null feature array yields an empty list rather than an exception.
		if (availableFeatures != null)
			for (FeatureInfo f : availableFeatures)
				featureList.add(f.name);
		return MaskUtils.maskFromList(featureList);
	}

	private static long getNativeMask() {
		List<String> nativeList = new ArrayList<String>();
		// The first two ABI entries come from Build fields and the next two from system properties
		// with an empty default. On API 21 and above every SUPPORTED_ABIS entry is appended too,
		// so the same name can appear more than once.
		nativeList.add(android.os.Build.CPU_ABI);
		nativeList.add(android.os.Build.CPU_ABI2);
		nativeList.add(net.melsafen.device.DeviceInfo.getSystemProperty("ro.product.cpu.abi3", ""));
		nativeList.add(net.melsafen.device.DeviceInfo.getSystemProperty("ro.product.cpu.abi4", ""));
		if (android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.SUPPORTED_ABIS != null)
			for (String s : android.os.Build.SUPPORTED_ABIS)
				nativeList.add(s);

		return MaskUtils.nativeFromList(nativeList);
	}

	private static long getGpuMask() {
		// Constant -1; this is the stored value that the cache check in buildInfoMap compares
		// against "0".
		return -1;
	}

	private static long getDensityMask() {
		List<String> densityList = new ArrayList<String>();
		// A one-item list holding densityDpi as decimal text, for example "480".
		densityList.add(getDensityDpi());
		return MaskUtils.densityFromList(densityList);
	}
}
