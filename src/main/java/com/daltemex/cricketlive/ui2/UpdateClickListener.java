/*
 * Update button handler for showUpdateDialog: opens the UpdateInfo version URL with an ACTION_VIEW
 * intent. Any failure, such as no app able to handle the URL, is silently ignored.
 */
package com.daltemex.cricketlive.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daltemex.cricketlive.data.UpdateInfo;

class UpdateClickListener implements DialogInterface.OnClickListener {

	private final UpdateInfo update;
	private final Context context;

	UpdateClickListener(UpdateInfo update, Context context) {
		this.update = update;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Uri uri = Uri.parse(update.getVersionUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
