/*
 * Parses a URL-encoded commentary payload into a list of CommentaryBall objects, one per
 * '|'-separated record, each split on '~' and tagged with the parser's live flag.
 */
package com.daltemex.cricketlive.data;

import com.daltemex.cricketlive.network.JsonHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class CommentaryParser implements JsonHandler{

	private ArrayList balls;
	private boolean live;
	
	public CommentaryParser(boolean live) {
		 this.live = live;
	}

	public ArrayList getBalls() {
		return balls;
	}

	/**
	 * Decodes as UTF-8 and then strips only the first "&commentary=" marker. Each call replaces
	 * the previous list, and the method always returns false.
	 */
	@Override
	public boolean accept(String json) throws UnsupportedEncodingException {
		String data = URLDecoder.decode(json, "UTF-8");
		data = data.replaceFirst("&commentary=", "");
		String[] ballValues = data.split("\\|");
		balls = new ArrayList();
		for (int i = 0; i < ballValues.length; i++) {
			String[] ballData = ballValues[i].split("~");
			CommentaryBall ball = new CommentaryBall(ballData, live);
			balls.add(ball);
		}
		return false;		
	}

}
