/*
 * Static helpers for the channel list screens: number and text formatting, lenient parsing, view
 * tweaks, a connectivity check, and the tap path that opens a stream or asks for an update.
 * onItemClick first asks BaseUpdateActivity whether an update is required. If so, it opens the
 * update directly or calls showUpdateDialog. Otherwise it resolves the tapped MediaGroup and sends
 * a single link to openLink or the whole group to MediaIntermediateScreen. showUpdateDialog wires
 * its buttons to UpdateClickListener and CancelClickListener. The methods keep no state of their
 * own.
 */
package com.daltemex.cricketlive.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltemex.cricketlive.BaseUpdateActivity;
import com.daltemex.cricketlive.MediaIntermediateScreen;
import com.daltemex.cricketlive.adapters.ChannelAdapter;
import com.daltemex.cricketlive.data.MediaGroup;
import com.daltemex.cricketlive.data.PlayerLauncher;
import com.daltemex.cricketlive.data.StreamLink;
import com.daltemex.cricketlive.data.UpdateInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

	public static InputStream openAsset(Context c, String file) throws IOException {
		return c.getAssets().open(file);
	}

	public static String formatDuration(long duration) {
		StringBuilder m = new StringBuilder();
		// The cast binds to duration before the division, so the long is narrowed to int first;
		// 125 seconds gives min 2 and sec 5, shown as "2:05".
		int min = (int) duration / 60;
		int sec = (int) duration % 60;
		m.append(min);
		m.append(":");
		if (sec < 10) {
			m.append("0");
		}
		m.append(sec);
		return m.toString();
	}

	public static String parseHexPairs(String i) {
		String token = "";
		int index = 0;
		int endInd = 1;
		int counter = -1;
		// position of the decoded character; even ones are appended, odd ones prepended
		int j = 0;
		// Each pass decodes two hex digits into one char. A trailing odd digit is ignored because
		// endInd runs past the end first, and a non-hex pair throws NumberFormatException to the
		// caller.
		while (index < i.length() && endInd < i.length()) {
			String sub = new StringBuffer().append(i.charAt(index)+"").append(i.charAt(endInd)+"").toString();
			char ascii = (char) Integer.parseInt(sub, 16);
			// counter always equals j - 1 on entry, so j > counter holds at once and this loop
			// runs exactly once per pair; for decoded chars c0 c1 c2 c3 the token grows c0, c1c0,
			// c1c0c2, c3c1c0c2.
			while (true) {
				if (j % 2 == 0) {
					token += ascii;
					if(j > counter) {
						counter++;
						j++;
						break;
					}
				} else {
					token = ascii + token;
					if(j > counter) {
						counter++;
						j++;
						break;
					}
				}
				counter--;
			}
			index += 2;
			endInd += 2;
		}
		return token;
	}

	/**
	 * Only the first digit after the dot is used: overs "10.3" give balls = 3 + 10*6 = 63, and runs
	 * "65" give 65/63*6, shown as "6.19". Any parse error returns "0.0". balls of 0 does not throw:
	 * float division gives "Infinity", or "NaN" when runs is 0. String.format uses the default
	 * locale, so the separator can be a comma.
	 */
	public static String formatRate(String overs, String runs) {
		String result = "0.0";
		float balls = 0;
		try {
			String sub = "0";
			int dotIndex = -1;
			// dotIndex + 2 <= length makes sure a character follows the dot; "10." or "10" keep
			// sub at "0".
			if ((dotIndex = overs.indexOf(".")) > -1 && dotIndex + 2 <= overs.length()) {
				sub = overs.substring(dotIndex + 1, dotIndex + 2);
			}
			float fSub = 0;
			try {
				// A non-digit after the dot is ignored and counts as zero extra balls.
				fSub = Integer.parseInt(sub);
			} catch (Exception e) {
			}

			String num = overs;
			if (dotIndex > -1) {
				num = overs.substring(0, dotIndex);
			}

			balls = fSub + (Float.parseFloat(num) * 6);
			float runRate = (Integer.parseInt(runs) / balls) * 6;
			result = String.format("%.2f", runRate);

		} catch (Exception e) {
		}
		return result;
	}

	public static String getJsonText(JSONObject obj) {
		// Returns the "$t" member as a string, or null when it is absent or getString fails.
		if(obj.has("$t")) {
			try {
				return obj.getString("$t");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static void openLink(Context context, String url,  View arrow, ArrayList<String> availablePlayers) {
		if(url.startsWith("market://")) {
			BaseUpdateActivity.openUrl(context, url);
		} else {
			PlayerLauncher.openStream(context, url, arrow,availablePlayers);
		}
	}
	
	public static void setVisibilitySafe(View v, int visibility) {
		// Null views are skipped, and setVisibility is called only when the value actually
		// changes.
		if(v != null && v.getVisibility() != visibility) {
			v.setVisibility(visibility);
		}
	}

	public static void onItemClick(AdapterView<?> parent, View view, int position, long id, Context context, boolean hasUpdate, ArrayList<String> availablePlayers) {
		// Any exception along the way, such as a null group or link list, is swallowed and the tap
		// has no effect.
		try {
			// While an update is required no stream is opened; the cached UpdateInfo decides
			// between launching the update directly and asking through showUpdateDialog.
			if (!BaseUpdateActivity.isUpdateRequired(context)) {
				Adapter rawAdapter = parent.getAdapter();
				// Taps on any other adapter type, or while the adapter is filtering, do nothing.
				if (rawAdapter instanceof ChannelAdapter) {
					ChannelAdapter adapter = (ChannelAdapter) rawAdapter;
					MediaGroup group = adapter.getChannel(position);
					if (!adapter.isFiltering()) {
						ArrayList<StreamLink> links = group.getLinks();
						// One link opens straight away unless it is disabled; two or more go to
						// MediaIntermediateScreen with the player list and the group as extras; an
						// empty list does nothing.
						if (links.size() == 1) {
							String url = links.get(0).getUrl().trim();
							if(!links.get(0).isDisabled()) {
								openLink(context, url, view, availablePlayers);
							}
						} else if (links.size() > 0) {
							// start intermediate activity
							Intent intent = new Intent();
							intent.setClass(context, MediaIntermediateScreen.class);
							intent.putExtra("players", availablePlayers);
							intent.putExtra("data", group);
							context.startActivity(intent);
						}
					}
				}
			} else {
				UpdateInfo updateInfo = BaseUpdateActivity.readCachedUpdateInfo(context);
				if(!updateInfo.isDialogEnabled()) {
					BaseUpdateActivity.openUpdate(context);
				} else {
					showUpdateDialog(updateInfo, context);	
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void showUpdateDialog(UpdateInfo updateInfo, Context context) {
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int versionNumber = pinfo.versionCode;
			// The prompt appears only when the installed versionCode is below getCurVersion; a
			// package lookup failure is swallowed and nothing is shown.
			if (versionNumber < updateInfo.getCurVersion()) {
				AlertDialog currentShowingDialog = null;
				if (currentShowingDialog == null || !currentShowingDialog.isShowing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(updateInfo.getVersionTitle());
					// Not cancelable, so back presses and outside taps cannot dismiss it; only
					// Update or Not Now close it.
					builder.setCancelable(false);
					builder.setMessage(updateInfo.getVersionDesc()).setPositiveButton("Update", new UpdateClickListener(updateInfo, context))
							.setNegativeButton("Not Now", new CancelClickListener());
					currentShowingDialog = builder.create();
					currentShowingDialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager networkStatus = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = networkStatus.getActiveNetworkInfo();

		// True only when an active network exists and reports itself connected.
		return (ni != null && ni.isConnected());
	}

	/**
	 * Returns whether v was a TextView and received the text; other views are left untouched.
	 */
	public static boolean setTextIfTextView(View v, String text) {
		if(v instanceof TextView) {
			((TextView)v).setText(text);
			return true;
		}
		return false;
	}
	/**
	 * Trims before parsing. Null, empty or non-numeric input, and values out of int range, all
	 * return 0, so a real 0 cannot be told apart from a failure.
	 */
	public static int parseIntSafe(String s) {
		int ret = 0;
		try {
			ret = Integer.parseInt(s.trim());
		} catch (Exception e) {
			//nullsafe
		}
		return ret;
	}

	/**
	 * Same rule as parseIntSafe but for long; failures also print a stack trace.
	 */
	public static long parseLongSafe(String s) {
		long ret = 0;
		try {
			ret = Long.parseLong(s.trim());
		} catch (Exception e) {
			//nullsafe
			e.printStackTrace();
		}
		return ret;
	}

}
