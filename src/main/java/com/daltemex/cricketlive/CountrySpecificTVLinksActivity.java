/*
 * Shows the TV links for the one country passed in the intent as "country_info". onCreate reads
 * that country and the "players" list, then calls loadLinks. loadLinks hands the country's first
 * URL, plus a second URL as a fallback when there is one, to an UpdateChecker that is started with
 * start(). The success and failure callbacks forward their work to runnables through
 * runOnUiThread. The retry dialog either runs loadLinks again or closes the screen if no links
 * have been loaded yet.
 */
package com.daltemex.cricketlive;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltemex.cricketlive.adapters.ChannelAdapter;
import com.daltemex.cricketlive.data.Country;
import com.daltemex.cricketlive.data.FeedParser;
import com.daltemex.cricketlive.ui2.AppUtils;
import com.daltemex.cricketlive.update.UpdateChecker;
import com.daltemex.cricketlive.update.UpdateListener;
import com.daltemex.cricketlive.update.UpdateResponse;
import com.daltemex.cricketlive.update.UpdateTarget;
import com.daltemex.cricketlive.update.UpdateValidator;

import java.util.ArrayList;

public class CountrySpecificTVLinksActivity extends BaseUpdateActivity implements AdapterView.OnItemClickListener, UpdateListener {

    /**
     * Read again from the intent in onCreate and in both action bar setup methods. It must not be
     * null, because getName() is called on it without a check.
     */
    private Country           countryInfo;
    ChannelAdapter            linksAdapter;
    /**
     * When non-null, this list is passed to item clicks in place of players.
     */
    protected ArrayList       selectedPlayers;
    private ArrayList         players;
    private UpdateChecker fetchTask;

    private void loadLinks(Country country) {
        // A new check starts only when there is none yet or the previous one is no longer alive.
        // This stops a double tap on Retry from running two fetches at once.
        if (fetchTask == null || !fetchTask.isAlive()) {
            final String[] urls = country.getUrls();
            // getUrls() must hold at least one entry; an empty array throws here. Each URL is
            // trimmed before use.
            String url1 = urls[0].trim();
            String url2 = null;
            if (urls.length > 1)
                url2 = country.getUrls()[1].trim();

            UpdateTarget parameter = new UpdateTarget(country.getId(), url1, null, country.getCode());
            if (url2 != null) {
                // The fallback shares the country's id and code and differs only in its URL.
                parameter.setFallback(new UpdateTarget(country.getId(), url2, null, country.getCode()));
            }
            FeedParser parser = new FeedParser(players, this);
            fetchTask = new UpdateChecker(this, parameter, parser, this);
            fetchTask.start();

            // The refresh indicator is shown only after the fetch has started, so a request that
            // is skipped leaves it unchanged.
            AppUtils.setVisibilitySafe(findViewById(R.id.refresh_indicator), View.VISIBLE);
        }
    }

    @Override
    public void onUpdateChecked(UpdateValidator validator, boolean usingCachedData) {
        runOnUiThread(new CountrySpecificUpdateRunnable(this, validator));
    }

    @Override
    public void onUpdateFailed(UpdateResponse response, int reason, UpdateValidator validator) {
        runOnUiThread(new RefreshIndicatorRunnable(this, reason));
    }

    @Override
    protected void onDialogNegative(int dialogId) {
        // Cancel closes the screen only while the adapter is still empty. If links were loaded
        // earlier, the user stays on them.
        if (linksAdapter.getCount() == 0) finish();
    }

    @Override
    protected void onDialogPositive(int dialogId) {
        loadLinks(countryInfo);
    }

    @Override
    public void setupCompatActionBar() {
        countryInfo = (Country) getIntent().getSerializableExtra("country_info");
        String title = "TV Links";
        // Falls back to "TV Links" when the country name is null or empty.
        if (!TextUtils.isEmpty(countryInfo.getName()))
            title = countryInfo.getName();
        configureActionBar(title, true, R.drawable.ic_launcher);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setupNativeActionBar() {
        ActionBar actionBar = getActionBar();

        countryInfo = (Country) getIntent().getSerializableExtra("country_info");
        String title = "TV Links";
        if (!TextUtils.isEmpty(countryInfo.getName()))
            title = countryInfo.getName();

        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    protected void showLoadError() {
        String title = "No Network";
        String displayMsg = "Please connect to network and retry";
        // Without a network the dialog asks the user to connect. With a network it blames the
        // server instead.
        if (AppUtils.isNetworkAvailable(this)) {
            title = "Could not get Data";
            displayMsg = "Server might be busy, Please retry";
        }
        // The dialog id 0 is ignored by both button handlers. Retry leads to onDialogPositive and
        // Cancel to onDialogNegative.
        showRetryDialog(title, displayMsg, "Retry", "Cancel", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_specific_live_links_layout);
        ListView listview = (ListView) findViewById(R.id.live_tv_links_list);
        linksAdapter = new ChannelAdapter(this,0,0,null);
        listview.setAdapter(linksAdapter);
        listview.setOnItemClickListener(this);
        // Both extras must be read before loadLinks, which uses countryInfo and passes players to
        // the parser.
        countryInfo = (Country) getIntent().getSerializableExtra("country_info");
        players = (ArrayList) getIntent().getSerializableExtra("players");
        loadLinks(countryInfo);
        setupNativeActionBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
        AppUtils.onItemClick(parent, view, position, id, this, true, selectedPlayers != null ? selectedPlayers : players);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
