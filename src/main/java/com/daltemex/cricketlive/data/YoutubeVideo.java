/*
 * A VideoEntry subtype with no added members, built by YoutubeParser.
 */
package com.daltemex.cricketlive.data;

import com.daltemex.cricketlive.video.VideoEntry;

public class YoutubeVideo extends VideoEntry {

}
