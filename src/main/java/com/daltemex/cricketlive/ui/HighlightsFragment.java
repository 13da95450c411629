/*
 * Fills the shared feed list with the videos parsed by YoutubeParser and turns a click into a
 * video intent.
 */
package com.daltemex.cricketlive.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.daltemex.cricketlive.data.YoutubeParser;
import com.daltemex.cricketlive.update.UpdateValidator;
import com.daltemex.cricketlive.video.VideoEntry;
import com.daltemex.cricketlive.video.VideoListAdapter;

/**
 * The highlight videos; a click opens the video in the YouTube app.
 */
public class HighlightsFragment extends FeedListFragment {

	@Override
	protected ArrayAdapter createAdapter() {
		return new VideoListAdapter(getActivity());
	}

	@Override
	protected UpdateValidator createParser() {
		return new YoutubeParser();
	}

	/**
	 * This assumes the adapter from createAdapter and the parser from createParser; any other
	 * types throw ClassCastException.
	 */
	@Override
	protected void showFeed(Object parser) {
		((VideoListAdapter) adapter).setVideos(((YoutubeParser) parser).getVideos());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Builds a watch URL from the video id and ties the intent to the YouTube package; if
			// that app is not installed, startActivity throws and the catch makes the tap do
			// nothing.
			VideoEntry entry = ((VideoListAdapter) adapter).getVideo(position);
			Intent youtubeintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + entry.getVideoId()));
			youtubeintent.setPackage("com.google.android.youtube");
			startActivity(youtubeintent);
		} catch (Exception e) {
		}
	}
}
