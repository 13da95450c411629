/*
 * Gives activities a title bar on every Android version. From Honeycomb on it uses the platform
 * action bar, while older versions inflate a custom bar layout and wrap each content layout inside
 * it. onCreate picks the path and calls the matching abstract setup method. setContentView does
 * the wrapping, and the configure methods fill in the custom bar's back arrow, logo and title.
 */
package com.daltemex.cricketlive;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseActionBarActivity 
  extends AdSupportActivity {
  
  /**
   * Custom bar root, set only below Honeycomb, so the configure methods must only be called on
   * that path or they dereference null.
   */
  private LinearLayout actionBarLayout;
  
  @SuppressLint("NewApi")
  protected void setActionBarTitle(CharSequence title) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      this.getActionBar().setTitle(title);
    } else {
      ((TextView) this.actionBarLayout.findViewById(R.id.action_bar_title)).setText(title);
    }
  }
  
  /**
   * A false isBack leaves the back arrow and click handler as the layout defines them. The title
   * is appended as a String, so a null title shows as the text "null".
   */
  public void configureActionBar(String title, boolean isBack, int logoId) {
    View backLogoView = this.actionBarLayout.findViewById(R.id.action_bar_back_logo);
    ImageView logoView = (ImageView) this.actionBarLayout.findViewById(R.id.action_bar_logo);
    TextView titleView = (TextView) this.actionBarLayout.findViewById(R.id.action_bar_title);    
    View titleContainer = this.actionBarLayout.findViewById(R.id.action_bar_title_holder);
    if (isBack) {
      backLogoView.setVisibility(View.VISIBLE);
      titleContainer.setClickable(true);
      titleContainer.setOnClickListener(new ActionBarBackListener(this));
    }
    logoView.setImageResource(logoId);
    titleView.setText(new StringBuilder().append(title).toString());
  } 
  
  /**
   * Replaces any back listener set by configureActionBar, so the supplied listener wins even when
   * isBack is true.
   */
  public void configureActionBarWithClick(String title, boolean isBack, int logoId, View.OnClickListener listener) {
    this.configureActionBar(title, isBack, logoId);
    View titleContainer = this.actionBarLayout.findViewById(R.id.action_bar_title_holder);
    titleContainer.setOnClickListener(listener);
  }  
  
  public abstract void setupNativeActionBar();
  
  public abstract void setupCompatActionBar();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      this.setupNativeActionBar();
    } else {
      // Inflated before setupCompatActionBar runs so the subclass can configure it there.
      this.actionBarLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_actionbar_layout, null);
      this.setupCompatActionBar();
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      // The home item (app icon or up arrow) closes the activity and reports the item as handled.
      case android.R.id.home:
        finish();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  } 
  
  @Override
  public void setContentView(int layoutResID) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      super.setContentView(layoutResID);
    } else {
      // Inflated without a parent, then appended after the bar inside actionBarLayout.
      View view = LayoutInflater.from(this).inflate(layoutResID, null);
      this.actionBarLayout.addView(view);
      // Calls the View overload, which is not overridden here, so this does not recurse.
      this.setContentView(this.actionBarLayout);
    }
  }  
  
  /**
   * Takes the clicked view so it matches the signature a layout onClick attribute needs; showMenu
   * follows the same pattern.
   */
  public void finishActivity(View clickedView) {    
    this.finish();    
  }
  
  public void showMenu(View clickedView) {    
    this.openOptionsMenu();    
  }  
 
}
