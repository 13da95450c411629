/*
 * Turns a feed body into MediaGroup entries that hold StreamLink items, with a player list that is
 * either passed in or read from the body. accept reads an optional image base URL and player list,
 * walks the "d" array, where each entry is a standard group ("m"/"u") or an alternate group
 * ("m1"/"u1"), and then may sort the groups by rank. The context is cleared at the end of a
 * successful accept, so later calls pass null to findInstalledPlayer.
 */
package com.daltemex.cricketlive.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.daltemex.cricketlive.ui2.RankComparator;
import com.daltemex.cricketlive.update.UpdateValidator;

public class FeedParser implements UpdateValidator{
	private ArrayList groups;
	private ArrayList playlist;
	private Context context;
	public FeedParser(ArrayList playlist, Context cx){
		this.playlist = playlist;
		this.context = cx;
	}
	private int getSortOrder(JSONObject jo) {
		// An entry without "zp", or with a "zp" that is not an integer, gets 1000.
		int pos = 1000;
		try {
			if(jo.has("zp")){
				pos = jo.getInt("zp");
			}
		} catch (Exception e) {
		}
		return pos;
	}
		private String buildImageUrl(String url, String base){
			if(url!=null&&!url.startsWith("http://")&&!url.startsWith("https://"))
				url = url != null ? new StringBuilder(base).append(url).append(".jpg").toString() : null;
			return url;
		}
		private String resolveImageUrl(String[]urlString, int index, String baseUrl){
			String imageUrl = null;
			try {
				// Takes the image at the stream's index, and a list with one entry is reused for
				// every stream. With two images, a third stream gets null.
				if(urlString!=null&&urlString.length>index){
					String url = urlString[index].trim();
					imageUrl = buildImageUrl(url, baseUrl);
				}else if(urlString!=null&&urlString.length==1){
					String url = urlString[0].trim();
					imageUrl = buildImageUrl(url, baseUrl);
				}
			} catch (Exception e) {
			}
			return imageUrl;
		}
		/**
		 * Splits the comma-separated "l" field, and returns null when that field is absent.
		 */
		private String[] getStringArray(JSONObject jo){
			String[] urls = null;
			try{
				if(jo.has("l")){

					String urlString = jo.getString("l").trim();
					urls = urlString.split(",");

				}
			} catch (Exception e){
			}

			return urls;
		}
    @Override
	public boolean isCheckNeeded() {
		return true;
	}
	
	@Override
	public boolean accept(String body){
		boolean flag = false;
		try {
			
			groups = new ArrayList();
			JSONObject mainObj = new JSONObject(body);
			// An empty base leaves relative names as just name + ".jpg".
			String baseurl = "";
			try {
				// Both settings share one try, so a failure reading "lb" also skips "pl". A parsed
				// "pl" replaces the constructor's player list.
				if(mainObj.has("lb")){
					JSONObject baseurlObj = mainObj.getJSONObject("lb");
					baseurl = baseurlObj.getString("u");
				}
				if(mainObj.has("pl")){
					String serializedPlayers = mainObj.optString("pl");
					playlist = PlayerLauncher.parsePlayers(serializedPlayers);
				}
			} catch (Exception e2) {
			}
			if(mainObj.has("d")){
				JSONArray arr = mainObj.getJSONArray("d");
				for(int i=0;i< arr.length(); i++){
					// An entry that throws is skipped, and the loop goes on.
					try {
						JSONObject jo = arr.getJSONObject(i);
						
						// Standard groups keep a stream only when a player list exists or
						// canPlayInternally accepts it. A group with no kept streams is dropped.
						if(jo.has("m")&&jo.has("u")){
							String title = jo.getString("m");
							String[] titles = null;
							if(jo.has("n")){
								String titleString = jo.getString("n");
								titles = titleString.split(",");
							}
							int order = getSortOrder(jo);
							ArrayList streams = new ArrayList();
							String image = null;
							Object obj = jo.getString("u");
							if(obj instanceof String){
								String[] imageUrls = getStringArray(jo);
								String urlString = (String)obj;
								String[] urls = urlString.split(",");
								for(int j=0;j<urls.length;j++){
									String t = null;
									if(titles!=null){
										try {
											if(j<titles.length)
												t = titles[j];
										} catch (Exception e) {
										}
									}
									String val = urls[j].trim();
									
									// Without a player list, a stream is kept only if
									// canPlayInternally accepts it.
									if(playlist!=null||PlayerLauncher.canPlayInternally(val, jo)){
										
										String tempImageUrl = resolveImageUrl(imageUrls, j, baseurl);
										// A stream without its own title is named after the group
										// with a 1-based index, so the second URL of group "Match"
										// becomes "Match [2]".
										t = t == null ? new StringBuilder(title).append(" [").append(j+1).append("]").toString() : t;
										StreamLink streamLink = new StreamLink(t,val,tempImageUrl);
										streams.add(streamLink);
										// The group image is the first non-null image resolved
										// among the kept streams.
										if(image==null)
											image = tempImageUrl;
									}
								}
							}
							if(streams!=null&&!streams.isEmpty()){
								MediaGroup group = new MediaGroup(streams,title,true,image,order);
								groups.add(group);
							}
						} else if(jo.has("m1")&&jo.has("u1")){
							String title = jo.getString("m1");
							String[] titles = null;
							if(jo.has("n1")){
								String titleString = jo.getString("n1");
								titles = titleString.split(",");
							}
							boolean live = false;
							if(jo.has("fl")){
								live = true;
							}
							ArrayList streams = new ArrayList();
							String image = null;
							Object obj = jo.getString("u1");
							if(obj instanceof String){
								String[] imageUrls = getStringArray(jo);
								String urlString = (String)obj;
								String[] urls = urlString.split(",");
								for(int j=0;j<urls.length;j++){
									String t = null;
									if(titles!=null){
										try {
											if(j<titles.length)
												t = titles[j];
										} catch (Exception e) {
										}
									}
									String val = urls[j].trim();
									
									String tempImageUrl = resolveImageUrl(imageUrls, j, baseurl);
									t = t == null ? new StringBuilder(title).append(" [").append(j+1).append("]").toString() : t;
									StreamLink streamLink = new StreamLink(t,val,tempImageUrl,true,live);
									streams.add(streamLink);
									if(image==null)
											image = tempImageUrl;
								}
							}
							MediaGroup group = new MediaGroup(streams,title,true,image,0);
							groups.add(group);
						}
					} catch (Exception e) {
					}
				}							
			}
			try {
				// sort by rank only when none of the listed players is installed
				if(playlist!=null&&playlist.size()>0&&PlayerLauncher.findInstalledPlayer(playlist, context) == null){
					Collections.sort(groups, new RankComparator());
				}
				
			} catch (Exception e) {
			}
			this.context = null;
			flag = true;
		}catch(Exception e){
			return flag;
		}
		return flag;
	}
	public ArrayList getGroups() {
		return groups;
	}

	@Override
	public String getCacheName() {
		return null;
	}
	public ArrayList getPlaylist() {
		return playlist;
	}
}
