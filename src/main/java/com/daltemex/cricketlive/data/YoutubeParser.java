/*
 * Parses a body into YoutubeVideo entries for the "d" items that have "m" and "u". Each entry gets
 * an empty duration, a view count of 1000 and a thumbnail URL built from its id. Unlike the other
 * parsers here, it names a cache, "YoutubeData".
 */
package com.daltemex.cricketlive.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.daltemex.cricketlive.ui2.AppUtils;
import com.daltemex.cricketlive.update.UpdateValidator;

public class YoutubeParser implements UpdateValidator{
	private ArrayList videos;
	public YoutubeParser(){

	}
	@Override
	public boolean isCheckNeeded() {
		return true;
	}
	@Override
	public boolean accept(String body){
		boolean flag = false;
		try {
			videos = new ArrayList();
			JSONObject mainObj = new JSONObject(body);
			if(mainObj.has("d")){
				JSONArray arr = mainObj.getJSONArray("d");
				for(int i=0;i<arr.length();i++){
					try {
						JSONObject obj = arr.getJSONObject(i);
						if(obj.has("m")&&obj.has("u")){
							String title = obj.getString("m");
							// "i" is required even though only "m" and "u" are checked, so an
							// entry without "i" is skipped by the catch.
							String videoId = obj.getString("i");
							String videoUrl = obj.getString("u");
							String us = null;
							if(obj.has("um")){
								try {
									us = obj.optString("um");
									// The "um" value and the video URL are converted only when a
									// non-empty "um" is present. Without it, the video URL is kept
									// as given.
									if(!TextUtils.isEmpty(us)){
										if(!us.startsWith("http"))
											us = AppUtils.parseHexPairs(us);
										if(!videoUrl.startsWith("http"))
											videoUrl = AppUtils.parseHexPairs(videoUrl);
									}
								} catch (Exception e) {
								}
							}
							YoutubeVideo video = new YoutubeVideo();
							video.setDescription(title);
							video.setDuration("");
							video.setDefaultThumbUrl("https://i1.ytimg.com/vi_webp/"+videoId+"/mqdefault.webp");
							video.setUrl(videoUrl);
							video.setAuthor(us);
							video.setVideoId(videoId);
							video.setTitle(title);
							video.setViewCount(1000);
							videos.add(video);
						}
					} catch (Exception e) {
					}
				}	
			}
			// Returns true once the body parses as JSON, even when there is no "d" or no usable
			// entry.
			flag = true;
		}catch(Exception e){
		}
		return flag;
	}
	public ArrayList getVideos() {
		return videos;
	}
	@Override
	public String getCacheName() {
		return "YoutubeData";
	}
}
