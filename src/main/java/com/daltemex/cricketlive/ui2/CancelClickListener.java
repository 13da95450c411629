/*
 * Dialog button handler that does nothing, so the button only closes the dialog.
 */
package com.daltemex.cricketlive.ui2;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
