/*
 * Plays a video URL from the data extra in a VideoView and reacts to network trouble. onCreate
 * starts a PlaybackPositionMonitor thread only for http URLs. onResume sets the URI and starts
 * playback each time, or shows a retry dialog when there is no network. isResumed gates that
 * dialog, and onStop stops and interrupts the monitor.
 */
package com.daltemex.cricketlive;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.daltemex.cricketlive.ui2.AppUtils;

import java.util.ArrayList;

public class PlayerActivity extends AdSupportActivity  {
	
	public int lastPosition;

	private boolean adRequested;
	private boolean isResumed;
	private AlertDialog dialog;
	private PlaybackPositionMonitor watchdogThread;
	ArrayList players;
	String videoUrl;

	boolean streamStarted;

	/**
	 * Starts a new monitor only when none exists or the last one has ended, so this method never
	 * runs two at once.
	 */
	private void startWatchdog(VideoView videoView) {
		if (watchdogThread == null || !watchdogThread.isAlive()) {
			watchdogThread = new PlaybackPositionMonitor(this, videoView);
			watchdogThread.start();
		}
	}

	/**
	 * Returns without showing anything while paused, and never stacks a second dialog on one
	 * already showing.
	 */
	void showNetworkDialog(String title, String msg, String buttonMessage) {
		if (!isResumed) {
			return;
		} else {
			if (dialog == null || !dialog.isShowing()) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder
						.setTitle(title)
						.setMessage(msg)
						.setCancelable(false)
						.setPositiveButton(buttonMessage,
								new PlayerRetryClickListener(this, title))
						.setNegativeButton("Cancel",
								new PlayerExitClickListener(this));
				// This later call overrides the false above, so back cancels the dialog through
				// PlayerCancelListener.
				alertDialogBuilder.setCancelable(true);
				alertDialogBuilder.setOnCancelListener(new PlayerCancelListener(this));
				// show alert
				dialog = alertDialogBuilder.create();
				dialog.show();
			}
		}
	}

	private void showAd() {

		View adHolder = findViewById(R.id.in_mobi_adHolder);
		if(adHolder != null){
			 if(adHolder.getVisibility() != View.VISIBLE){
				 runOnUiThread(new ShowAdHolderRunnable(this));
			 }
		}
	}

	protected void hideLoader() {
		runOnUiThread(new HideProgressRunnable(this));
	}

	protected void showLoader() {
		runOnUiThread(new ShowProgressRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_activity_player);
		this.players = (ArrayList) getIntent().getSerializableExtra("players");
		// The data extra must be present; trimming lets a URL with leading spaces still pass the
		// http check below.
		this.videoUrl = getIntent().getStringExtra("data").trim();
		final VideoView mVideoView = (VideoView) findViewById(R.id.player);
		if (videoUrl.startsWith("http")) {
			startWatchdog(mVideoView);
			streamStarted = true;
		}
		this.adRequested = getIntent().getBooleanExtra("isShowAd", false);
		if (adRequested) {
			showAd();
		}
		mVideoView.setOnPreparedListener(new PlayerPreparedListener(this));
		
		mVideoView.setOnErrorListener(new PlayerErrorListener(this));
		loadAds();

	}


	@Override
	protected void onPause() {
		// Cleared before super.onPause, so no dialog is built once pausing begins.
		isResumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		showLoader();
		final VideoView mVideoView = (VideoView) findViewById(R.id.player);
		// The URI is set again on every resume, reopening the stream before playback starts or the
		// network dialog appears.
		mVideoView.setVideoURI(Uri.parse(this.videoUrl));
		if (AppUtils.isNetworkAvailable(this)) {
				mVideoView.start();
			}
		 else {
			showNetworkDialog("No Network",
					"Please check your network and retry", "Retry");
		}

	}

	@Override
	protected void onStop() {
		// kill the watchdog thread if running
		super.onStop();
		if (watchdogThread != null && watchdogThread.isAlive()) {
			// Sets the stop flag and interrupts, so the monitor can end even while it is blocked;
			// any exception from interrupt is ignored.
			watchdogThread.setStopped(true);
			try{
				watchdogThread.interrupt();
			}
			catch(Exception ex){
				
			}
		}
	}

}
