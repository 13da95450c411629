/*
 * Filters a ChannelAdapter's full channel list by a case-insensitive substring of each channel
 * name. performFiltering builds the result from adapter.allChannels. publishResults swaps that
 * result into adapter.channels and asks the list to redraw.
 */
package com.daltemex.cricketlive.adapters;

import android.text.TextUtils;
import android.widget.Filter;

import com.daltemex.cricketlive.data.MediaGroup;

import java.util.ArrayList;

class ChannelFilter extends Filter {
    final ChannelAdapter adapter;

    ChannelFilter(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        // The prefix is trimmed and lowercased once, so " Sky " matches a name "SKY SPORTS"
        // through contains.
        String filterString = prefix.toString().trim().toLowerCase();
        ArrayList allChannels = adapter.allChannels;
        FilterResults results = new FilterResults();
        if (!TextUtils.isEmpty(filterString)) {
            ArrayList tempList = new ArrayList();
            // keep the channels whose name contains the filter text
            for (int i = 0; i < allChannels.size(); i++) {
            	MediaGroup channel = (MediaGroup)allChannels.get(i);
                // Null entries and entries without a name never match.
                if (channel != null && channel.getName() != null &&
                        (channel.getName().toLowerCase().contains(filterString)
                        ))
                {
                    tempList.add(channel);
                }
            }

            results.values = tempList;
            results.count = tempList.size();
        } else {

            // add all objects
            results.values = allChannels;
            results.count = allChannels.size();
        }
        return results;
    }



    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
    	try{
        adapter.channels = (ArrayList<MediaGroup>) results.values;
        adapter.notifyDataSetChanged();
    	}catch(Exception e){
    		
    	}
    }
}
