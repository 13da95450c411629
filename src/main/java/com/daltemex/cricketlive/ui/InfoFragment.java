/*
 * Shows the countries parsed by CountryListParser and keeps the parser's playlist so that each
 * click can pass it on.
 */
package com.daltemex.cricketlive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.daltemex.cricketlive.CountrySpecificTVLinksActivity;
import com.daltemex.cricketlive.adapters.CountryAdapter;
import com.daltemex.cricketlive.data.CountryListParser;
import com.daltemex.cricketlive.update.UpdateValidator;

import java.util.ArrayList;

/**
 * The countries of the feed; a click opens the country's channel links.
 */
public class InfoFragment extends FeedListFragment {

	/**
	 * The playlist from the latest parsed feed, sent as the players extra with every country
	 * click.
	 */
	private ArrayList playlist;

	@Override
	protected ArrayAdapter createAdapter() {
		return new CountryAdapter(getActivity(), 0, null, getActivity());
	}

	@Override
	protected UpdateValidator createParser() {
		return new CountryListParser();
	}

	@Override
	protected void showFeed(Object parser) {
		((CountryAdapter) adapter).setCountries(((CountryListParser) parser).getCountries());
		// Replaced with every feed, so it always belongs to the countries just shown.
		playlist = ((CountryListParser) parser).getPlaylist();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row's country and the stored playlist go to the links screen as the
		// "country_info" and "players" extras.
		Intent intent = new Intent(getActivity(), CountrySpecificTVLinksActivity.class);
		intent.putExtra("country_info", ((CountryAdapter) adapter).getCountry(position));
		intent.putExtra("players", playlist);
		startActivity(intent);
	}
}
