/*
 * Gathers Android helpers for version checks, device and model tests, screen metrics, aspect-fit
 * scaling, window brightness, free external storage, soft keyboard control, the CPU name and
 * launching another installed app. Every method reads the system fresh and keeps no state. The
 * screen helpers feed one another: computeScaledSizeForContext uses getScreenWidth and
 * getScreenHeight, and getScreenSize uses getScreenRect. Failures are handled per method: storage
 * returns INVALID_STORAGE_SIZE, the CPU lookup returns an empty or partial string, and launchApp
 * logs a missing package and does nothing.
 */
package com.alviren.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class SystemUtils {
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

	/**
	 * Negative, so it can never be mistaken for a real byte count.
	 */
	private static final long INVALID_STORAGE_SIZE = -2;

	/**
	 * Each isSdkAtLeast check compares the running SDK_INT with a named version code, so it is
	 * true on that release and on every later one.
	 */
	public static boolean isSdkAtLeast8() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean isSdkAtLeast9() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean isSdkAtLeast11() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isSdkAtLeast12() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	public static boolean isSdkAtLeast14() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public static String getSdkString() {
		return Build.VERSION.SDK;
	}

	public static boolean isLargeScreen(Context ctx) {
		// Masking keeps only the size bits of screenLayout; since the comparison is >=, xlarge
		// screens also count as large.
		final int screenSize = ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Determines if current device is a tablet.
	 *
	 * @param ctx
	 *            the context for determine
	 * @return true if it is tablet, false for not
	 */
	public static boolean isTablet(Context ctx) {
		// Below API 11, isLargeScreen is not consulted at all, so such devices are never tablets.
		return isSdkAtLeast11() && isLargeScreen(ctx);
	}

	public static String getModel() {
		return android.os.Build.MODEL;
	}

	// 用于判断是否m040
	public static boolean isModelM040() {
		// The model is lowercased first, so "M040" and "m040x" both match as prefixes.
		String mDeviceModel = getModel().toLowerCase();
		if (mDeviceModel.startsWith("m040")) {
			return true;
		} else {
			return false;
		}

	}

	// 用于判断是否HTC 设备
	public static boolean isHtcDevice() {
		String mDeviceModel = getModel().toLowerCase();
		// A substring test, so "htc" anywhere in the lowercased model matches.
		if (mDeviceModel.indexOf("htc") != -1) {
			return true;
		} else {
			return false;
		}

	}

	// 用于判断小米设备
	public static boolean isXiaomiDevice() {
		String mDeviceModel = getModel().toLowerCase();
		// A substring test on the lowercased model, so any model containing "mi", such as "mi 3"
		// or "redmi note", matches.
		if (mDeviceModel.indexOf("mi") != -1) {
			return true;
		} else {
			return false;
		}

	}

	public static String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	public static int getScreenHeight(Context mContext) {
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	public static int getScreenWidth(Context mContext) {
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	/**
	 * Computes the screen density scale factor. The size of a dip unit on the
	 * current device's screen can be computed by multiplying it with this
	 * value.
	 *
	 * @return A scale factor for density-independent pixel units.
	 */
	public static float getDensity(Context mContext) {
		DisplayMetrics dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
		return dm.density;
	}

	/**
	 * Computes a scaled size to match the screen size.
	 *
	 * @param width
	 *            The intrinsic width of some object.
	 * @param height
	 *            The intrinsic height of some object.
	 * @return The scaled size, to maximize the size while maintaining the
	 *         aspect ratio of the original width and height.
	 */
	public static int[] computeScaledSizeForContext(final int width, final int height, Context mContext) {
		// Aspect-fits width x height inside the current screen.
		final int maxWidth = getScreenWidth(mContext);
		final int maxHeight = getScreenHeight(mContext);

		int resultWidth = width;
		int resultHeight = height;
		// Compares the aspect ratios by cross-multiplying instead of dividing. For a 400x300 image
		// on a 720x1280 screen, 512000 > 216000, so the width fills the screen and the height
		// becomes 720 * 300 / 400 = 540.
		if (resultWidth * maxHeight > maxWidth * resultHeight) {
			resultHeight = maxWidth * resultHeight / resultWidth;
			resultWidth = maxWidth;
		} else if (resultWidth * maxHeight < maxWidth * resultHeight) {
			resultWidth = maxHeight * resultWidth / resultHeight;
			resultHeight = maxHeight;
		} else {
			resultWidth = maxWidth;
			resultHeight = maxHeight;
		}
		return new int[] { resultWidth, resultHeight };
	}

	/**
	 * Computes a scaled size to match the specified target size.
	 *
	 * @param width
	 *            The intrinsic width of some object.
	 * @param height
	 *            The intrinsic height of some object.
	 * @return The scaled size, to maximize the size while maintaining the
	 *         aspect ratio of the original width and height.
	 */
	public static int[] computeScaledSize(final int width, final int height, final int targetWidth,
			final int targetHeight) {
		int resultWidth = width;
		int resultHeight = height;

		// Same cross-multiplied ratio test. For 1920x1080 into 640x640, 1228800 > 691200, so the
		// result is 640 x (640 * 1080 / 1920) = 640x360. The products are ints and must stay below
		// 2^31, and the division truncates. A 0x0 input takes the equal branch and returns the
		// full target size.
		if (resultWidth * targetHeight > targetWidth * resultHeight) {
			resultHeight = targetWidth * resultHeight / resultWidth;
			resultWidth = targetWidth;
		} else if (resultWidth * targetHeight < targetWidth * resultHeight) {
			resultWidth = targetHeight * resultWidth / resultHeight;
			resultHeight = targetHeight;
		} else {
			resultWidth = targetWidth;
			resultHeight = targetHeight;
		}
		return new int[] { resultWidth, resultHeight };
	}

	/*
	 * set the screen brightness.
	 */
	public static void setScreenBrightness(Activity activity, float brightness) {
		Window mWindow = activity.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Clamped to the range [0.01, 1.0], so this method never sets a negative value, which the
		// platform reads as no override.
		lp.screenBrightness = brightness;
		if (lp.screenBrightness > 1.0f) {
			lp.screenBrightness = 1.0f;
		} else if (lp.screenBrightness < 0.01f) {
			lp.screenBrightness = 0.01f;
		}
		mWindow.setAttributes(lp);
	}

	/*
	 * Available bytes on external storage, or INVALID_STORAGE_SIZE on failure.
	 */
	public static long getAvailableStorageBytes() {
		long lavaiableBytes;
		try {
			String sDcDirectory = Environment.getExternalStorageDirectory().toString();
			StatFs stat = new StatFs(sDcDirectory);
			long blocks = stat.getAvailableBlocks();// 获取可用块数量
			long size = stat.getBlockSize();// 获取块的大小（byte）
			// blocks is a long before the multiply, so large cards do not overflow int: 1,000,000
			// blocks of 4096 bytes is 4,096,000,000.
			lavaiableBytes = (blocks * size);
			return lavaiableBytes;
		} catch (RuntimeException e) {
			return INVALID_STORAGE_SIZE;
		}
	}

	public static void hideSoftKeyboard(Context mContext, View pView) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard through the view's application window token; HIDE_NOT_ALWAYS leaves a
		// keyboard that the user opened explicitly.
		imm.hideSoftInputFromWindow(pView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void toggleSoftKeyboard(Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A toggle: it shows the keyboard if it is hidden and hides it if it is shown.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void focusAndShowKeyboard(Context mContext, View view) {
		// Focus comes first so that the toggled keyboard targets this view. The call still
		// toggles, so a keyboard that is already shown gets hidden.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected boolean isHardKeyboardHidden(Context mContext) {
		final Configuration config = mContext.getResources().getConfiguration();
		return config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES;
	}

	/* Reads the first line of /proc/cpuinfo and returns the first word of its value. */
	public static String getCpuModel() {
		String cpuInfo = "";
		BufferedReader bufferReader = null;
		try {
			File cpuInfoFile = new File("/proc/cpuinfo");
			// Returns "" when the file is absent or cannot be opened or read, and null when the
			// file is empty.
			if (!cpuInfoFile.exists()) {
				return cpuInfo;
			}
			FileReader fileReader = new FileReader("/proc/cpuinfo");
			bufferReader = new BufferedReader(fileReader, 8192);
			cpuInfo = bufferReader.readLine();
		} catch (Exception e) {
			return cpuInfo;
		}
		try {
			// Closing and splitting share one try, so a failing close or a line without ':'
			// returns the raw line. For example, "Processor : ARMv7 Processor rev 0 (v7l)" yields
			// "ARMv7".
			bufferReader.close();
			if (cpuInfo != null) {
				cpuInfo = cpuInfo.split(":")[1].trim().split(" ")[0];
			}
		} catch (Exception ignored) {
		}
		return cpuInfo;
	}

	/**
	 * 启动指定包名的应用
	 * 
	 * @param pkgName
	 *            包名
	 */
	public static void launchApp(Context mContext, String pkgName) {
		PackageManager pm = mContext.getPackageManager();
		try {
			// Throws NameNotFoundException when the package is not installed; that is logged and
			// nothing is started.
			PackageInfo pi = pm.getPackageInfo(pkgName, 0);

			// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			// 通过getPackageManager()的queryIntentActivities方法遍历
			List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent, 0);
			// With several launcher activities the first one returned is started, and with none
			// nothing happens.
			ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.get(0);
			if (resolveinfo != null) {
				// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
				String className = resolveinfo.activityInfo.name;

				// 设置ComponentName参数1:packagename参数2:MainActivity路径
				ComponentName cn = new ComponentName(pkgName, className);

				resolveIntent.setComponent(cn);
				// No FLAG_ACTIVITY_NEW_TASK is set, so mContext should be an Activity.
				mContext.startActivity(resolveIntent);
			}
		} catch (PackageManager.NameNotFoundException e) {
			ChyLog.error(e);
		}

	}

	public static String getDeviceId3(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getAndroidId(Context mContext) {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getScreenSize(Context mContext) {
		// The rectangle's origin is 0,0, so right and bottom are the width and height, for example
		// "720x1280".
		Rect rect = getScreenRect(mContext);
		return rect.right + "x" + rect.bottom;
	}

	public static Rect getScreenRect(Context mContext) {
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Rect frame = new Rect(0, 0, width, height);
		return frame;
	}

}
