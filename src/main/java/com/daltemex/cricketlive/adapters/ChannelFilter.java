package com.daltemex.cricketlive.adapters;

import android.text.TextUtils;
import android.widget.Filter;

import com.daltemex.cricketlive.data.MediaGroup;

import java.util.ArrayList;

/**
 * Keeps the adapter's allChannels whose names contain the filter text, ignoring case. On publish
 * it replaces the adapter's channels.
 */
class ChannelFilter extends Filter {
    final ChannelAdapter adapter;

    ChannelFilter(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        // Trimmed and lower-cased, so "  IND " becomes "ind" and matches "India Live". A null
        // prefix throws here.
        String filterString = prefix.toString().trim().toLowerCase();
        ArrayList filterList = adapter.allChannels;
        FilterResults results = new FilterResults();
        if (!TextUtils.isEmpty(filterString)) {
            ArrayList tempList = new ArrayList();
            // keep the channels whose name contains the filter text
            for (int i = 0; i < filterList.size(); i++) {
            	MediaGroup place;
            	place = (MediaGroup)filterList.get(i);
                if (place != null && place.getName() != null &&
                        (place.getName().toLowerCase().contains(filterString)
                        ))
                {
                    tempList.add(place);
                }
            }

            results.values = tempList;
            results.count = tempList.size();
        } else {

            // add all objects
            results.values = filterList;
            results.count = filterList.size();
        }
        return results;
    }



    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
    	try{
        // For empty filter text this is the allChannels list itself, so later changes to one show
        // in the other. Any exception is swallowed and the old list stays.
        adapter.channels = (ArrayList<MediaGroup>) results.values;
        adapter.notifyDataSetChanged();
    	}catch(Exception e){
    		
    	}
    }
}
