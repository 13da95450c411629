/*
 * Base fragment that shows one retry/cancel alert at a time and sends its buttons and its
 * cancellation back to the subclass through onRetry and onCancel, each with the position given to
 * showDialog. showFetchError picks the wording by network availability and always uses position 1.
 * The last dialog is kept in alertDialog, so a new one is built only when none exists or the
 * previous one is no longer showing.
 */
package com.daltemex.cricketlive.ui;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.daltemex.cricketlive.PagerMainActivity;
import com.daltemex.cricketlive.ui2.AppUtils;

public abstract class ErrorDialogFragment extends Fragment {
	
	private AlertDialog alertDialog;

	/**
	 * Any exception while building or showing the dialog is swallowed, leaving no dialog and no
	 * callback.
	 */
	protected void showFetchError() {
		try {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				if (AppUtils.isNetworkAvailable(activity)) {
					showDialog("Could not get Data", "Server might be busy, Please retry", "Retry", "Cancel", 1);
				} else {
					showDialog("No Network", "Please connect to network and retry", "Retry", "Cancel", 1);
				}
			}
		} catch (Exception e) {
		}
		
	}

	protected abstract void onRetry(int index);

	public void showDialog(String title, String message, String positive, String negative, int position) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (alertDialog == null || (alertDialog != null && !alertDialog.isShowing())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title).setMessage(message).setCancelable(true)
				.setPositiveButton(positive, new RetryClickListener(this, position))
				.setNegativeButton(negative, new CancelClickListener(this, position));
				builder.setOnCancelListener(new DismissListener(this, position));
				builder.setCancelable(true);
				alertDialog = builder.create();
				FragmentActivity current = getActivity();
				// When the host is PagerMainActivity, the dialog is also handed to it before show.
				if (current instanceof PagerMainActivity) {
					((PagerMainActivity) current).showDialog(alertDialog);
				}
				// The activity is checked again so show is skipped if the fragment was detached in
				// the meantime.
				if (getActivity() != null) {
					alertDialog.show();
				}
			}
		}
		
	}

	protected abstract void onCancel(int position);
	
}
