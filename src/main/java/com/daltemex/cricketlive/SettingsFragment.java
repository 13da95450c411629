/*
 * Settings screen with an auto-refresh checkbox and an interval spinner. Both start from the
 * stored preferences, read through SettingsActivity, and their listeners write each change back.
 */
package com.daltemex.cricketlive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

public class SettingsFragment 
  extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View result = inflater.inflate(R.layout.activity_settings, null);
    boolean isChecked = SettingsActivity.getCheckboxPreference(this.getActivity());
    int selectedPos = SettingsActivity.getListPreference(this.getActivity());
    CheckBox autoRefreshCheckBox = (CheckBox) result.findViewById(R.id.autorefresh_checkbox);
    Spinner intervalSpinner = (Spinner) result.findViewById(R.id.autorefresh_interval_spinner);    
    // State is restored before the listeners are attached, so restoring it does not trigger a
    // write.
    if (isChecked) {
      autoRefreshCheckBox.setChecked(true);
    } else {
      autoRefreshCheckBox.setChecked(false);
    }
    // The stored value is a spinner index, so it must stay within the spinner's item count.
    intervalSpinner.setSelection(selectedPos);
    intervalSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this));
    autoRefreshCheckBox.setOnCheckedChangeListener(new SettingsAutoRefreshListener(this));
    return result;
  } 
  
}
