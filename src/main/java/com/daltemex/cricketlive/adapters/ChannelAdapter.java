/*
 * Backs a channel list with two lists: allChannels holds the full set given through
 * setAllChannels, and channels holds what is shown. channels starts empty and is replaced by the
 * results that ChannelFilter publishes. getCount, getItem and getView read only channels, so the
 * list passed to the constructor goes to the base ArrayAdapter and is not read by these overrides.
 */
package com.daltemex.cricketlive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.data.MediaGroup;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	/**
	 * ChannelFilter reads this directly as the source list for each filter pass.
	 */
	ArrayList allChannels;
	ArrayList channels;
	private ChannelFilter filter;

	public ChannelAdapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		allChannels = new ArrayList();
		channels = new ArrayList();
	}

	public MediaGroup getChannel(int position) {

		return (MediaGroup) channels.get(position);
	}

	public void setAllChannels(ArrayList channels) {
		// A null argument is ignored, so the previous full list stays in place.
		if (channels != null)
			allChannels = channels;

	}

	public boolean isFiltering() {
		return false;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Filter getFilter() {
		// One filter is created lazily and reused on every later call.
		if (filter == null) {
			filter = new ChannelFilter(this);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {

		return getChannel(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MediaGroup channel = getChannel(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tv_channel_list_element,
					parent, false);
			
			
		}
        TextView name = (TextView) convertView.findViewById(R.id.txt_view_name);
       
		// A null channel or name leaves the recycled row's previous text in place.
		if (channel != null && channel.getName() != null) {
			name.setText(channel.getName());
		}
		return convertView;
	}

}
