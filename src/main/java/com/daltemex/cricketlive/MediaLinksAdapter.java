/*
 * Shows each StreamLink of the given list as one text row, reusing recycled row views.
 */
package com.daltemex.cricketlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltemex.cricketlive.data.StreamLink;

import java.util.List;

/**
 * Lists the stream links of one media group by title.
 */
public class MediaLinksAdapter extends ArrayAdapter {
	private LayoutInflater inflater;

	/**
	 * The first context goes to ArrayAdapter, while cx is used only to get the inflater.
	 */
	public MediaLinksAdapter(Context context, Context cx, int resource, int textViewResourceId, List links) {
		super(context, resource, textViewResourceId, links);
		inflater = LayoutInflater.from(cx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when the list has no recycled one to offer; every row uses
		// the same layout, so reusing a view only needs its title reset.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tv_channel_list_element, parent, false);
		}
		// Every item in the list must be a StreamLink; any other type throws ClassCastException
		// here.
		StreamLink link = (StreamLink) getItem(position);
		((TextView) convertView.findViewById(R.id.txt_view_name)).setText(link.getTitle());
		return convertView;
	}
}
