/*
 * Chooses how to open a stream URL. An installed, enabled external player is used when one is
 * configured. Otherwise rtsp or http links open the in-app PlayerActivity, and failing that a
 * dialog offers to install a player. Player options come from parsePlayers, which turns a
 * comma-separated config string into PlayerOption objects; the find methods pick from that list in
 * order.
 */
package com.daltemex.cricketlive.data;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.daltemex.cricketlive.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerLauncher {

	/**
	 * Returns the first enabled option in list order, or null if none is enabled; a null list
	 * throws.
	 */
	public static PlayerOption findEnabledPlayer(ArrayList players) {
		PlayerOption player = null;
		for (int i = 0; i < players.size(); i++) {
			player = (PlayerOption) players.get(i);
			if (player.isEnabled()) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Returns the first option whose package and activity resolve on this device and that is
	 * enabled. Any exception, including a null list, gives null.
	 */
	public static PlayerOption findInstalledPlayer(ArrayList players, Context context) {
		try {
			PlayerOption player = null;
			for (int i = 0; i < players.size(); i++) {
				player = (PlayerOption) players.get(i);
				if (isActivityAvailable(player.getPackageName(), 
						player.getActivityName(), context) && player.isEnabled()) {
					return player;
				}
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * Parse the player details in the format package/class/message
	 */
	public static ArrayList parsePlayers(String playerStr) {
		// Each entry is split on '/': package, activity, then optional message, title and enabled
		// flag. A missing message or title gets default text. For example, "pkg/pkg.Play" yields
		// the default message, the title "Player Required", and enabled. An entry with fewer than
		// two parts throws, which makes the whole result null; a null input also returns null.
		try {
			if (playerStr != null) {
				String[] playerList = playerStr.split(",");
				ArrayList players = new ArrayList();
				String[] playerVal = null;
				for (int i = 0; i < playerList.length; i++) {
					playerVal = playerList[i].split("/");
					players.add(new PlayerOption(playerVal[0], playerVal[1],
							playerVal.length > 2 ? playerVal[2] : "Your Device does not support the video link. Please install the external player to watch these links",
									playerVal.length > 3 ? playerVal[3] : "Player Required",
											isPlayerEnabled(playerVal)));
				}
				return players;
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * The order of choice is fixed. First comes an installed player. Failing that, rtsp data opens
	 * PlayerActivity, and http data opens it only on API level HONEYCOMB_MR1 or later. Otherwise
	 * the install dialog is shown for the first enabled player. The players list travels as a
	 * Serializable extra, and every exception is swallowed.
	 */
	public static void openStream(Context context, String data, View container, ArrayList players) {
		try {
			PlayerOption player = PlayerLauncher.findInstalledPlayer(players, context);
			boolean sdkSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
			if (player == null) {
				if(data != null && data.startsWith("rtsp")) {
					Intent startDeviceActivity = new Intent();
					startDeviceActivity.setClass(context, PlayerActivity.class);
					if(!TextUtils.isEmpty(data) && data.startsWith("rtsp")) {
						startDeviceActivity.putExtra("data", data);
					}
					startDeviceActivity.putExtra("players", players);
					context.startActivity(startDeviceActivity);
				} else if(sdkSupport && data != null && data.startsWith("http")) {
					Intent startDeviceActivity = new Intent();
					startDeviceActivity.setClass(context, PlayerActivity.class);
					if(!TextUtils.isEmpty(data) && data.startsWith("http")) {
						startDeviceActivity.putExtra("data", data);
					}
					startDeviceActivity.putExtra("players", players);
					context.startActivity(startDeviceActivity);
				} else {
					try {
						showInstallDialog(container, context,
								PlayerLauncher.findEnabledPlayer(players));
					} catch (Exception ex)	 {

					}
				}
			} else {
				// Launch appropriate activity
				launchPlayer(player.getPackageName(), player.getActivityName(), context, data);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Returns without showing anything when the view has no window token, since an AlertDialog
	 * needs an attached window. The player must not be null, because its title and message are
	 * read.
	 */
	public static void showInstallDialog(View container, Context context, PlayerOption player) {
		if (container.getWindowToken() == null) {
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(player.getTitle());
		dialog.setMessage(player.getMessage())
		.setCancelable(true)
		.setPositiveButton("Install Player",
				new InstallPlayerListener(context, player));
		dialog.create().show();
	}


	// launch videoplayer
	private static void launchPlayer(String packageName, String activityName, Context context, String url) {
		startExternalActivity(packageName, activityName, context, url);
	}

	/**
	 * Resolves an explicit component with queryIntentActivities; a non-empty result means the
	 * activity exists. Exceptions give false.
	 */
	public static boolean isActivityAvailable(String packageName, String className, Context context) {
		try {
			Intent i = new Intent();
			i.setComponent(new ComponentName(packageName, className));
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> activities= pm.queryIntentActivities(i, 0);
			if(activities != null && activities.size() > 0) {
				return true;
			}
		} catch (Exception ex) {

		}
		return false;
	}
	
	/**
	 * True only for an http URL that is not an MMS or RTMP scheme and not a YouTube http link, on
	 * API level HONEYCOMB_MR1 or later, when the JSON lacks "vt". A null argument throws inside
	 * the try and gives false.
	 */
	public static boolean canPlayInternally(String data, JSONObject jsonObject) {
		try {
			if(!data.startsWith("MMSH") 
					&& !data.startsWith("rtmp") 
					&& !data.startsWith("mmsh") &&
					!data.startsWith("mms")
					&& data.startsWith("http")
					&& !data.startsWith("http://www.youtube.com")
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
					&& !jsonObject.has("vt")) {
				return true;
			}
		} catch (Exception ex) {
		
		}
		return false;
	}

	/**
	 * A fifth part equal to 0 disables the player; a missing or non-numeric value counts as
	 * enabled.
	 */
	private static boolean isPlayerEnabled(String[] playerVal) {
		try {
			if (playerVal.length > 4) {
				int enabled = Integer.parseInt(playerVal[4]);
				if (enabled == 0)
					return false;
			}
		} catch (Exception ex) {

		}
		return true;
	}

	/**
	 * Passes the stream URL under the "data_url" extra to the named class. A failure to start
	 * propagates to openStream, which swallows it.
	 */
	private static void startExternalActivity(String packageName, String className, Context context, String dataUrl) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		intent.putExtra("data_url", dataUrl);
		context.startActivity(intent);
	}
}
