/*
 * Parses a video feed JSON document into paging counts and a list of VideoEntry objects, and acts
 * as the JsonHandler that a FeedRequest fills in place. accept parses a fresh feed and copies its
 * fields into this object. As a result, the same instance handed to the request becomes the
 * delivered result.
 */
package com.daltemex.cricketlive.video;

import com.daltemex.cricketlive.network.JsonHandler;
import com.daltemex.cricketlive.ui2.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeed implements JsonHandler
{
    private int totalResults;
    private int startIndex;
    private ArrayList entries;

    public VideoFeed()
    {
    }

    public static VideoFeed parse(String json)
        throws JSONException
    {
        VideoFeed videofeed = new VideoFeed();
        JSONObject jsonobject = new JSONObject(json);
        if(jsonobject.has("feed"))
        {
            jsonobject = jsonobject.getJSONObject("feed");
            if(jsonobject.has("openSearch$totalResults"))
                videofeed.totalResults = AppUtils.parseIntSafe(AppUtils.getJsonText(jsonobject.getJSONObject("openSearch$totalResults")));
            if(jsonobject.has("openSearch$startIndex"))
                videofeed.startIndex = AppUtils.parseIntSafe(AppUtils.getJsonText(jsonobject.getJSONObject("openSearch$startIndex")));
            // entry is required; getJSONArray throws when it is absent, and that fails the whole
            // parse.
            JSONArray jsonarray = jsonobject.getJSONArray("entry");
            ArrayList list = new ArrayList();
            for(int i = 0; i < jsonarray.length(); i++)
            {
                VideoEntry videoentry = VideoEntry.parse(jsonarray.getJSONObject(i));
                // Entries rejected by VideoEntry.parse are skipped, so the list can be shorter
                // than the feed's entry array.
                if(videoentry != null)
                    list.add(videoentry);
            }

            videofeed.entries = list;
            return videofeed;
        } else
        {
            // A document with no feed yields null, which accept then dereferences; FeedRequest
            // turns the resulting exception into a ParseError.
            return null;
        }
    }

    public int getTotalResults()
    {
        return totalResults;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public ArrayList getEntries()
    {
        return entries;
    }


    @Override
    public boolean accept(String json)
        throws JSONException
    {
        VideoFeed videofeed = parse(json);
        totalResults = videofeed.totalResults;
        startIndex = videofeed.startIndex;
        entries = videofeed.entries;
        // FeedRequest ignores this return value.
        return false;
    }
}
