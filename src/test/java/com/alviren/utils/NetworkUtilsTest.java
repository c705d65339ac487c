/*
 * Checks NetworkUtils against Robolectric's shadow ConnectivityManager and TelephonyManager. info
 * builds a NetworkInfo whose detailed state has the same name as its simple state, and
 * activeNetwork installs it as the active network. Each test changes one shadow setting at a time
 * and checks the helper's answer. The shadow starts with a connected network, which the first
 * availability assertion relies on.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ConnectivityManager connectivity =
			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	private static NetworkInfo info(int type, NetworkInfo.State state) {
		// valueOf works because each State used here has a DetailedState of the same name. The
		// argument 0 is the subtype, and true marks the network as available.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
	}

	private void activeNetwork(int type, NetworkInfo.State state) {
		shadowOf(connectivity).setActiveNetworkInfo(info(type, state));
	}

	@Test
	public void networkAvailableWhileAnyNetworkIsConnected() {
		assertTrue(NetworkUtils.isNetworkAvailable(context));
		// Once the mobile network is marked disconnected, nothing is connected, so availability is
		// expected to be false.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				info(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
		assertFalse(NetworkUtils.isNetworkAvailable(context));
		// Wi-Fi counts although the active network is still the dropped mobile one.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isNetworkAvailable(context));
		// Wi-Fi is still connected here, so the inactive default network alone turns the answer
		// false.
		shadowOf(connectivity).setDefaultNetworkActive(false);
		assertFalse(NetworkUtils.isNetworkAvailable(context));
	}

	@Test
	public void wifiOnlyWhenActiveWifiIsConnected() {
		// Only an active Wi-Fi network in the connected state counts. The default setup, a
		// connecting Wi-Fi network and no active network at all fail, and null must not throw.
		assertFalse(NetworkUtils.isWifi(context));
		activeNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING);
		assertFalse(NetworkUtils.isWifi(context));
		activeNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(NetworkUtils.isWifi(context));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.isWifi(context));
	}

	@Test
	public void networkNamePrefersWifiThenRadioType() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each radio type maps to its own label. LTE has no mapping and gives Unknown.
		Object[][] names = {
				{TelephonyManager.NETWORK_TYPE_EVDO_A, "China Telecom 2G"},
				{TelephonyManager.NETWORK_TYPE_HSDPA, "China Unicom 3G"},
				{TelephonyManager.NETWORK_TYPE_EDGE, "China Unicom 2G"},
				{TelephonyManager.NETWORK_TYPE_GPRS, "China Mobile 2G"},
				{TelephonyManager.NETWORK_TYPE_LTE, "Unknown"}};
		for (Object[] name : names) {
			shadowOf(telephony).setNetworkType((Integer) name[0]);
			assertEquals(name[1], NetworkUtils.getNetworkName(context));
		}
		// A connected active Wi-Fi network takes precedence over the radio type, which still holds
		// the last value set in the loop.
		activeNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertEquals("WiFi", NetworkUtils.getNetworkName(context));
	}
}
