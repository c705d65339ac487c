/*
 * Static helpers for an Android app. They fetch images and text over HTTP, copy and close streams,
 * and read and write SharedPreferences. They also format sizes, durations, numbers and relative
 * times, scale sizes to fit bounds, validate user input, compute MD5 hex strings and look up a
 * launcher shortcut. The methods are independent of each other apart from a few inner calls:
 * closeQuietly is used by the stream methods, matchRegex by the validators, and USER_AGENT by the
 * text fetchers. The only shared runtime state is the class lock taken by the synchronized
 * download methods.
 */
package com.alviren.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alviren.news.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * downloadBitmap and openStream are static synchronized, so both lock AppUtils.class and no two of
 * those calls run at the same time on any threads.
 */
public class AppUtils {

	/**
	 * Buffer length used by copyStream, 4096 bytes.
	 */
	private static final int BUFFER_SIZE = 4 * 1024;

	/**
	 * User-Agent string handed to RequestDumper.newInstance by fetchText and fetchTextOrNull.
	 */
	public static final String USER_AGENT = "Mozilla/5.0 (iPhone; CPU iPhone OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3";

	/**
	 * Returns the decoded image, or null for an empty URL, a non-200 answer, undecodable data or
	 * any exception, which is printed.
	 */
	public static synchronized Bitmap downloadBitmap(String imgUrl) {
		if (StrUtils.isEmpty(imgUrl)) {
			return null;
		}
		Bitmap img = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(imgUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(3000);
			conn.setRequestMethod("GET");
			conn.connect();
			// The response code is asked of the same connection up to three times, and the loop
			// stops at the first 200.
			int timeOutCnt = 3;
			for (int i = 0; i < timeOutCnt; i++) {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
					// decodeStream returns null when the bytes are not an image, so callers must
					// check the result even after a 200.
					img = BitmapFactory.decodeStream(is);
					// The stream and connection are released and nulled here so the finally block
					// does not close them a second time.
					if (is != null) {
						is.close();
						is = null;
					}
					if (conn != null) {
						conn.disconnect();
						conn = null;
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(is);
			if (null != conn) {
				conn.disconnect();
			}
		}
		return img;
	}

	/**
	 * The passed-in stream is returned unchanged when the server does not answer 200 or an
	 * exception occurs, so callers can tell failure by getting their own argument back.
	 */
	public static synchronized InputStream openStream(String imgUrl,
			InputStream is) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(imgUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			// Connect timeout is 1 second here, against 3 seconds in downloadBitmap.
			conn.setConnectTimeout(1000);
			conn.setRequestMethod("GET");
			conn.connect();
			int timeOutCnt = 3;
			for (int i = 0; i < timeOutCnt; i++) {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
					if (conn != null) {
						// The caller reads and closes the stream; disconnecting would close it first.
						conn = null;
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Reached with a non-null connection only on failure paths, because the success path
			// cleared the reference.
			if (null != conn) {
				conn.disconnect();
			}
		}
		return is;
	}

	/**
	 * Closes the specified stream.
	 * 
	 * @param stream
	 *            The stream to close.
	 */
	public static void closeQuietly(Closeable stream) {
		// A null stream is allowed and an IOException from close is swallowed, so this can run in
		// finally blocks without masking the first error.
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException ex) {
			// ignore
		}
	}

	/**
	 * Copy the content of the input stream into the output stream, using a temporary byte array buffer
	 * whose size is defined by {@link #BUFFER_SIZE}.
	 *
	 * @param in The input stream to copy from.
	 * @param out The output stream to copy to.
	 *
	 * @throws IOException If any error occurs during the copy.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Neither stream is closed here; the caller owns both. Read or write errors propagate.
		byte[] b = new byte[BUFFER_SIZE];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	/**
	 * Only the fully mounted state counts, so read-only or absent storage gives false.
	 */
	public static boolean isSdcardMounted() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}

	/**
	 * Formats a byte count as KB, M or G.
	 */
	public static String formatFileSize(long size) {
		// Negative sizes give "0KB". The value is scaled by 100, truncated to int, then divided by
		// 100f, so two decimals are kept without rounding. For example, 1536 bytes becomes 153600
		// / 1024 = 150, then 1.5 KB.
		if (size < 0)
			return "0KB";
		if (size > 1024 * 1024 * 1024) {
			return Float.toString((int) (size * 100L / (1024 * 1024 * 1024)) / 100f)
					+ " G";
		} else if (size > 1024 * 1024) {
			return Float.toString((int) (size * 100L / (1024 * 1024)) / 100f)
					+ " M";
		} else {
			return Float.toString((int) (size * 100L / 1024) / 100f) + " KB";
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// The argument must be non-null. Once recycled, the bitmap must not be drawn again.
		bitmap.recycle();
	}

	public static String formatNumber(String number) {
		DecimalFormat myformat = new DecimalFormat("#,###");
		// Null or empty input gives null. Long.valueOf throws NumberFormatException for
		// non-numeric text. For example, "1234567" becomes "1,234,567".
		if(number != null && !"".equalsIgnoreCase(number))
			return myformat.format(Long.valueOf(number));
		return null;
	}

	/**
	 * Splits seconds into mm:ss with zero padding. For example, 125 gives minutes 2 and seconds 5,
	 * so "02:05". Minutes of 100 or more print all their digits, and a null argument throws on
	 * unboxing.
	 */
	public static String formatDuration(Integer duration) {
		StringBuffer formatTime = new StringBuffer();
		Integer minuteVal = duration / 60;
		Integer secondVal = duration % 60;

		if (minuteVal < 10)
			formatTime.append("0" + minuteVal);
		else
			formatTime.append(minuteVal);
		formatTime.append(":");

		if (secondVal < 10){
			formatTime.append("0" + secondVal);
		}else{
			formatTime.append(secondVal);
		}
		return formatTime.toString();
	}

	/**
	 * Cuts the text at the point where it no longer fits into the given width
	 * and appends "..." in that case.
	 * @param width
	 * @param p
	 * @param src
	 * @return
	 */
	public static String ellipsizeText(int width, Paint p, String src) {

		// Returns "" for null or empty text, and null if measuring throws.
		try {
			if(null == src || src.length() == 0){
				return "";
			}
			StringBuilder strBuf = new StringBuilder();
			int endpos = src.length();
			int startpos = 0;

			int maxlen = 0;
			int textlen = 0;
			char[] text = src.toCharArray();
			int len = endpos;
			String tmpStr = null;
			for (int i = startpos; i <= endpos - 1; i++) {
				// Each char's width is truncated to int before summing, so the total can be
				// slightly lower than the real width.
				textlen = (int) p.measureText(text, i, 1);
				maxlen = maxlen + textlen;
				// Example: width 25 with chars of 10 px each. The running total reaches 30 at i =
				// 2, so the first two chars are kept, giving "ab...".
				if (maxlen > width) {
					tmpStr = new String(text, startpos, i - startpos);
					if (i + startpos <= endpos - 1) {
						strBuf.append(tmpStr + "...");
					} else {
						strBuf.append(tmpStr);
					}
					return strBuf.toString();
				}

			}
			
			// Reached only when the whole text fits, so it is returned unchanged.
			if (len > 0) {
				tmpStr = new String(text, 0, len - 0);
				strBuf.append(tmpStr);
			}
			return strBuf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean isNotBlank(final String str) {
		// Whitespace-only text counts as blank here and in isBlank, so the two methods are exact
		// opposites.
		return str != null && str.trim().length() > 0;
	}

	public static boolean isBlank(final String str) {
		return str == null || "".equals(str.trim());
	}

	public static boolean hasText(EditText editText) {
		// A null view or null text counts as empty, as does whitespace-only text.
		if (editText == null || editText.getText() == null)
			return false;
		String txt = editText.getText().toString();
		if (txt != null && txt.trim().length() > 0)
			return true;
		return false;
	}

	public static void saveString(Context context, String prefName, String name,
			String value) {
		// Each setter opens the named private preferences file and writes with commit(), which
		// saves synchronously on the calling thread.
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(name, value);
		editor.commit();
	}

	public static void saveBoolean(Context context, String prefName,
			String name, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static void saveInt(Context context, String prefName, String name,
			int value) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	public static void saveLong(Context context, String prefName, String name,
			long value) {
		// Unlike the other setters, a null context is silently ignored here.
		if (context == null)
			return;
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(name, value);
		editor.commit();
	}

	public static long getLong(Context context, String prefName, String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Missing keys read as 0.
		return preferences.getLong(name, 0);
	}

	public static int getInt(Context context, String prefName, String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getInt(name, 0);
	}

	public static int getIntWithDefault(Context context, String prefName,
			String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Missing keys read as 2 rather than 0.
		return preferences.getInt(name, 2);
	}

	public static boolean getBoolean(Context context, String prefName,
			String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getBoolean(name, false);
	}

	public static String getString(Context context, String prefName,
			String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Missing keys read as the empty string, never null.
		return preferences.getString(name, "");
	}

	public static boolean getBooleanDefaultTrue(Context context,
			String prefName, String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Missing keys read as true.
		return preferences.getBoolean(name, true);
	}

	public static void removePref(Context context, String prefName, String name) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(name);
		editor.commit();
	}

	public static void clearPrefs(Context context, String prefName) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Removes every key in the named file, not just those written by these helpers.
		editor.clear();
		editor.commit();
	}

	/**
	 * 判断是否存在外部存储卡。返回true 存在，否则 false.
	 */
	public static boolean isExternalStorageAvailable() {
		// Same check as isSdcardMounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist)
			return true;
		return false;
	}

	/**
	 * 根据宽高比获取适合的屏幕尺寸
	 * 
	 * @param w
	 * @param h
	 * @return rs[0]:width rs[1]:height
	 */
	public static int[] calcFitSize(Integer w, Integer h, Context context) {
		int[] rs = new int[2];
		int screenWidth = DeviceUtils.getScreenWidth(context);
		int screenHeight = DeviceUtils.getScreenHeight(context);

		// Compares the aspect ratios of w:h and the screen by cross-multiplying, then shrinks the
		// screen side that is too long. For example, 16:9 on a 1080x1920 screen gives 30720 >
		// 9720, so height = 9*1080/16 = 607 and the result is 1080x607.
		if (w * screenHeight > h * screenWidth)
			screenHeight = (h * screenWidth) / w;
		else if (w * screenHeight < h * screenWidth)
			screenWidth = (w * screenHeight) / h;
		rs[0] = screenWidth;
		rs[1] = screenHeight;
		return rs;
	}

	/**
	 * 将一个object_width*object_height 按比例缩放大(或缩小)到边界内最大的尺寸
	 * 
	 * @param objectWidth
	 * @param objectHeight
	 * @param boundWidth
	 * @param boundHeight
	 * @return args[0]:width args[1]:height
	 */
	public static int[] fitWithinBox(int objectWidth, int objectHeight,
			int boundWidth, int boundHeight) {
		// Shrinks one side of the box so it has the object's ratio. For example, 400x300 in
		// 200x200 gives 80000 > 60000, so height = 200*300/400 = 150 and the result is 200x150.
		// When the ratios are equal the box is returned as is.
		if (objectWidth * boundHeight > boundWidth * objectHeight)
			boundHeight = (boundWidth * objectHeight) / objectWidth;
		else if (objectWidth * boundHeight < boundWidth * objectHeight)
			boundWidth = (objectWidth * boundHeight) / objectHeight;
		int[] args = new int[2];
		args[0] = boundWidth;
		args[1] = boundHeight;
		return args;
	}

	public static int[] fitWithinBounds(int objectWidth, int objectHeight,
			int boundWidth, int boundHeight) {
		// Same computation as fitWithinBox.
		if (objectWidth * boundHeight > boundWidth * objectHeight)
			boundHeight = (boundWidth * objectHeight) / objectWidth;
		else if (objectWidth * boundHeight < boundWidth * objectHeight)
			boundWidth = (objectWidth * boundHeight) / objectHeight;
		int[] args = new int[2];
		args[0] = boundWidth;
		args[1] = boundHeight;
		return args;
	}

	public static int[] fitToWidth(int orinalWidth, int originalHeight,
			int boundWidth, int boundHeight) {
		// Both branches set the width to boundWidth and scale the height by the same ratio. For
		// example, 800x600 with boundWidth 400 gives 400x300.
		if (orinalWidth > boundWidth) { // resize down
			originalHeight = (boundWidth * originalHeight) / orinalWidth;
			orinalWidth = boundWidth;
		} else {
			// resize up
			originalHeight = (originalHeight * boundWidth) / orinalWidth;
			orinalWidth = boundWidth;
		}
		int[] args = new int[2];
		args[0] = orinalWidth;
		args[1] = originalHeight;
		return args;
	}

	/**
	 * Layout params at full screen width with a 435:266 aspect ratio.
	 * 
	 * @param context
	 * @return
	 */
	public static RelativeLayout.LayoutParams createFullWidthParams(Context context) {
		// For example, a 720 px screen gives a height of 720*266/435 = 440 after integer division.
		int wb = DeviceUtils.getScreenWidth(context);
		int hb = (wb * 266) / 435;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wb, hb);
		return lp;
	}

	public static RelativeLayout.LayoutParams createPaddedParams(Context context) {
		// Leaves 50 px of width free. For example, 720 gives 670 wide and 670*266/435 = 409 high.
		int wb = DeviceUtils.getScreenWidth(context) - 50;
		int hb = (wb * 266) / 435;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wb, hb);
		return lp;
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The platform returns null when no network is active.
		return connectivity.getActiveNetworkInfo();
	}

	/**
	 * 匹配正则
	 * 
	 * @param onlyFind
	 *            是否找部分
	 * @param pattern
	 *            正则
	 * @param src
	 *            源字符串
	 * @return
	 */
	public static boolean matchRegex(boolean onlyFind, String pattern,
			String src) {
		Matcher matcher = Pattern.compile(pattern).matcher(src);
		// find() accepts a match anywhere in src, while matches() needs the whole string to match.
		return (onlyFind) ? matcher.find() : matcher.matches();
	}

	/**
	 * 判断用户名是否合法
	 * 
	 * @param username
	 * @param isPhoneNumber
	 *            用户名是否是手机号码
	 * @return
	 */
	public static boolean isValidUsername(String username, boolean isPhoneNumber) {
		// 用户名，[a-z A-Z 0-9 _]
		if (isPhoneNumber) {
			// 手机号码
			if (!AppUtils.matchRegex(false, "[\\w]{6,12}", username))
				return false;
		} else {
			// 外部账号
			if (!AppUtils
					.matchRegex(false, "[\\w]{1,60}(?<!_)", username))
				return false;
		}
		// 不能包含汉字
		if (AppUtils.matchRegex(true, "[\\u4E00-\\u9FA5\\uF900-\\uFA2D]",
				username))
			return false;
		// Reached only when the length and character-class pattern matched and no CJK ideograph
		// was found. With isPhoneNumber the name is 6 to 12 word chars; otherwise it is 1 to 60
		// word chars and the lookbehind rejects a trailing underscore. A null username throws.
		return true;
	}

	/**
	 * 判断密码是否合法
	 * @param pwd
	 * @return
	 */
	public static boolean isValidPassword(String pwd) {
		// Length must be 6 to 16 inclusive. A null pwd throws NullPointerException.
		int pwdLength = pwd.length();
		int maxLength = 16;
		int minLength = 6;
		if (pwdLength > maxLength || pwdLength < minLength)
			return false;
		// 不能包含汉字
		if (AppUtils.matchRegex(true, "[\\u4E00-\\u9FA5\\uF900-\\uFA2D]", pwd))
			return false;
		return true;
	}

	/**
	 * Reads one byte at a time until EOF. Any exception yields null. The input stream is left open
	 * for the caller.
	 */
	public static byte[] readStreamBytes(FileInputStream fis) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bytes = null;
		try {
			int c;
			while ((c = fis.read()) != -1) {
				bos.write(c);
			}
			bytes = bos.toByteArray();
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}

	public static boolean isValidEmail(String email) {
		String format = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@"
				+ "[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z]"
				+ "[a-zA-Z\\.]*[a-zA-Z]$";
		return Pattern.compile(format).matcher(email).matches();
	}

	public static void copyStreamQuietly(InputStream is, OutputStream os) {
		// Copies with a 1 KB buffer, swallows any exception, and closes neither stream.
		try {
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = is.read(buf, 0, buf.length)) != -1) {
				os.write(buf, 0, len);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Intent action and extra name of the launcher install-shortcut broadcast.
	 */
	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String EXTRA_DUPLICATE = "duplicate";
	private static final Uri LAUNCHER_FAVORITES_URI = Uri
			.parse("content://com.android.launcher.settings/favorites");
	private static final Uri LAUNCHER2_FAVORITES_URI = Uri
			.parse("content://com.android.launcher2.settings/favorites");
	private static final Uri HTC_FAVORITES_URI = Uri
			.parse("content://com.htc.launcher.settings/favorites");
	private static final Uri DELL_FAVORITES_URI = Uri
			.parse("content://com.dell.launcher.settings/favorites");

	/**
	 * Looks up the app's shortcut in the known launcher providers. Counts as
	 * present when no provider answers or the lookup fails.
	 */
	public static boolean hasShortcut(Context context, String label) {
		// Starts as true, so it stays true when every provider returns null or a query throws.
		boolean hasShortcut = true;
		Cursor c = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			// Providers are tried in order until one returns a non-null cursor. The title is
			// matched against the app_name string resource.
			c = resolver.query(LAUNCHER_FAVORITES_URI, new String[] { "title" },
					"title=?", new String[] { context
							.getString(R.string.app_name) }, null);
			if (c == null)
				c = resolver.query(LAUNCHER2_FAVORITES_URI,
						new String[] { "title" }, "title=?",
						new String[] { context.getString(R.string.app_name) },
						null);
			if (c == null)
				c = resolver.query(HTC_FAVORITES_URI,
						new String[] { "title" }, "title=?",
						new String[] { context.getString(R.string.app_name) },
						null);
			if (c == null)
				c = resolver.query(DELL_FAVORITES_URI,
						new String[] { "title" }, "title=?",
						new String[] { context.getString(R.string.app_name) },
						null);
			// 如果c不为null并且有数据, 说明已经有快捷方式
			if (c != null) {
				hasShortcut = c.getCount() > 0;
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (c != null)
					c.close();
			} catch (Exception ex) {
			}
		}
		return hasShortcut;
	}

	public static String intToIp(int i) {
		return (i >> 24 & 0xFF) + "." + (i >> 16 & 0xFF) + "." + (i >> 8 & 0xFF)
				+ "." + (i & 0xFF);
	}

	public static String md5(String para) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset.
			messageDigest.update(para.getBytes());
			byte[] temp = messageDigest.digest();
			// Sign 1 makes the digest positive. toString(16) drops leading zeros, which the loop
			// below restores to 32 hex digits.
			BigInteger bi = new BigInteger(1, temp);
			result = bi.toString(16);
			for (int i = result.length(); i < 32; i++) {
				result = "0" + result;
			}
		} catch (Exception e) {
			// If MD5 is unavailable, the decimal hashCode is returned instead, so the result is
			// not always 32 hex chars.
			result = String.valueOf(para.hashCode());
		}
		return result;
	}

	public static String md5Hex(String message) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// Returns "" when MD5 is unavailable.
			return "";
		}
		char[] chars = message.toCharArray();

		byte[] arr = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Only the low 8 bits of each char are hashed.
			arr[i] = (byte) chars[i];
		}
		byte[] b = md.digest(arr);
		StringBuffer sb = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			int i = b[offset];
			// Maps signed bytes to 0 to 255 and pads values under 16, so every byte becomes two
			// hex digits.
			if (i < 0)
				i += 256;
			if (i < 16)
				sb.append("0");
			sb.append(Integer.toHexString(i));
		}
		return sb.toString();
	}

	public static int counter = 1;

	public static final int RETRY_LIMIT = 5;

	public static void copyStreamFully(InputStream is, OutputStream os)
			throws IOException {
		try {
			// Copies with an 8 KB buffer. Both streams are closed even when a read or write
			// throws, and the exception still propagates.
			byte[] buf = new byte[8192];
			int length = 0;
			while ((length = is.read(buf, 0, buf.length)) != -1) {
				os.write(buf, 0, length);
			}
		} finally {
			closeQuietly(os);
			closeQuietly(is);
		}
	}

	private static final int MAX_PASSWORD_LENGTH = 16;
	private static final int MIN_PASSWORD_LENGTH = 6;

	public static String formatRelativeTime(long previousTime, long currentTime) {
		String monthStyle = "前";
		// Zero or negative differences, and anything under a minute, give "刚刚". A month counts as
		// 30 days and a year as 12 months. For example, 200 minutes gives hours = 3 and "3小时前",
		// while exactly 1 day gives "昨天".
		long diffTime = currentTime - previousTime;
		String release_desc = "刚刚";
		if (diffTime > 0) {
			long minutes = diffTime / (60 * 1000);
			long hours = minutes / 60;
			long days = hours / 24;
			long months = days / 30;
			long years = months / 12;
			if (years > 0) {
				if (years == 1) {
					release_desc = "去年";
				} else if (years == 2) {
					release_desc = "前年";
				} else {
					release_desc = years + "年" + monthStyle;
				}
			} else if (months > 0) {
				release_desc = months + "月" + monthStyle;
			} else if (days > 0) {
				if (days == 1) {
					release_desc = "昨天";
				} else if (days == 2) {
					release_desc = "前天";
				} else {
					release_desc = days + "天" + monthStyle;
				}
			} else if (hours > 0) {
				if (hours == 1) {
					release_desc = "1小时" + monthStyle;
				} else {
					release_desc = hours + "小时" + monthStyle;
				}
			} else if (minutes > 0) {
				release_desc = minutes + "分钟" + monthStyle;
			} else {
				release_desc = "刚刚";
			}
		}
		return release_desc;
	}

	public static void openUrl(String url, Context context) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// With no app to handle the URI, startActivity throws ActivityNotFoundException to the
		// caller.
		context.startActivity(intent);
	}

	public static String formatSeconds(int time) {
		// Zero or negative times give "00:00". Otherwise the output is the same as formatDuration,
		// for example 65 gives "01:05".
		if (time > 0) {
			StringBuffer timeBuffer = new StringBuffer();
			Integer minutes = time / 60;
			Integer seconds = time % 60;
			if (minutes < 10)
				timeBuffer.append("0" + minutes);
			else
				timeBuffer.append(minutes);
			timeBuffer.append(":");
			if (seconds < 10)
				timeBuffer.append("0" + seconds);
			else
				timeBuffer.append(seconds);
			return timeBuffer.toString();
		}
		return "00:00";
	}

	/**
	 * Drawable 转 Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// 取 drawable 的长宽
		int w = drawable.getIntrinsicWidth();
		// Drawables without an intrinsic size report -1, and createBitmap rejects non-positive
		// sizes.
		int h = drawable.getIntrinsicHeight();
		// 取 drawable 的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		// 建立对应 bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		// 建立对应 bitmap 的画布
		Canvas canvas = new Canvas(bitmap);
		// Sets the bounds to the bitmap size so draw fills the whole canvas.
		drawable.setBounds(0, 0, w, h);
		// 把 drawable 内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}

	public static String fetchText(Context context, String ul) {
		String text = null;
		// All spaces are removed from the URL, not only those at the ends. A null URL throws
		// before any request is made.
		ul = ul.trim().replace(" ", "");
		// A Looper is prepared for the calling thread only if it has none, before the client is
		// created.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		RequestDumper dumper = null;
		try {
			dumper = RequestDumper.newInstance(USER_AGENT, context);
			HttpResponse response = dumper.execute(new HttpGet(ul));
			// Only a 200 reply yields a body. Other codes, an unknown host and any other Throwable
			// (logged) all return null.
			if (response.getStatusLine().getStatusCode() == 200) {
				text = EntityUtils.toString(response.getEntity());
			}
		} catch (UnknownHostException e) {
			// host not reachable: return null
		} catch (Throwable t) {
			Log.w("chy", t);
		} finally {
			if (dumper != null) {
				dumper.close();
			}
		}
		return text;
	}

	public static String fetchTextOrNull(Context context, String ul) {
		String text = null;
		ul = ul.trim().replace(" ", "");
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		RequestDumper dumper = null;
		try {
			dumper = RequestDumper.newInstance(USER_AGENT, context);
			HttpResponse response = dumper.execute(new HttpGet(ul));
			// Returns at once on a non-200 reply; the finally block still closes the client.
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			text = EntityUtils.toString(response.getEntity());
		} catch (UnknownHostException e) {
			// host not reachable: return null
		} catch (Throwable t) {
			Log.w("chy", t);
		} finally {
			if (dumper != null) {
				dumper.close();
			}
		}
		return text;
	}

	public static void doNothing(){
	}
	
}
