/*
 * Static, independent UI helpers: tablet detection, price and number formatting, mobile-number
 * checks, keyboard hiding, and mapping a response code to a message. formatPrice chains toToman
 * into formatNumber.
 */
package net.melsafen.jhub.session;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.melsafen.jhub.model.BaseResponse;
import net.melsafen.jhub.res.R;

public class UiUtils {

	public static boolean isTablet(Context context) {
		// Size must be large or xlarge (value 4), and density must be one of those listed. Any
		// other density, such as xxhdpi, yields false.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		if (xlarge || large) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
					|| metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				return true;
			}
		}
		return false;
	}

	public static String formatPrice(Long price) {
		price = toToman(price);
		return formatNumber(price);
	}

	public static Long toToman(Long price) {
		Long toman;
		if (price != null && price > 0) {
			// Integer division drops the remainder, so 125,005 gives 12,500. Null, zero and
			// negative prices all give 0.
			toman = price / 10;
		} else
			toman = 0L;

		return toman;
	}

	public static String formatNumber(Long number) {
		// US symbols keep the separator a comma and the digits Latin whatever the device locale,
		// so 1234567 formats as 1,234,567.
		DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.US);
		DecimalFormat decimalFormat = new DecimalFormat("###,###", sym);
		String formattedString = decimalFormat.format(number);
		return formattedString;
	}

	public static boolean isMobileNumber(String mobileNumber) {
		if (mobileNumber == null)
			return false;
		// The whole string must be 09 followed by exactly nine digits. Spaces or a +98 prefix
		// fail.
		return mobileNumber.matches("09\\d{9}");
	}

	public static void hideKeyboard(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Throwable t) {
		}
	}

	/**
	 * The response code must be non-null, because the switch unboxes it. Codes 98, 99, 120, 401,
	 * 500 and 503 replace the server message with a local string. Other codes keep the server
	 * message, or fall back to error_number plus the code when that message is null.
	 */
	public static String getErrorMessage(final Context context, final BaseResponse br) {
		String m = br.getMessage();

		switch (br.getResponseCode()) {
		case 98:
			m = context.getString(R.string.failed_connect);
			break;
		case 99:
			m = context.getString(R.string.failed_empty_result);
			break;
		case 120:
			m = context.getString(R.string.invalid_uuid);
			break;
		case 401:
			m = context.getString(R.string.failed_download_401);
			break;
		case 500:
			m = context.getString(R.string.failed_service);
			break;
		case 503:
			m = context.getString(R.string.failed_temp_down);
			break;
		}

		if (m == null)
			m = context.getString(R.string.error_number) + " " + br.getResponseCode();

		return m;
	}

}
