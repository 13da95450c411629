/*
 * Acts as an update validator that parses a response body as a match list through the inherited
 * parseMatches, asks for a check on every update and gives no cache name. accept returns false
 * when parsing throws an I/O, configuration or SAX error or leaves matches null, and true
 * otherwise.
 */
package com.daltemex.cricketlive.data;

import com.daltemex.cricketlive.update.UpdateValidator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ScorecardResponse extends MatchListParser implements UpdateValidator {

	@Override
	public boolean isCheckNeeded() {
		return true;
	}

	@Override
	public String getCacheName() {
		return null;
	}

	@Override
	public boolean accept(String content) {
		boolean accepted = true;
		ByteArrayInputStream stream = null;
		
		try {
			stream = new ByteArrayInputStream(content.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		try {
			matches = parseMatches(stream, true);
			
			// A null list counts as a rejected response even when no exception was thrown.
			if (this.matches == null) {
				accepted = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			accepted = false;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			accepted = false;
		} catch (SAXException e) {
			e.printStackTrace();
			accepted = false;
		}
		
		return accepted;
	}
	
}
