/*
 * Update-dialog button handler that opens the item's version URL with an ACTION_VIEW intent,
 * letting the system pick an app to show it.
 */
package com.daltemex.cricketlive;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daltemex.cricketlive.data.UpdateInfo;

class BaseOpenLinkListener 
implements DialogInterface.OnClickListener
{
  
  final BaseUpdateActivity activity;
  private final UpdateInfo item;
  
  BaseOpenLinkListener(BaseUpdateActivity activity, UpdateInfo item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any exception from parsing the URL or starting the activity, for example when no app can
    // handle it, is caught and dropped, and the click then does nothing.
    try {
      Uri uri = Uri.parse(this.item.getVersionUrl());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      this.activity.startActivity(intent);
    } catch (Exception exception) {
      
    }                      
  }
}
