/*
 * Base class for list tabs: each subclass supplies the adapter, the parser and how a parsed feed
 * reaches the adapter. refresh starts an UpdateChecker thread built from the tag, data and meta
 * arguments. Its listener callbacks are each wrapped in a FeedStateRunnable and posted to the
 * activity's UI thread, which then calls onFeedState. onCreateView must set adapter before it
 * calls refresh, and both the options menu and the error dialog's retry lead back to refresh.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.update.UpdateChecker;
import com.daltemex.cricketlive.update.UpdateListener;
import com.daltemex.cricketlive.update.UpdateResponse;
import com.daltemex.cricketlive.update.UpdateTarget;
import com.daltemex.cricketlive.update.UpdateValidator;

/**
 * A pager tab listing one feed, fetched from the "tag", "data" and "meta" arguments as
 * ScoreListFragment does, with the same error dialog and refresh menu.
 */
public abstract class FeedListFragment extends ErrorDialogFragment implements AdapterView.OnItemClickListener, UpdateListener {

	private View rootView;
	/**
	 * The fetch currently running, if any; refresh checks it so that only one fetch runs at a
	 * time.
	 */
	private UpdateChecker fetchThread;
	ArrayAdapter adapter;

	protected abstract ArrayAdapter createAdapter();

	protected abstract UpdateValidator createParser();

	/**
	 * Hands the parsed feed to the adapter; runs on the UI thread.
	 */
	protected abstract void showFeed(Object parser);

	protected void refresh() {
		// A refresh requested while the thread is still alive is dropped, so repeated taps do not
		// start fetches in parallel.
		if (fetchThread == null || !fetchThread.isAlive()) {
			Bundle bundle = getArguments();
			// The fragment must have arguments; getString is called on the bundle directly.
			UpdateTarget update = new UpdateTarget(bundle.getString("tag"), bundle.getString("data"), bundle.getString("meta"));
			fetchThread = new UpdateChecker(getActivity(), update, createParser(), this);
			fetchThread.start();
			findView(R.id.refresh_indicator).setVisibility(View.VISIBLE);
		}
	}

	void runOnUi(Runnable runnable) {
		FragmentActivity context = getActivity();
		// getActivity returns null once the fragment is detached, and the result is then dropped
		// rather than posted.
		if (context != null) {
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * A parsed feed is shown; fetch failures (states 1 to 4) show the error dialog and an
	 * unchanged feed (state 5) only hides the refresh indicator.
	 */
	void onFeedState(Object parser, boolean fromCache, int state) {
		if (parser != null) {
			findView(R.id.main_progress_layout).setVisibility(View.GONE);
			showFeed(parser);
			// showFeed has changed the adapter's data, so the list must be told to redraw.
			adapter.notifyDataSetChanged();
			// Cached data leaves the refresh indicator visible; only a fresh result hides it.
			if (!fromCache) {
				findView(R.id.refresh_indicator).setVisibility(View.GONE);
			}
		} else if (state >= 1 && state <= 4) {
			findView(R.id.refresh_indicator).setVisibility(View.GONE);
			showFetchError();
		} else if (state == 5) {
			findView(R.id.refresh_indicator).setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied.
		rootView = inflater.inflate(R.layout.activity_football_tv, null);
		ListView listView = (ListView) rootView.findViewById(R.id.list_view);
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The fetch starts as soon as rootView exists, which lets findView reach the refresh
		// indicator.
		refresh();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_refresh) {
			refresh();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRetry(int index) {
		refresh();
	}

	@Override
	protected void onCancel(int index) {
		// Cancelling the error dialog while no rows are shown closes the host activity instead of
		// leaving an empty tab.
		if (adapter.getCount() == 0) {
			FragmentActivity context = getActivity();
			if (context != null) {
				context.finish();
			}
		}
	}

	@Override
	public void onUpdateChecked(UpdateValidator validator, boolean usingCachedData) {
		// State 0 is passed on success; onFeedState chooses its branch from the parser being
		// non-null.
		runOnUi(new FeedStateRunnable(this, validator, usingCachedData, 0));
	}

	@Override
	public void onUpdateFailed(UpdateResponse response, int state, UpdateValidator validator) {
		// A null parser forces the failure branches, where the state decides between showing the
		// error dialog and only hiding the indicator.
		runOnUi(new FeedStateRunnable(this, null, false, state));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Returns null until onCreateView has set rootView.
	 */
	protected View findView(int id) {
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}
}
