/*
 * Stores the chosen auto-refresh interval through SettingsActivity as the spinner position, so the
 * saved value is an index, not a duration.
 */
package com.daltemex.cricketlive;

import android.view.View;
import android.widget.AdapterView;

class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
  
  final SettingsFragment fragment;
  
  SettingsSpinnerListener(SettingsFragment fragment) {
    this.fragment = fragment;    
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    SettingsActivity.setListPreference(position, this.fragment.getActivity());            
  }

  /**
   * Clearing the selection leaves the saved position as it was.
   */
  @Override
  public void onNothingSelected(AdapterView parent) {    
  }
}
