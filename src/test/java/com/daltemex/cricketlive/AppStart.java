/*
 * Walks the app's start path as a printout rather than a check: the splash is started with a
 * config URL, the activity it launches is built from its intent, and the pager's tab titles and
 * first-tab rows are printed once the feed has filled them. collect flattens each row's visible
 * text for printRows.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches SplashScreenActivity under Robolectric against the stand-in feed server and
 * prints what each screen reached shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.setProperty("cricketlive.configUrl", feed("config.txt"));
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        System.out.println("Screen: " + splash.getClass().getSimpleName() + ", title: " + splash.getTitle());
        // peekNextStartedActivity leaves the intent in place so the wait can poll;
        // getNextStartedActivity on the next line then takes it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the splash's own intent gives the pager whatever extras the splash added.
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, next).setup().get();
        System.out.println("Screen: " + pager.getClass().getSimpleName() + ", title: " + pager.getActionBar().getTitle());
        for (int i = 0; i < pager.pagerAdapter.getCount(); i++) {
            System.out.println("  tab " + (i + 1) + ": " + pager.pagerAdapter.getPageTitle(i)
                    + " (" + pager.pagerAdapter.getItem(i).getClass().getSimpleName() + ")");
        }
        ListView list = (ListView) pager.findViewById(R.id.list_view);
        // The list stays empty until its feed loads, so rows are printed only once it has any.
        waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println("  rows of tab 1:");
        printRows(pager, list);
    }

    private static void printRows(Activity activity, ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            collect(row, text);
            System.out.println("    " + text.toString().trim());
        }
    }

    private static void collect(View view, StringBuilder text) {
        // Only a TextView's own visibility is checked; hidden groups are still walked. For a row
        // with texts "A" and "B", text becomes "A | B | ", and the trim in printRows leaves "A | B
        // |".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
