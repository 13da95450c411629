/*
 * Asks for a rating on back press after enough launches. onCreate counts each launch in the "pref"
 * preferences, and onBackPressed checks the count and shows the dialog. The Yes and No buttons
 * both set the rated flag, which stops both counting and prompting.
 */
package com.daltemex.cricketlive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class RateDialogActivity 
  extends BaseUpdateActivity {
  
  private AlertDialog ratingDialog;
  
  /**
   * Bumps the stored launch count, and stops once the user has rated.
   */
  private void incrementLaunchCount() {
    // The count defaults to 1 when absent, so the first launch stores 2, the second 3 and the
    // third 4.
    SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);               
    if (!pref.getBoolean("rated", false)) {
      int value = 1;
      value += pref.getInt("launched", 1);
      // Stops raising the count just below the int limit so the addition cannot wrap to a negative
      // value.
      if (value < 2146483647) {
        pref.edit().putInt("launched", value).commit();        
      }
    } 
  }
  
  private boolean shouldPromptRating() {
    boolean result = false;
    SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);    
    if (!pref.getBoolean("rated", false)) {
      int value = pref.getInt("launched", 1);
      // The count must exceed 3, so on a fresh install the third launch is the first that can
      // prompt. A prompt resets the count to 1, and it takes three more launches to reach 4 again.
      if (value > 3) {              
        // A false return leaves the count unchanged, so the next back press tries again.
        if (showRatePrompt()) {
          pref.edit().putInt("launched", 1).commit();
          result = true;  
        }        
      }
    }
    return result;
  }

  /**
   * Returns true whenever the activity is resumed, even if the dialog is already up, so the back
   * press is consumed without opening a second dialog.
   */
  private boolean showRatePrompt() {
    boolean result = false;
    if (resumed) {      
      result = true;      
      if ((ratingDialog == null) || (!ratingDialog.isShowing())) {        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("RATE US")
            .setMessage("Any Suggestion or Praise?")
            .setCancelable(true)
            .setPositiveButton("RATE US", new RateYesClickListener(this))
            .setNegativeButton("NO", new RateNoClickListener(this));
        builder.setCancelable(true); 
        ratingDialog = builder.create();
        ratingDialog.show();                 
      }          
    }
    return result;
  }
  
  protected void openRatingPage() {
    openUpdate(this);
    markRated();
  }
  
  protected void markRated() {
    getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
  }
  
  @Override
  public void onBackPressed() {
    if (!shouldPromptRating()) {
      super.onBackPressed();
    }      
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the flag is already in place during that call.
    this.setAutoCheckUpdates(true);
    super.onCreate(savedInstanceState);
    this.incrementLaunchCount(); 
  }

}
