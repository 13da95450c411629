/*
 * Builds one video's display data from a feed entry in a JSON layout keyed by names such as
 * media$group and yt$statistics. It fills the view count, playable URL, description, thumbnails,
 * title, duration and video id. parse returns null when the entry has no media$group, when no
 * title is found, or when no video id can be derived. VideoFeed relies on that null to drop the
 * entry.
 */
package com.daltemex.cricketlive.video;

import com.daltemex.cricketlive.ui2.AppUtils;

import java.io.Serializable;
import java.util.Formatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoEntry implements Serializable
{
    private String url;
    private String videoId;
    private String title;
    private String description;
    private String author;
    private String duration;
    private int viewCount;
    /**
     * Null unless the statistics parse; getViewsText uses the null to choose its fallback text.
     */
    private String viewCountText;
    /**
     * URL of the thumbnail named default, or else of the last thumbnail with a url; the video id
     * can be derived from it.
     */
    private String defaultThumbUrl;
    /**
     * URL of the mqdefault thumbnail, if any; the list adapter prefers it.
     */
    private String thumbUrl;


    public VideoEntry()
    {
    }

    public static VideoEntry parse(JSONObject jsonobject)
        throws JSONException
    {
        VideoEntry entry = new VideoEntry();
        // The top-level title wins; media$title is only used later if this leaves title null.
        if(jsonobject.has("title"))
            entry.title = AppUtils.getJsonText(jsonobject.getJSONObject("title"));

        if(jsonobject.has("yt$statistics"))
        {
            // A missing or non-integer viewCount is swallowed, leaving viewCount 0 and
            // viewCountText null. In an English locale, 1234567 formats as 1,234,567.
            try {
                entry.viewCount = jsonobject.getJSONObject("yt$statistics").getInt("viewCount");
                entry.viewCountText = (new Formatter()).format("%,d", Integer.valueOf(entry.viewCount)).toString();
            }
            catch(Exception exception) { }
        }
        if(jsonobject.has("media$group"))
        {
            // From here jsonobject is the media$group object, so every later lookup reads from it
            // and not from the entry.
            jsonobject = jsonobject.getJSONObject("media$group");
            if(jsonobject.has("media$content"))
            {
                JSONArray jsonarray = jsonobject.getJSONArray("media$content");
                // The scan runs from the end, so the last content item with yt$format 6 and a url
                // wins; url stays null if none match.
                for(int i = jsonarray.length() - 1; i >= 0; i--)
                {
                    JSONObject content = jsonarray.getJSONObject(i);
                    if(content.has("yt$format") && content.has("url") && content.getInt("yt$format") == 6)
                    {
                        entry.url = content.getString("url");
                        break;
                    }
                }

            }
            if(jsonobject.has("media$description"))
                entry.description = AppUtils.getJsonText(jsonobject.getJSONObject("media$description"));
            if(jsonobject.has("media$thumbnail"))
            {
                JSONArray jsonarray = jsonobject.getJSONArray("media$thumbnail");
                // The scan runs forward, so a later mqdefault or default thumbnail overwrites an
                // earlier one.
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject thumbnail = jsonarray.getJSONObject(i);
                    if(thumbnail.has("yt$name") && thumbnail.has("url") && thumbnail.getString("yt$name").equals("mqdefault"))
                    {
                        entry.thumbUrl=thumbnail.getString("url");
                    }
                    if(thumbnail.has("yt$name") && thumbnail.has("url") && thumbnail.getString("yt$name").equals("default"))
                    {
                        entry.defaultThumbUrl=thumbnail.getString("url");
                    }
                    // On the last item, if no default thumbnail was found, this item's url becomes
                    // the fallback.
                    if(i == jsonarray.length() - 1 && entry.defaultThumbUrl == null && thumbnail.has("url"))
                    {
                        entry.defaultThumbUrl=thumbnail.getString("url");
                    }
                }

            }
            if(entry.title == null && jsonobject.has("media$title"))
                entry.title = AppUtils.getJsonText(jsonobject.getJSONObject("media$title"));
            if(jsonobject.has("yt$duration"))
            {
                try
                {
                    // Missing or unparsable seconds leave duration as an empty string; with no
                    // yt$duration key, duration stays null.
                    entry.duration = AppUtils.formatDuration(AppUtils.parseLongSafe(jsonobject.getJSONObject("yt$duration").getString("seconds")));
                }
                catch(Exception exception)
                {
                    entry.duration = "";
                }
            }
            // An entry still without a title after both lookups is rejected.
            if(entry.title!=null)
                if(jsonobject.has("yt$videoid"))
                {
                    entry.videoId = AppUtils.getJsonText(jsonobject.getJSONObject("yt$videoid"));
                }
                else {
                    // the video id is the path segment before the thumbnail file name
                    try {
                        // For a/vi/abc123/default.jpg, cutting at the last slash gives
                        // a/vi/abc123, and the text after its last slash is abc123. A null
                        // defaultThumbUrl, or one with no slash, throws and drops the entry.
                        String lastPart = entry.defaultThumbUrl.substring(0, entry.defaultThumbUrl.lastIndexOf("/"));
                        entry.videoId = lastPart.substring(lastPart.lastIndexOf("/")+1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        entry=null;

                    }
                }
            else
                entry=null;

        }
        else
        {
            entry = null;
        }


        return entry;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setViewCount(int i)
    {
        viewCount = i;
    }

    public void setAuthor(String s)
    {
        author = s;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String s)
    {
        url = s;
    }

    public String getVideoId()
    {
        return videoId;
    }

    public void setDescription(String s)
    {
        description = s;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDefaultThumbUrl(String s)
    {
        defaultThumbUrl = s;
    }

    public String getThumbUrl()
    {
        return thumbUrl;
    }

    public void setVideoId(String s)
    {
        videoId = s;
    }

    public String getViewsText()
    {
        String s;
        // Gives, for example, "Views: 1,234" when statistics parsed, and a prompt text otherwise.
        if(viewCountText != null)
            s = (new StringBuilder()).append("Views: ").append(viewCountText).toString();
        else
            s = "Be First to Watch this";
        return s;
    }

    public void setDuration(String s)
    {
        duration = s;
    }
}
