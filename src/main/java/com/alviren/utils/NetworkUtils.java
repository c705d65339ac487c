/*
 * Static helpers that read connectivity and telephony state from a Context. They answer whether
 * any network is connected, whether the active mobile network is roaming, whether Wi-Fi is in use,
 * the active network's name, type code and details, and the device's first non-loopback IP
 * address. getNetworkName and getNetworkTypeCode both check isWifi first and consult
 * TelephonyManager only when it returns false. No state is kept between calls.
 */
package com.alviren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * Returned by getNetworkTypeCode on Wi-Fi; it is negative so it cannot collide with the
     * TelephonyManager network type constants, which start at 0.
     */
    public static final int TYPE_WIFI = -1;

    public static final int TYPE_UNKNOWN = -2;

    /**
     * The log tag is the simple name of NetworkInfo, not of this class.
     */
    private static final String TAG = NetworkInfo.class.getSimpleName();

    /**
     * Whether there is a network connection
     *
     * @param context
     * @return true is connected, false otherwise
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the method logs a warning and falls through to false.
        if (cm == null)
            Log.w(TAG, "couldn't get connectivity manager");
        else {
            final NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                // Any network in the CONNECTED state counts, not only the active one; a null
                // array, or one with nothing connected, gives false.
                for (NetworkInfo networkInfo : networkInfos)
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                        return true;
            }
        }
        return false;
    }

    /**
     * Whether device is on a roaming mobile network.
     *
     * @param context
     * @return true if on a roaming mobile network, false otherwise
     */
    public static boolean isMobileRoaming(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            Log.w(TAG, "couldn't get connectivity manager");
        else {
            final NetworkInfo info = cm.getActiveNetworkInfo();
            // Roaming is checked only when the active network is mobile; on Wi-Fi, or with no
            // active network, the result is false even if telephony reports roaming.
            if (info != null
                    && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                final TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.isNetworkRoaming()) {
                    Log.v(TAG, "network is roaming");
                    return true;
                } else
                    Log.v(TAG, "network is not roaming");
            } else
                Log.v(TAG, "not using mobile network");
        }
        return false;
    }

    /**
     * Whether WI-FI is used to communicate
     *
     * @param context
     * @return true if wifi, false otherwise
     */
    public static boolean isWifi(final Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // The active network must be both present and connected; while it is still connecting, the
        // result is false.
        if (network != null && network.isConnected()) {
            int networkType = network.getType();
            return networkType == ConnectivityManager.TYPE_WIFI;
        } else {
            return false;
        }
    }

    /**
     * Whether cmwap is currently in use
     *
     * @param context
     * @return true if cmwap, false otherwise
     */
    public static boolean isCmwap(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when there is an active network and StrUtils.isEqual matches its extra info
        // against the string shown.
        return info != null && StrUtils.isEqual(info.getExtraInfo(), "cmwap");
    }

    /**
     * Get name of active network
     *
     * @param context
     * @return name or 'Unknown' if none available
     */
    public static String getNetworkName(final Context context) {
        final String wifi = "WiFi";
        String name = "Unknown";
        // Wi-Fi is tested first, so the telephony type is never read while on Wi-Fi.
        if (isWifi(context))
            name = wifi;
        else {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                int type = manager.getNetworkType();
                // Only the listed network types get a label; any other code, such as
                // NETWORK_TYPE_LTE, falls to the default and gives "Unknown", as does a missing
                // TelephonyManager.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        name = "China Telecom 2G"; // 中国电信 2G
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        name = "China Unicom 3G"; // 中国联通 3G
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        name = "China Unicom 2G"; // 中国联通 2G
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        name = "China Mobile 2G"; // 中国移动 2G
                        break;
                    default:
                        name = "Unknown";
                        break;
                }
            }
        }
        return name;
    }

    /**
     * Get type code of active network
     *
     * @param context
     * @return type code as described in {@link TelephonyManager},
     *         {@link #TYPE_WIFI} on WiFi or 0 if unavailable
     */
    public static int getNetworkTypeCode(final Context context) {
        if (isWifi(context))
            return TYPE_WIFI;

        // The value stays 0 when no TelephonyManager is available; 0 is also
        // TelephonyManager.NETWORK_TYPE_UNKNOWN, so both cases give the same result.
        int value = 0;
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null)
            value = manager.getNetworkType();

        return value;
    }

    /**
     * Returns the type name, the extra info and the subtype name of the active network, in that
     * order, or null when there is no active network. A missing extra info becomes "", so index 1
     * is never null.
     */
    public static String[] getActiveNetworkDetails(final Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            final String[] strDetails = {networkInfo.getTypeName(),
                    networkInfo.getExtraInfo() == null ? "" : networkInfo.getExtraInfo(),
                    networkInfo.getSubtypeName()};
            return strDetails;
        }

        return null;
    }

    /**
     * 获取本机IP
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // address that is not a loopback address is returned, whether IPv4 or IPv6. The result
            // is null when no such address exists or a SocketException occurs; that exception is
            // logged only when ChyLog logging is enabled.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ChyLog.error("getLocalIpAddress", ex.toString());
        }
        return null;
    }
}
