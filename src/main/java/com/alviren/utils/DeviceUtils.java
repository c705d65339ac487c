/*
 * Collects device facts for the app: build strings, telephony identifiers, the Android id, the
 * serial number, screen size and density, the app's package info and the GPS state. Each method is
 * a standalone static lookup against Build, a system service or the context's resources; none
 * shares state with another. getImei and getScreenSize are thin wrappers over getDeviceId and
 * getScreenRect. The context methods require a non-null context, except getScreenHeight, which has
 * a fixed fallback.
 */
package com.alviren.utils;

import java.lang.reflect.Method;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils {
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;
	public static final int VALUE_7 = 7;
	public static final int VALUE_8 = 8;
	public static final int VALUE_9 = 9;
	public static final int VALUE_10 = 10;
	public static final int VALUE_11 = 11;
	public static final int VALUE_12 = 12;
	public static final int VALUE_13 = 13;
	public static final int VALUE_14 = 14;
	public static final int VALUE_15 = 15;
	public static final int VALUE_16 = 16;
	public static final int VALUE_17 = 17;

	public static String getModel() {
		return StrUtils.clean(Build.MODEL);
	}

	public static String getManufacturer() {
		return StrUtils.clean(Build.MANUFACTURER);
	}

	public static String getReleaseVersion() {
		return StrUtils.clean(Build.VERSION.RELEASE);
	}

	/**
	 * Reads straight from TelephonyManager; the result can be null, for example on a device
	 * without telephony.
	 */
	public static String getDeviceId(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getSubscriberId(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * The rectangle starts at 0,0, so right and bottom equal the display's width and height in
	 * pixels.
	 */
	public static Rect getScreenRect(Context mContext) {
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Rect frame = new Rect(0, 0, width, height);
		return frame;
	}

	/**
	 * This is the only method here that accepts a null context, answering 800; the others
	 * dereference the context and throw NullPointerException.
	 */
	public static int getScreenHeight(Context mContext) {
		if (mContext == null) {
			return 800;
		}
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}

	public static int getScreenWidth(Context mContext) {
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	public static float getDensity(Context mContext) {
		DisplayMetrics dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
		return dm.density;
	}

	/**
	 * Derived from density rather than read from densityDpi: density 1.5 gives (int)(160 * 1.5) =
	 * 240, and density 1.33 gives 212.8, truncated to 212.
	 */
	public static int getDensityDpi(Context mContext) {
		DisplayMetrics dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
		return (int) (160 * dm.density);
	}

	public static String getSdkString() {
		return Build.VERSION.SDK;
	}

	/**
	 * Parses the string SDK field; if that string is not a number, the exception is swallowed and
	 * 0 is returned.
	 */
	public static int getSdkVersion() {
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);

		} catch (Exception e) {

		}
		return version;
	}

	public static String getPlatformName() {
		return "android";
	}

	public static String getAndroidId(Context mContext) {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getImei(Context mContext) {
		return getDeviceId(mContext);
	}

	/**
	 * Formats the size as width x height with a lowercase x, for example "720x1280".
	 */
	public static String getScreenSize(Context mContext) {
		Rect rect = getScreenRect(mContext);
		return rect.right + "x" + rect.bottom;
	}

	/**
	 * Reads ro.serialno through android.os.SystemProperties.get by reflection. If the lookup
	 * throws before assigning, or yields an empty string, the result is "?".
	 */
	public static String getSerialNumber() {
		String serial = "";
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
			if (serial.equals("")) {
				serial = "?";
			}
		} catch (Exception ignored) {
			if (serial.equals("")) {
				serial = "?";
			}
		}
		return serial;
	}

	/**
	 * GET_CONFIGURATIONS also fills the configuration preferences of the returned info. If the
	 * package name is not found, the stack trace is printed and null is returned, so callers must
	 * check for null.
	 */
	public static PackageInfo getPackageInfo(Context mContext) {
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return info;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns whether the GPS location provider is enabled.
	 */
	public static boolean isGpsEnabled(Context context) {
		// A missing LocationManager is treated as GPS being off, not as an error.
		LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationMgr != null) {
			boolean gpsEnabled = locationMgr.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
			return gpsEnabled;
		}
		return false;
	}

}
