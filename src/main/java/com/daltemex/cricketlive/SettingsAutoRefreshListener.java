/*
 * Saves the auto-refresh checkbox state through SettingsActivity each time it changes, using the
 * fragment's host activity as the context.
 */
package com.daltemex.cricketlive;

import android.widget.CompoundButton;

class SettingsAutoRefreshListener implements CompoundButton.OnCheckedChangeListener {
  
  final SettingsFragment fragment;
  
  SettingsAutoRefreshListener(SettingsFragment fragment) {
    this.fragment = fragment;    
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SettingsActivity.setCheckboxPreference(isChecked, this.fragment.getActivity());            
  }
}
