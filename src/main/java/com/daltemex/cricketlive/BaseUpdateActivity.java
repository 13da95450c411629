package com.daltemex.cricketlive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.daltemex.cricketlive.data.UpdateInfo;
import com.daltemex.cricketlive.ui2.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

/**
 * The Class BaseUpdateActivity.
 */
public abstract class BaseUpdateActivity extends BaseActionBarActivity implements DialogInterface.OnCancelListener {

	/** Whether activity is resumed or not . */
	protected boolean resumed;

	/** The updatedialog. */
	private AlertDialog updatedialog;

	/** The errordialog. */
	private AlertDialog errordialog;

	/** The auto check updates. */
	private boolean autoCheckUpdates;

	/**
	 * Sets the auto check updates.
	 *
	 * @param autoCheckUpdates
	 *            the new auto check updates
	 */
	public void setAutoCheckUpdates(boolean autoCheckUpdates) {
		// Read in onCreate and onResume, so a subclass must call this before super.onCreate for
		// the background check to start.
		this.autoCheckUpdates = autoCheckUpdates;
	}

	/**
	 * Read cached update info.
	 *
	 * @param c
	 *            the c
	 * @return the update info
	 */
	public static UpdateInfo readCachedUpdateInfo(Context c) {
		// Returns null unless description, title and URL are all stored and the version is above
		// 0. saveUpdateInfo writes only under the same condition, so the two stay consistent.
		UpdateInfo outInfo = null;
		SharedPreferences sp = c.getSharedPreferences("update_info_pref", Context.MODE_PRIVATE);

		String inUpdateDialogInfoVersionDesc = sp.getString("inUpdateDialogInfo.getVersionDesc()", null);
		int inUpdateDialogInfoCurVersion = sp.getInt("inUpdateDialogInfo.getCurVersion()", 0);
		String inUpdateDialogInfoVersionTitle = sp.getString("inUpdateDialogInfo.getVersionTitle()", null);
		String inUpdateDialogInfoVersionUrl = sp.getString("inUpdateDialogInfo.getVersionUrl()", null);
		boolean inUpdateDialogInfoIgnore = sp.getBoolean("inUpdateDialogInfo.isIgnore()", false);
		boolean inUpdateDialogInfoRedirectToMarket = sp.getBoolean("inUpdateDialogInfo.isRedirectToMarket()", false);
		boolean ignoreupdatedialog = sp.getBoolean("isignoreupdatedialog", false);

		if (inUpdateDialogInfoVersionDesc != null && inUpdateDialogInfoCurVersion > 0 && inUpdateDialogInfoVersionTitle != null
				&& inUpdateDialogInfoVersionUrl != null) {
			outInfo = new UpdateInfo(inUpdateDialogInfoCurVersion, inUpdateDialogInfoVersionTitle, inUpdateDialogInfoVersionDesc, inUpdateDialogInfoVersionUrl,
					inUpdateDialogInfoIgnore, inUpdateDialogInfoRedirectToMarket, ignoreupdatedialog);
		}
		return outInfo;
	}

	/**
	 * Parses the update info.
	 *
	 * @param inUpdateInfo
	 *            the in update info
	 * @param c
	 *            the c
	 * @return the update info
	 */
	public static UpdateInfo parseUpdateInfo(final String inUpdateInfo, final Context c) {
		// Returns null when the text has no "v" key or any exception occurs while parsing. A null
		// result is not saved, so the previously cached record stays in place.
		UpdateInfo outInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(inUpdateInfo);
			if (jsonObject.has("v")) {
				final int curversion = jsonObject.getInt("v");
				final String title = parseUpdateTitle(jsonObject);
				final String description = parseUpdateDescription(jsonObject);
				final String url = parseUpdateUrl(jsonObject, c);
				final boolean isenabled = parseEnabledFlag(jsonObject);
				final boolean isIgnore = parseIgnoreFlag(jsonObject);
				final boolean isRedirectToMarket = parseRedirectToMarketFlag(jsonObject);
				outInfo = new UpdateInfo(curversion, title, description, url, isenabled, isRedirectToMarket, isIgnore);
			}
			// Each successful parse replaces the cached record that onResume, openUpdate and
			// isUpdateRequired read.
			final SharedPreferences sp = c.getSharedPreferences("update_info_pref", Context.MODE_PRIVATE);
			saveUpdateInfo(sp, outInfo);

		} catch (final Exception e) {
			outInfo = null;
		}

		return outInfo;
	}

	/**
	 * Send http request.
	 *
	 * @param inUrl
	 *            the in url
	 * @param inPostParams
	 *            the in post params
	 * @param inHeaderParams
	 *            the in header params
	 * @param inLForMethod
	 *            the in l for method
	 * @return the string
	 */
	public static String sendHttpRequest(final String inUrl, final List inPostParams, final HashMap inHeaderParams,
			final String inLForMethod) throws IOException {

		// Sends a POST with form-encoded params when inPostParams is non-null, otherwise a GET.
		// Header values must be Strings, or the cast throws ClassCastException. Returns null for
		// any status other than 200. Network errors propagate as IOException.
		String resultString = null;
		InputStream inStream = null;
		Header encodingHeader = null;
		HttpClient client;
		HttpResponse response;
		HttpUriRequest httpRequest;
		if (null != inPostParams) {
			httpRequest = new HttpPost(inUrl);
			((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(inPostParams));
		} else {
			httpRequest = new HttpGet(inUrl);
		}
		if (null != inHeaderParams) {
			final Set<String> keySet = inHeaderParams.keySet();
			for (final String key : keySet) {
				final String value = (String) inHeaderParams.get(key);
				httpRequest.addHeader(key, value);
			}
		}

		final BasicHttpParams httpParameters = new BasicHttpParams();
		client = new DefaultHttpClient(httpParameters);
		response = client.execute(httpRequest);
		final int statusCode = response.getStatusLine().getStatusCode();

		if (statusCode == HttpStatus.SC_OK) {

			inStream = response.getEntity().getContent();

			encodingHeader = response.getFirstHeader("Content-Encoding");

			if (encodingHeader != null) {
				// A gzip body is unwrapped here. Any other encoding is read as is.
				if (encodingHeader.getValue().equalsIgnoreCase("gzip")) {
					inStream = new GZIPInputStream(inStream);

				}
			}

			final StringBuilder sb = new StringBuilder();

			boolean endReached = false;
			final char[] buff = new char[1024];
			final int offset = 0;
			final int length = buff.length;

			final Reader is = new InputStreamReader(inStream);
			// read returns -1 only at end of stream. A zero-length read just loops again.
			while (!endReached) {
				final int bytesRead = is.read(buff, offset, length);

				if (bytesRead > 0) {

					sb.append(buff, offset, bytesRead);
				}

				if (bytesRead < 0) {
					endReached = true;
				}
			}

			inStream.close();
			is.close();

			resultString = sb.toString();

		}

		return resultString;
	}

	/**
	 * Parses the update url.
	 *
	 * @param jObject
	 *            the j object
	 * @param c
	 *            the c
	 * @return the string
	 */
	private static String parseUpdateUrl(JSONObject jObject, Context c) {
		// If "vu" is missing, the URL falls back to this package's store page.
		String url = null;
		try {
			url = jObject.getString("vu");

		} catch (Exception e) {
			url = "market://details?id=" + c.getPackageName();
		}

		return url;
	}

	/**
	 * Open url.
	 *
	 * @param context
	 *            the context
	 * @param url
	 *            the url
	 */
	public static void openUrl(Context context, String url) {
		Intent myIntent = null;
		Uri uri = null;

		uri = Uri.parse(url);
		myIntent = new Intent(Intent.ACTION_VIEW, uri);

		// Failures such as no app for the URI are dropped silently.
		try {
			context.startActivity(myIntent);
		} catch (Exception e) {

		}
	}

	// Save Update Info
	/**
	 * Save update info.
	 *
	 * @param sp
	 *            the sp
	 * @param inUpdateInfo
	 *            the in update info
	 */
	private static void saveUpdateInfo(final SharedPreferences sp, final UpdateInfo inUpdateInfo) {

		// If the info is null or any required field is missing, the stored record is left
		// untouched.
		if (inUpdateInfo != null) {
			if (inUpdateInfo.getVersionDesc() != null && inUpdateInfo.getCurVersion() > 0 && (inUpdateInfo.getVersionTitle() != null)
					&& (inUpdateInfo.getVersionUrl() != null)) {
				final SharedPreferences.Editor sedit = sp.edit();

				sedit.putString("inUpdateDialogInfo.getVersionDesc()", inUpdateInfo.getVersionDesc());
				sedit.putInt("inUpdateDialogInfo.getCurVersion()", inUpdateInfo.getCurVersion());
				sedit.putString("inUpdateDialogInfo.getVersionTitle()", inUpdateInfo.getVersionTitle());
				sedit.putString("inUpdateDialogInfo.getVersionUrl()", inUpdateInfo.getVersionUrl());
				sedit.putBoolean("inUpdateDialogInfo.isIgnore()", inUpdateInfo.isIgnore());
				sedit.putBoolean("inUpdateDialogInfo.isRedirectToMarket()", inUpdateInfo.isRedirectToMarket());
				sedit.putBoolean("isignoreupdatedialog", inUpdateInfo.isIgnoreUpdateDialog());

				sedit.commit();
			}
		}

	}

	/**
	 * Parses the ignore flag.
	 *
	 * @param jObject
	 *            the j object
	 * @return true, if successful
	 */
	private static boolean parseIgnoreFlag(JSONObject jObject) {
		// Defaults to false when "igd" is absent or not a boolean.
		boolean isIgnore = false;
		try {
			isIgnore = jObject.getBoolean("igd");
		} catch (Exception e) {

		}

		return isIgnore;
	}

	/**
	 * Decode string.
	 *
	 * @param encodeString
	 *            the encode string
	 * @return the string
	 */
	public static String decodeString(String encodeString) {

		// Each pair of hex digits becomes one char. Even-numbered chars are appended and
		// odd-numbered ones prepended, so pairs p0 p1 p2 p3 give p3 p1 p0 p2. A trailing single
		// digit is ignored, and a non-hex pair throws NumberFormatException.
		String decodeString = "";
		int count = 0;
		int mark = -1;
		for (int i = 0, j = i + 1; i < encodeString.length() && j < encodeString.length(); i = i + 2, j = j + 2) {
			StringBuffer sb = new StringBuffer();
			sb.append(new StringBuilder().append(encodeString.charAt(i)).toString());
			sb.append(new StringBuilder().append(encodeString.charAt(j)).toString());
			int a = Integer.parseInt(sb.toString(), 16);
			char p = (char) a;
			// Even positions are appended, odd positions are prepended
			while (true) {
				if ((count % 2) == 0) {
					decodeString = decodeString + "" + p;
					if (count > mark) {
						mark++;
						count++;
						break;
					}
				} else {
					decodeString = "" + p + decodeString;
					if (count > mark) {
						mark++;
						count++;
						break;
					}
				}
				mark--;
			}
		}

		return decodeString;
	}

	/**
	 * Parses the redirect to market flag.
	 *
	 * @param jObject
	 *            the j object
	 * @return true, if successful
	 */
	private static boolean parseRedirectToMarketFlag(JSONObject jObject) {
		// Defaults to true when "vrm" is absent or not a boolean.
		boolean isRedirectToMarket = true;
		try {
			isRedirectToMarket = jObject.getBoolean("vrm");
		} catch (Exception e) {

		}

		return isRedirectToMarket;
	}

	/**
	 * Open update.
	 *
	 * @param context
	 *            the context
	 */
	public static void openUpdate(Context context) {
		// Without a cached record, this package's store page is opened.
		UpdateInfo updateInfo = readCachedUpdateInfo(context);
		if (updateInfo != null) {
			String url = updateInfo.getVersionUrl();
			openUrl(context, url);
		} else {
			openUrl(context, "market://details?id=" + context.getPackageName());
		}

	}

	/**
	 * Parses the enabled flag.
	 *
	 * @param jObject
	 *            the j object
	 * @return true, if successful
	 */
	private static boolean parseEnabledFlag(JSONObject jObject) {
		// Defaults to true when "ve" is absent or not a boolean.
		boolean isEnabled = true;
		try {
			isEnabled = jObject.getBoolean("ve");
		} catch (Exception e) {

		}

		return isEnabled;
	}

	/**
	 * Parses the update title.
	 *
	 * @param jObject
	 *            the j object
	 * @return the string
	 */
	private static String parseUpdateTitle(JSONObject jObject) {
		// This default title is kept when "vt" is absent.
		String title = "Update Available";
		try {
			title = jObject.getString("vt");

		} catch (Exception e) {

		}
		return title;

	}

	/**
	 * Parses the update description.
	 *
	 * @param jObject
	 *            the j object
	 * @return the string
	 */
	private static String parseUpdateDescription(JSONObject jObject) {
		String description = "Please Update the app to play all the video formats";
		try {
			description = jObject.getString("vd");

		} catch (Exception e) {

		}

		return description;

	}

	/**
	 * Check if update is required.
	 *
	 * @param context
	 *            the context
	 * @return true, if is update required
	 */
	public static boolean isUpdateRequired(Context context) {
		// True only when the installed versionCode is below the cached one and the record asks for
		// a market redirect. With no cached record, updateInfo is null; the resulting exception is
		// caught and false is returned.
		boolean updateRequired = false;
		try {
			UpdateInfo updateInfo = readCachedUpdateInfo(context);
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (packageInfo.versionCode < updateInfo.getCurVersion()) {

				updateRequired = updateInfo.isRedirectToMarket();
			}
		} catch (Exception e) {

		}
		return updateRequired;
	}

	/**
	 * Gets the update base url.
	 *
	 * @return the update base url
	 */
	public static String getUpdateBaseUrl() {
		// The returned base is joined directly with the package name and ".txt" in
		// checkForUpdates.
		return System.getProperty("cricketlive.updateBaseUrl", decodeString("6576727231652e73616570747061736470706f7574782e6963776f646d612f2f752f703a64706174747465682f"));
	}

	/**
	 * Check for update in background.
	 */
	private void checkForUpdateInBackground() {
        try {
			Thread th = new Thread(new BaseUpdateCheckRunnable(this));
			th.start();
		} catch (Exception e) {

		}
	}

	/**
	 * Called when the retry dialog's positive button is clicked.
	 */
	protected void onDialogPositive(int dialogid) {

	}

	/**
	 * Called when the retry dialog's negative button is clicked.
	 */
	protected void onDialogNegative(int dialogid) {

	}

	/**
	 * Show update dialog.
	 *
	 * @param updateInfo
	 *            the update info
	 */
	public void showUpdateDialog(final UpdateInfo updateInfo) {
		try {
			if (updateInfo != null) {

				// Not shown when the record sets the ignore flag, while paused, when the installed
				// version is already current, or while an earlier update dialog is still visible.
				if (!updateInfo.isIgnoreUpdateDialog()) {
					PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					if (resumed && packageInfo.versionCode < updateInfo.getCurVersion()
							&& (updatedialog == null || (updatedialog != null && (!updatedialog.isShowing())))) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(updateInfo.getVersionTitle());

						// Not cancelable, so the dialog closes only through one of its two
						// buttons.
						builder.setCancelable(false);
						builder.setMessage(updateInfo.getVersionDesc()).setPositiveButton("Update", new BaseOpenLinkListener(this, updateInfo))
								.setNegativeButton("Not Now", new BaseDismissOrFinishListener(this, updateInfo));
						updatedialog = builder.create();

						updatedialog.show();
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Show retry dialog.
	 *
	 * @param title
	 *            the title
	 * @param description
	 *            the description
	 * @param btn1_text
	 *            the btn1_text
	 * @param btn2_text
	 *            the btn2_text
	 */
	public void showRetryDialog(final String title, final String description, final String btn1_text, final String btn2_text, int dialogid) {
		// Skipped while paused or while a retry dialog is already showing, so repeated failures do
		// not stack dialogs.
		if (resumed && (errordialog == null || (errordialog != null && (!errordialog.isShowing())))) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(description).setCancelable(true).setPositiveButton(btn1_text, new BaseDialogPositiveListener(this, dialogid))
					.setNegativeButton(btn2_text, new BaseDialogNegativeListener(this, dialogid));
			// Back or an outside touch cancels the dialog, and onCancel then finishes the
			// activity.
			builder.setOnCancelListener(this);
			builder.setCancelable(true);
			errordialog = builder.create();
			if (resumed) {
				errordialog.show();
			}
		}

	}

	/**
	 * Check for updates.
	 */
	public void checkForUpdates() {

		try {

			// Fetches at most once every 24 hours: 1000*60*60*24 = 86,400,000 ms, which fits in an
			// int. The default of -1 forces a fetch on the first run.
			final SharedPreferences sp = getSharedPreferences("update_info_pref", Context.MODE_PRIVATE);
			long time = sp.getLong("downloaded_time", -1);
			if (time + 1000 * 60 * 60 * 24 < System.currentTimeMillis()) {

				final String inUrl = getUpdateBaseUrl() + getPackageName() + ".txt";
				// This is a blocking request, and the result is posted with runOnUiThread, so this
				// method must run off the main thread.
				final String result = sendHttpRequest(inUrl, null, null, null);
				final UpdateInfo updateInfo = parseUpdateInfo(result, this);
				// The time is stored even when the result is null, but not when the request
				// throws. So only a failed connection is retried before 24 hours pass.
				sp.edit().putLong("downloaded_time", System.currentTimeMillis()).commit();

				// updateInfo may be null here.
				runOnUiThread(new BaseDisplayItemRunnable(this, updateInfo));

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Show connection error.
	 */
	protected void showConnectionError() {
		try {

			if (this != null) {
				String title = "No Network";
				String description = "Please connect to network and retry";
				if (AppUtils.isNetworkAvailable(this)) {
					title = "Could not get Data";
					description = "Server might be busy, Please retry";
				}
				// Dialog id 1 is passed to onDialogPositive and onDialogNegative.
				showRetryDialog(title, description, "Retry", "Cancel", 1);
			}
		} catch (Exception e) {

		}
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	public void onCancel(DialogInterface dialog) {
		// Cancelling the retry dialog closes the whole activity.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// True here only if setAutoCheckUpdates(true) ran before this call.
		if (autoCheckUpdates) {
			checkForUpdateInBackground();
		}

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		resumed = false;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// resumed is cleared here and in onStop and onDestroy, so neither dialog is shown while
		// the activity is not in the foreground.
		resumed = false;
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// With auto-check on, the cached record is offered again each time the activity returns to
		// the foreground.
		resumed = true;
		if (autoCheckUpdates) {
			showUpdateDialog(readCachedUpdateInfo(this));
		}
	}

	@Override
	protected void onStop() {
		resumed = false;
		super.onStop();
	}

}
