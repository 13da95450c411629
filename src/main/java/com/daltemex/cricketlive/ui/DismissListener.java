/*
 * Handles cancelling the dialog, for example with the back key, and routes it to the same
 * onCancel(position) as the negative button, so both paths behave alike.
 */
package com.daltemex.cricketlive.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {
	
	final ErrorDialogFragment fragment;
	private final int position;
	
	DismissListener(ErrorDialogFragment errorDialogFragment, int position) {
		this.fragment = errorDialogFragment;
		this.position = position;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.onCancel(position);
	}

}
