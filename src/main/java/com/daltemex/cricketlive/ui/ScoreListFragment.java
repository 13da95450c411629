/*
 * Lists channels from a feed fetched in the background and offers refresh, retry and cancel. The
 * fetch parameters tag, data and meta come from the fragment arguments. startFetch runs at most
 * one live UpdateChecker at a time, with a FeedParser as validator and this fragment as listener.
 * Results come back through onUpdateChecked or onUpdateFailed, which post ListUpdateRunnable or
 * ErrorStateRunnable to the UI thread. Menu refresh and dialog Retry both start the fetch again,
 * while Cancel closes the activity only when the list is still empty.
 */
package com.daltemex.cricketlive.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.adapters.ChannelAdapter;
import com.daltemex.cricketlive.data.FeedParser;
import com.daltemex.cricketlive.ui2.AppUtils;
import com.daltemex.cricketlive.update.UpdateChecker;
import com.daltemex.cricketlive.update.UpdateListener;
import com.daltemex.cricketlive.update.UpdateResponse;
import com.daltemex.cricketlive.update.UpdateTarget;
import com.daltemex.cricketlive.update.UpdateValidator;

public class ScoreListFragment extends ErrorDialogFragment implements AdapterView.OnItemClickListener, UpdateListener {
	
	private View rootView;
	private UpdateChecker fetchThread;
	/**
	 * Package-visible so the UI runnables can read them; feed is null until the first successful
	 * update.
	 */
	ChannelAdapter adapter;
	FeedParser feed;
	
	/**
	 * Needs fragment arguments; a null bundle throws here.
	 */
	private void refresh() {
		Bundle bundle = getArguments();
		startFetch(bundle.getString("tag"), bundle.getString("data"), bundle.getString("meta"));
	}
	
	/**
	 * When the fragment has no activity, the runnable is dropped without running.
	 */
	private void runOnUi(Runnable runnable) {
		FragmentActivity context = getActivity();
		if (context != null) {
			context.runOnUiThread(runnable);
		}
	}
	
	private void startFetch(String tag, String data, String meta) {
		// A new checker starts only when none exists or the last one has finished, so refresh
		// requests during a fetch are ignored.
		if (fetchThread == null || (fetchThread != null && !fetchThread.isAlive())) {
			// the fragment arguments take precedence over the passed values
			Bundle bundle = getArguments();
			if (bundle !=null) {
				tag = bundle.getString("tag");
				data = bundle.getString("data");
				meta = bundle.getString("meta");
			}
			UpdateTarget update = new UpdateTarget(tag, data, meta);
			FeedParser parser = new FeedParser(null, getActivity());
			fetchThread = new UpdateChecker(getActivity(), update, parser, this);
			fetchThread.start();
			// Hidden again by ListUpdateRunnable for non-cached data or by ErrorStateRunnable with
			// state 5; error states 1 to 4 leave it shown.
			findView(R.id.refresh_indicator).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		// rootView must be set before startFetch, because findView returns null without it and
		// showing the indicator would then throw.
		rootView  = inflater.inflate(R.layout.activity_football_tv, null);
		ListView listView  = (ListView) rootView.findViewById(R.id.list_view);
		adapter  = new ChannelAdapter(getActivity(), 0, 0, new ArrayList<>()); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		Bundle bundle = getArguments();
		String tag = bundle.getString("tag");
		String data = bundle.getString("data");
		String meta = bundle.getString("meta");
		startFetch(tag, data, meta);
		return rootView;
	}

	@Override
	protected void onRetry(int index) {
		refresh();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.refresh, menu);
	}

	@Override
	public void onUpdateChecked(UpdateValidator validator, boolean usingCachedData) {
		// The cast relies on the validator being the FeedParser that startFetch handed to
		// UpdateChecker.
		feed = (FeedParser) validator;
		runOnUi(new ListUpdateRunnable(this, usingCachedData));
	}

	@Override
	public void onUpdateFailed(UpdateResponse response, int state, UpdateValidator validator) {
		runOnUi(new ErrorStateRunnable(this, state));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			refresh();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCancel(int index) {
		// Cancel leaves the screen only when nothing has loaded; with rows already shown the list
		// stays.
		if (adapter.getCount() == 0) {
			FragmentActivity context = getActivity();
			if (context != null) {
				context.finish();
			}
		}
	}
	
	/**
	 * Returns null until onCreateView has inflated rootView.
	 */
	protected View findView(int id) {
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the refresh action never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The playlist passed on is null until a feed has arrived.
		AppUtils.onItemClick(parent, view, position, id, getActivity(), true, feed != null ? feed.getPlaylist() : null);
	}

}
