/*
 * Handles the dialog's negative button by calling the owning fragment's onCancel with the position
 * the listener was built with; the button index passed to onClick is ignored.
 */
package com.daltemex.cricketlive.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final ErrorDialogFragment fragment;
	private final int position;
	
	CancelClickListener(ErrorDialogFragment errorDialogFragment, int position) {
		this.fragment = errorDialogFragment;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.onCancel(position);
	}
}
