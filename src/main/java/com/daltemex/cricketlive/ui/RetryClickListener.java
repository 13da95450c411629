package com.daltemex.cricketlive.ui;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

	final ErrorDialogFragment fragment;
	private final int position;

	RetryClickListener(ErrorDialogFragment listPaneFragment, int position) {
		this.fragment = listPaneFragment;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		fragment.onRetry(position);
	}

}
