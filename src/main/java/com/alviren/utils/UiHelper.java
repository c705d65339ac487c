/*
 * Shows toasts and a simple list dialog and builds progress dialogs. Every toast is centred on
 * screen with no offset, and the string and resource variants default to Toast.LENGTH_SHORT. The
 * latest toast is kept in a static field, and each call replaces it. createProgressDialog only
 * builds and configures the dialog; the caller decides when to show and dismiss it.
 */
package com.alviren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

public class UiHelper {

	public final static int DEFAULT_COUNT = 50;
	public final static int DEFAULT_DELAY_MS = 5000;

	/**
	 * Static, so it is shared by every caller in the process.
	 */
	private static Dialog currentDialog;
	private static Toast currentToast;

	public static void showListDialog(Context mContext, DialogInterface.OnClickListener listener,
			int resId) {
		// resId must be an array resource; the listener receives the index of the tapped item.
		new AlertDialog.Builder(mContext).setItems(resId, listener).show();
	}

	public static void showToast(Context mContext, String text) {
		showToastWithDuration(mContext, text, Toast.LENGTH_SHORT);
	}

	public static void showToastResource(Context mContext, int resid) {
		showToastResourceWithDuration(mContext, resid, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(final Context mContext, final String text, int duration) {
		// Replaces the stored toast without cancelling the previous one.
		currentToast = Toast.makeText(mContext, text, duration);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}

	public static void showToastResourceWithDuration(Context mContext, int resid, int duration) {
		currentToast = Toast.makeText(mContext, resid, duration);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}

	public static void showProgress(Context mContext, String message) {

	}

	/**
	 * Returns the dialog without showing it; the caller must call show, and later dismiss, on the
	 * same dialog.
	 */
	public static ProgressDialog createProgressDialog(Context mContext, String message) {
		ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage(message);
		return progressDialog;
	}

	public static void dismissProgress(Context mContext) {
	}

	public static void showAlertMessage(Context mContext, String title, String message) {
	}

	public static void showMessageDialog(final Activity mActivity, String title, final String message) {
	}

	public static void dismissDialog(Context mContext) {
	}

}
