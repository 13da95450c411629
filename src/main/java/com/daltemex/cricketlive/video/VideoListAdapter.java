/*
 * Shows VideoEntry items in a list. It keeps its own list instead of ArrayAdapter's storage, so
 * getCount and getItem are overridden to read that list. Each row shows the title, duration and
 * view text. Its thumbnail loads through the shared Volley image loader, with a default drawable
 * shown while loading and on error. A null item is shown as a loading placeholder row.
 */
package com.daltemex.cricketlive.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.network.VolleyManager;

import java.util.ArrayList;

public class VideoListAdapter extends ArrayAdapter
{
    private ArrayList videos;
    private int layoutRes;

    public VideoListAdapter(Context context) {
        super(context, R.layout.list_item);
        videos = new ArrayList();
        layoutRes=R.layout.list_item;
    }

    public VideoListAdapter(Context context, int i)
    {
        super(context, i);
        videos = new ArrayList();
        layoutRes=i;
    }

    public VideoEntry getVideo(int i)
    {
        // An out-of-range index or a null list gives null instead of throwing; a negative index
        // still throws from get.
        return videos != null && videos.size() > i ? (VideoEntry)videos.get(i) : null;
    }

    public ArrayList getVideos()
    {
        return videos;
    }

    public void setVideos(ArrayList arraylist)
    {
        // The adapter keeps the caller's list itself and triggers no refresh here.
        videos = arraylist;
    }

    public int getCount()
    {
        return videos != null ? videos.size() : 0;
    }

    public Object getItem(int position)
    {
        return getVideo(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View row;
        // Reuses a recycled row when one is given; otherwise it inflates layoutRes without
        // attaching it to the parent.
        if(convertView != null) {
            row = convertView;
        }
        else {
            LayoutInflater layoutinflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = layoutinflater.inflate(layoutRes, null);
        }

        // A position past the list's end returns the row untouched, so a recycled row keeps its
        // old content.
        if(videos.size()>position) {
            final VideoEntry video = (VideoEntry)videos.get(position);
            if(video==null) {
                TextView titleView = (TextView)row.findViewById(R.id.videoName);
                TextView durationView = (TextView)row.findViewById(R.id.video_timiing);
                titleView.setText(R.string.loading);
                // Duration and view-count views are optional in layoutRes; the title view is
                // assumed present.
                if (durationView != null) {
                    durationView.setText("");
                }

            }
            else {
                TextView titleView = (TextView)row.findViewById(R.id.videoName);
                TextView viewsView = (TextView)row.findViewById(R.id.no_of_views);
                TextView durationView = (TextView)row.findViewById(R.id.video_timiing);

                titleView.setText(video.getTitle());
                if (durationView != null) {
                    durationView.setText(video.getDuration());
                }
                if (viewsView != null) {
                    viewsView.setText(video.getViewsText());
                }
                ImageView videothumb = (ImageView)row.findViewById(R.id.video_thumb);
                String thumbUrl = video.getThumbUrl();
                // Without an mqdefault URL from the feed, the thumbnail address is built from the
                // video id.
                if(TextUtils.isEmpty(thumbUrl)) {
                    thumbUrl = "http://i1.ytimg.com/vi/" + video.getVideoId() + "/mqdefault.jpg";
                }
                // The listener shows default_img until the bitmap arrives and again if loading
                // fails.
                VolleyManager.getInstance(getContext()).getImageLoader().get(thumbUrl,
                        ImageLoader.getImageListener(videothumb,R.drawable.default_img,R.drawable.default_img));

            }
        }
        return row;
    }
}
