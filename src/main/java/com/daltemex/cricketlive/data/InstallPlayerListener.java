/*
 * Dialog button handler that opens the app store details page for a player's package and then
 * closes the dialog.
 */
package com.daltemex.cricketlive.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallPlayerListener implements android.content.DialogInterface.OnClickListener {
	
	private final Context context;
	private final PlayerOption player;

	InstallPlayerListener(Context context, PlayerOption player) {
		this.context = context;
		this.player = player;
	}

	/**
	 * A failure to start the store activity is swallowed, so the dialog is still dismissed either
	 * way.
	 */
	@Override
	public void onClick(DialogInterface dialog, int position) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + player.getPackageName())));
		} catch (Exception ex) {
			
		}
		dialog.dismiss();
	}
}
