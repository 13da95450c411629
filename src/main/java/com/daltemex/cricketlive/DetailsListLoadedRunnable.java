/*
 * Shows freshly loaded commentary. It hides the loading and refresh indicators and the
 * no-commentary text, reveals the list, and feeds the adapter.
 */
package com.daltemex.cricketlive;

import android.view.View;

class DetailsListLoadedRunnable implements Runnable { 
  
  final DetailsListActivity activity;
  
  DetailsListLoadedRunnable(DetailsListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.setViewVisibility(activity.findViewById(R.id.initial_loading_indicator), View.GONE);
    activity.setViewVisibility(activity.findViewById(R.id.refresh_indicator), View.GONE);
    activity.setViewVisibility(activity.findViewById(R.id.comm_details_list), View.VISIBLE);
    activity.setViewVisibility(activity.findViewById(R.id.no_commentary_txt), View.GONE);
    // Reads commentaryResponse and currentMatch from the activity, so both must be set before this
    // runs; notifyDataSetChanged then redraws the list.
    activity.commentaryAdapter.setData(activity.commentaryResponse.getBalls(), activity.currentMatch.getSummary());
    activity.commentaryAdapter.notifyDataSetChanged();
  }
}
