/*
 * Checks how VideoFeed and VideoEntry parse feed JSON that wraps text in $t objects and uses
 * namespaced keys such as media$group. A feed reads its totals from strings and keeps only the
 * entries that parse. An entry is dropped without media$group, without thumbnails, or without any
 * title. An entry takes its title from the top level or from media$title inside media$group, its
 * id from a thumbnail URL, and formats its duration and view count for display.
 */
package com.daltemex.cricketlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daltemex.cricketlive.video.VideoEntry;
import com.daltemex.cricketlive.video.VideoFeed;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Test
    public void feedKeepsTotalsAndParseableEntriesOnly() throws Exception {
        VideoFeed feed = VideoFeed.parse("""
                {"feed": {"openSearch$totalResults": {"$t": "35"}, "openSearch$startIndex": {"$t": "11"}, "entry": [
                  {"title": {"$t": "Kept"}, "media$group": {"media$thumbnail": [{"url": "http://h/vi/abc/default.jpg"}]}},
                  {"title": {"$t": "No group"}},
                  {"media$group": {"media$thumbnail": [{"url": "http://h/vi/untitled/default.jpg"}]}},
                  {"title": {"$t": "No thumbnail"}, "media$group": {}}
                ]}}""");
        // The totals arrive as strings inside $t objects and come back as numbers.
        assertEquals(35, feed.getTotalResults());
        assertEquals(11, feed.getStartIndex());
        List<?> entries = feed.getEntries();
        // Only "Kept" survives; its id is the path segment before the image file name in its
        // thumbnail URL.
        assertEquals(1, entries.size());
        assertEquals("abc", ((VideoEntry) entries.get(0)).getVideoId());
        // JSON without a feed object gives null, not an empty feed.
        assertNull(VideoFeed.parse("{\"other\": {}}"));
    }

    @Test
    public void entryReadsTitleIdDurationAndViews() throws Exception {
        VideoEntry counted = VideoEntry.parse(new JSONObject("""
                {"title": {"$t": "Final overs"}, "yt$statistics": {"viewCount": 1000},
                 "media$group": {"yt$duration": {"seconds": "125"}, "media$thumbnail": [
                   {"url": "http://h/vi/first/mqdefault.jpg", "yt$name": "mqdefault"},
                   {"url": "http://h/vi/clip7/default.jpg", "yt$name": "default"},
                   {"url": "http://h/vi/last/hqdefault.jpg", "yt$name": "hqdefault"}]}}"""));
        assertEquals("Final overs", counted.getTitle());
        // Of three thumbnails, the one named default supplies the id, for example clip7 from
        // .../vi/clip7/default.jpg.
        assertEquals("clip7", counted.getVideoId());
        // 125 seconds formats as minutes and zero-padded seconds: 2:05.
        assertEquals("2:05", counted.getDuration());
        // The view count is grouped in thousands: 1000 shows as 1,000.
        assertEquals("Views: 1,000", counted.getViewsText());

        VideoEntry fresh = VideoEntry.parse(new JSONObject("""
                {"media$group": {"media$title": {"$t": "Toss"}, "yt$duration": {"seconds": "9"}, "media$thumbnail": [
                   {"url": "http://h/vi/one/mqdefault.jpg", "yt$name": "mqdefault"},
                   {"url": "http://h/vi/two/hqdefault.jpg", "yt$name": "hqdefault"}]}}"""));
        assertEquals("Toss", fresh.getTitle());
        // With no default thumbnail, the id is taken from the hqdefault one, here "two".
        assertEquals("two", fresh.getVideoId());
        assertEquals("0:09", fresh.getDuration());
        // 9 seconds formats as 0:09, and an entry without statistics shows an invitation instead
        // of a count.
        assertEquals("Be First to Watch this", fresh.getViewsText());
    }
}
