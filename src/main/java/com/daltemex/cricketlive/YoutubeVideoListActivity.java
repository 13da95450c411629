/*
 * Lists videos from a paged feed and opens a tapped one in the YouTube app. onCreate starts at
 * index 1 and requests a first page of 10. Each response appends its entries to the adapter,
 * records the feed's start index and total, and updates a footer row that shows how many videos
 * remain. Tapping the footer asks for the next page. A failure opens a retry dialog that reloads,
 * or that closes the screen if nothing has loaded yet.
 */
package com.daltemex.cricketlive;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.daltemex.cricketlive.network.FeedFetcher;
import com.daltemex.cricketlive.network.JsonHandler;
import com.daltemex.cricketlive.ui2.AppUtils;
import com.daltemex.cricketlive.video.VideoEntry;
import com.daltemex.cricketlive.video.VideoFeed;
import com.daltemex.cricketlive.video.VideoListAdapter;

import java.util.ArrayList;

/**
 * The Class YoutubeVideoListActivity.
 */
public class YoutubeVideoListActivity extends BaseUpdateActivity implements AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener {

	private ListView listView;

	private VideoListAdapter adapter;

	/**
	 * 1-based start index of the last page received, taken from the feed; the next page starts at
	 * this plus 10.
	 */
	private int startIndex;

	private String feedUrl;

	private String title;

	private View footerView;

	/**
	 * Total result count reported by the most recent feed page.
	 */
	private int totalVideos;

	/**
	 * totalVideos minus the entries already in the adapter; shown in the footer text.
	 */
	private int remainingVideos;

	private void loadPage(int starIndex) {
		// For example, starIndex 11 appends "&start-index=11&max-results=10"; the leading &
		// assumes feedUrl already carries a query string.
		FeedFetcher.fetch(this, feedUrl + "&start-index=" + starIndex + "&max-results=" + 10, new VideoFeed(), this, this);
	}

	private void setFooterLoading(boolean isLoading, int remaining) {
		View indicator = footerView.findViewById(R.id.loading_indicator);
		TextView text = ((TextView) footerView.findViewById(R.id.loadingText));
		if (isLoading) {
			indicator.setVisibility(View.VISIBLE);

			text.setText("Loading...");
		} else {
			indicator.setVisibility(View.GONE);
			text.setText("Tap to load More - " + remaining + " More Videos");
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showLoadError();
	}

	public void onVideosLoaded(JsonHandler handler) {
		// Responses of any other handler type are ignored.
		if (handler instanceof VideoFeed) {
			listView.setVisibility(View.VISIBLE);
			VideoFeed feed = (VideoFeed) handler;
			totalVideos = feed.getTotalResults();
			ArrayList<VideoEntry> list = adapter.getVideos();
			// Entries are added to the adapter's current list instead of replacing it, so pages
			// build up.
			list.addAll(feed.getEntries());

			adapter.setVideos(list);

			this.startIndex = feed.getStartIndex();
			adapter.notifyDataSetChanged();
			// For example, a total of 35 with 30 entries loaded leaves 5, and the footer then
			// reads "Tap to load More - 5 More Videos".
			remainingVideos = totalVideos - adapter.getVideos().size();
			setFooterLoading(false, remainingVideos);

			findViewById(R.id.main_progress_layout).setVisibility(View.GONE);
			if (remainingVideos > 0) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setClickable(true);
			} else {
				// When nothing remains, the footer is taken out of the list so it can't be tapped
				// again.
				listView.removeFooterView(footerView);
				footerView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResponse(Object m) {
		onVideosLoaded((JsonHandler) m);
	}

	@Override
	protected void onDialogNegative(int dialogid) {
		ArrayList<VideoEntry> videos = adapter.getVideos();
		// With nothing loaded there is nothing to show, so Cancel closes the screen; otherwise the
		// footer goes back to its tappable state so the user can try again.
		if (videos == null || videos.isEmpty()) {
			finish();
		}
		setFooterLoading(false, remainingVideos);
		footerView.setClickable(true);
	}

	@Override
	protected void onDialogPositive(int dialogid) {
		// Retry asks for the first page again while the list is empty; otherwise it asks for the
		// page after startIndex, the same one loadMoreData requests.
		loadPage(adapter.getVideos().isEmpty() ? startIndex : startIndex + 10);
	}

	@Override
	public void setupCompatActionBar() {
		configureActionBar(title != null ? title : getString(R.string.app_name), true, R.drawable.ic_launcher);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void setupNativeActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(title != null ? title : getString(R.string.app_name));
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Shows the retry dialog after a failed feed request.
	 */
	protected void showLoadError() {
		boolean isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		String title = isNetworkAvailable ? "Could not get Data" : "No Network";
		String description = isNetworkAvailable ? "Server might be busy, Please retry" : "Please connect to network and retry";
		showRetryDialog(title, description, "Retry", "Cancel", 0);
	}

	public void loadMoreData(View v) {
		// The footer stays disabled until onVideosLoaded or a Cancel of the retry dialog re-enables
		// it, so repeated taps cannot send duplicate requests.
		v.setClickable(false);
		// For example, if the feed reported startIndex 1, this asks for index 11.
		loadPage(startIndex + 10);
		setFooterLoading(true, remainingVideos);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title is stored before super.onCreate, and the action-bar setups read it.
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_video_list);
		listView = (ListView) findViewById(R.id.video_list);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_layout, null);
		listView.addFooterView(footerView);
		adapter = new VideoListAdapter(this);
		listView.setAdapter(adapter);
		startIndex = 1;
		feedUrl = getIntent().getStringExtra("url");
		listView.setOnItemClickListener(this);
		// The list stays hidden until the first page arrives; onVideosLoaded shows it and hides
		// the progress layout.
		listView.setVisibility(View.INVISIBLE);
		loadPage(startIndex);
		loadAds();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		try {
			VideoEntry entry = adapter.getVideo(position);

			Intent youtubeintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + entry.getVideoId()));
			// setPackage limits the intent to the YouTube app; if that app is missing,
			// startActivity throws and the catch ignores the tap.
			youtubeintent.setPackage("com.google.android.youtube");
			startActivity(youtubeintent);
		} catch (Exception e) {

		}
	}

}
