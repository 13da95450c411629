/*
 * Forwards a click on a drawer row to the main activity, passing the row's position as the section
 * index and ignoring the view and id.
 */
package com.daltemex.cricketlive;

import android.view.View;
import android.widget.AdapterView;

/**
 * A drawer row selects its section.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

  final MainActivity activity;

  DrawerItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.selectItem(position);
  }
}
