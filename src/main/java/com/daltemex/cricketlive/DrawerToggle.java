package com.daltemex.cricketlive;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Shows the screen's own title while the drawer is open and the section's title once it closes,
 * refreshing the menu each time.
 */
class DrawerToggle extends ActionBarDrawerToggle {

  final MainActivity activity;

  DrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, int drawerImageRes, int openRes, int closeRes) {
    super(host, drawerLayout, drawerImageRes, openRes, closeRes);
    this.activity = activity;
  }

  @Override
  public void onDrawerClosed(View view) {
    super.onDrawerClosed(view);
    this.activity.setActionBarTitle(this.activity.currentTitle);
    this.activity.refreshOptionsMenu();
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    this.activity.setActionBarTitle(this.activity.initialTitle);
    this.activity.refreshOptionsMenu();
  }
}
