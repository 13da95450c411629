/*
 * Tests YoutubeVideoListActivity against sample video feeds. The first test checks the first page
 * of entries, the footer row that loads the rest, and the intent that a row click sends to the
 * YouTube app. The second test checks the retry and cancel buttons of the error dialog. Loading is
 * asynchronous, so each test polls with waitFor or waitForDialog before it asserts anything about
 * the list.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.feed;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitFor;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daltemex.cricketlive.video.VideoEntry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoListActivityTest {

    /**
     * Runs the activity through setup with the url and a fixed "Highlights" title, the two extras
     * the tests give it.
     */
    private static YoutubeVideoListActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoListActivity.class)
                .putExtra("url", url).putExtra("title", "Highlights");
        return Robolectric.buildActivity(YoutubeVideoListActivity.class, intent).setup().get();
    }

    /**
     * Only positions below the entry count hold VideoEntry items; the footer row does not, so it
     * must not be passed here.
     */
    private static String videoTitle(ListView list, int position) {
        return ((VideoEntry) list.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void listsTenVideosFooterLoadsTheRestAndAClickOpensTheVideo() {
        YoutubeVideoListActivity videos = open(feed("videos.json?alt=json"));
        ListView list = (ListView) videos.findViewById(R.id.video_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("Highlights", String.valueOf(videos.getActionBar().getTitle()));
        // 11 rows are ten entries plus the load-more footer, whose text says that 2 of the feed's
        // 12 entries are still to come.
        assertEquals(11, list.getCount());
        assertEquals("Highlight 10", videoTitle(list, 9));
        // The footer is built from the adapter at position 10, right after the ten entries.
        View footer = list.getAdapter().getView(10, null, list);
        assertEquals("Tap to load More - 2 More Videos", ((TextView) footer.findViewById(R.id.loadingText)).getText().toString());

        footer.performClick();
        // Once the last page arrives, the footer is removed and exactly the 12 entries remain.
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(12, list.getCount());
        assertEquals("Highlight 12", videoTitle(list, 11));

        // Position 1 is the second entry, clip02, which must open as an ACTION_VIEW intent pinned
        // to the YouTube package.
        list.performItemClick(null, 1, 1);
        Intent watch = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=clip02", watch.getDataString());
        assertEquals("com.google.android.youtube", watch.getPackage());
    }

    @Test
    public void retryAsksAgainForTheFailedPageAndCancelKeepsTheFooter() throws Exception {
        // videos_later.json must be absent when the test starts, because Files.copy without
        // options throws if the target exists; the first request fails, and the copied sample then
        // answers the retry.
        Path sample = Paths.get("stubs/feeds/videos.json");
        Path answering = Paths.get("stubs/feeds/videos_later.json");
        try {
            YoutubeVideoListActivity videos = open(feed("videos_later.json?alt=json"));
            AlertDialog failed = waitForDialog();
            assertEquals("Could not get Data", title(failed));
            // The file appears only after the dialog shows, so only the reload from the positive
            // button can succeed.
            Files.copy(sample, answering);
            click(failed, DialogInterface.BUTTON_POSITIVE);
            ListView list = (ListView) videos.findViewById(R.id.video_list);
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals("Highlight 1", videoTitle(list, 0));

            // Deleting the file again makes the footer's next-page request fail the same way.
            Files.delete(answering);
            View footer = list.getAdapter().getView(10, null, list);
            footer.performClick();
            // Cancel must leave the footer's text and clickability as they were and keep the
            // activity open, so the user can tap again.
            click(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertEquals("Tap to load More - 2 More Videos", ((TextView) footer.findViewById(R.id.loadingText)).getText().toString());
            assertTrue(footer.isClickable());
            assertFalse(videos.isFinishing());
        } finally {
            // Removes the copy even when an assertion fails, so the next run starts without the
            // file.
            Files.deleteIfExists(answering);
        }
    }
}
