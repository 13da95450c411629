/*
 * A Serializable holder of one channel's StreamLink list and display data, so it can be passed in
 * intents or bundles; the list is stored by reference and not copied.
 */
package com.daltemex.cricketlive.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One channel: its stream links, name, ad flag, image and sort rank.
 */
public class MediaGroup implements Serializable {

	private ArrayList<StreamLink> links;
	private String name;
	private boolean adsEnabled;
	private String image;
	/**
	 * The sort rank is stored as given; nothing in this class orders groups by it.
	 */
	private int rank;

	public MediaGroup(ArrayList<StreamLink> links, String name, boolean adsEnabled, String image, int rank) {
		this.links = links;
		this.name = name;
		this.adsEnabled = adsEnabled;
		this.image = image;
		this.rank = rank;
	}

	public ArrayList<StreamLink> getLinks() {
		return links;
	}

	public String getName() {
		return name;
	}

	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	public int getRank() {
		return rank;
	}
}
