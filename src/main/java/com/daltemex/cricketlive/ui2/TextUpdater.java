/*
 * Runnable that sets its stored text on a TextView, using an empty string for null; run it on the
 * view's UI thread.
 */
package com.daltemex.cricketlive.ui2;

import android.widget.TextView;

public class TextUpdater implements Runnable{
	private TextView view;
	private String text;
	public TextUpdater(TextView view, String text) {
		super();
		this.view = view;
		this.text = text;
	}
	@Override
	public void run() {
		this.view.setText(this.text != null ? this.text : "");
	}
}
