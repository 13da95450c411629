/*
 * Parses an XML match list into MatchDetails objects. parseMatches builds a DOM and reads every
 * "match" element's attributes through parseMatch. It can keep only the matches whose GMT start
 * lies after the current time. accept wraps a string in a byte stream and stores the full,
 * unfiltered list. Three date formats are created once per parseMatches call and handed down to
 * the helpers, so every match in one call shares them.
 */
package com.daltemex.cricketlive.data;

import android.annotation.SuppressLint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.daltemex.cricketlive.network.JsonHandler;

public class MatchListParser implements JsonHandler {
	
	/**
	 * The last list produced by accept; null until accept succeeds.
	 */
	protected ArrayList matches;

	/**
	 * Reads each attribute by name, and any attribute missing from the element becomes null. The
	 * only derived value is the start-time text, built from the GMT date and time attributes. All
	 * values are passed positionally to MatchDetails, so the argument order must match its
	 * constructor.
	 */
	private static MatchDetails parseMatch(Node item, DateFormat xmlFormat, DateFormat displayFormat, DateFormat timeFormat) {
		
		NamedNodeMap node = item.getAttributes();

		String daynightVal = attributeValue(node.getNamedItem("daynight"), "daynight");
		String gmtOffsetVal = attributeValue(node.getNamedItem("gmt_offset"), "gmt_offset");
		String groupVal = attributeValue(node.getNamedItem("group"), "group");
		String leagueVal = attributeValue(node.getNamedItem("league"), "league");
		String liveVal = attributeValue(node.getNamedItem("live"), "live");
		String livecoverageVal = attributeValue(node.getNamedItem("livecoverage"), "livecoverage");
		String match_IdVal = attributeValue(node.getNamedItem("match_Id"), "match_Id");
		String matchdate_gmtVal = attributeValue(node.getNamedItem("matchdate_gmt"), "matchdate_gmt");
		String end_matchdate_gmtVal = attributeValue(node.getNamedItem("end_matchdate_gmt"), "end_matchdate_gmt");
		String matchdate_istVal = attributeValue(node.getNamedItem("matchdate_ist"), "matchdate_ist");
		String end_matchdate_istVal = attributeValue(node.getNamedItem("end_matchdate_ist"), "end_matchdate_ist");
		String matchdate_localVal = attributeValue(node.getNamedItem("matchdate_local"), "matchdate_local");
		String end_matchdate_localVal = attributeValue(node.getNamedItem("end_matchdate_local"), "end_matchdate_local");
		String matchfileVal = attributeValue(node.getNamedItem("matchfile"), "matchfile");
		String matchnumberVal = attributeValue(node.getNamedItem("matchnumber"), "matchnumber");
		String matchresultVal = attributeValue(node.getNamedItem("matchresult"), "matchresult");
		String matchstatusVal = attributeValue(node.getNamedItem("matchstatus"), "matchstatus");
		String matchtime_gmtVal = attributeValue(node.getNamedItem("matchtime_gmt"), "matchtime_gmt");
		String end_matchtime_gmtVal = attributeValue(node.getNamedItem("end_matchtime_gmt"), "end_matchtime_gmt");
		String matchtime_istVal = attributeValue(node.getNamedItem("matchtime_ist"), "matchtime_ist");
		String end_matchtime_istVal = attributeValue(node.getNamedItem("end_matchtime_ist"), "end_matchtime_ist");
		String matchtime_localVal = attributeValue(node.getNamedItem("matchtime_local"), "matchtime_local");
		String end_matchtime_localVal = attributeValue(node.getNamedItem("end_matchtime_local"), "end_matchtime_local");
		String matchtypeVal = attributeValue(node.getNamedItem("matchtype"), "matchtype");
		String priorityVal = attributeValue(node.getNamedItem("priority"), "priority");
		String recentVal = attributeValue(node.getNamedItem("recent"), "recent");
		String series_end_dateVal = attributeValue(node.getNamedItem("series_end_date"), "series_end_date");
		String series_IdVal = attributeValue(node.getNamedItem("series_Id"), "series_Id");
		String series_short_display_nameVal = attributeValue(node.getNamedItem("series_short_display_name"), "series_short_display_name");
		String series_start_dateVal = attributeValue(node.getNamedItem("series_start_date"), "series_start_date");
		String series_typeVal = attributeValue(node.getNamedItem("series_type"), "series_type");
		String seriesnameVal = attributeValue(node.getNamedItem("seriesname"), "seriesname");
		String stageVal = attributeValue(node.getNamedItem("stage"), "stage");
		String teamaVal = attributeValue(node.getNamedItem("teama"), "teama");
		String teama_shortVal = attributeValue(node.getNamedItem("teama_short"), "teama_short");
		String teama_IdVal = attributeValue(node.getNamedItem("teama_Id"), "teama_Id");
		String teambVal = attributeValue(node.getNamedItem("teamb"), "teamb");
		String teamb_shortVal = attributeValue(node.getNamedItem("teamb_short"), "teamb_short");
		String teamb_IdVal = attributeValue(node.getNamedItem("teamb_Id"), "teamb_Id");
		String toss_elected_toVal = attributeValue(node.getNamedItem("toss_elected_to"), "toss_elected_to");
		String toss_won_byVal = attributeValue(node.getNamedItem("toss_won_by"), "toss_won_by");
		String tour_IdVal = attributeValue(node.getNamedItem("tour_Id"), "tour_Id");
		String tournameVal = attributeValue(node.getNamedItem("tourname"), "tourname");
		String upcomingVal = attributeValue(node.getNamedItem("upcoming"), "upcoming");
		String venueVal = attributeValue(node.getNamedItem("venue"), "venue");
		String venue_IdVal = attributeValue(node.getNamedItem("venue_Id"), "venue_Id");
		String winningmarginVal = attributeValue(node.getNamedItem("winningmargin"), "winningmargin");
		String winningteam_IdVal = attributeValue(node.getNamedItem("winningteam_Id"), "winningteam_Id");
		String currentScore = attributeValue(node.getNamedItem("current_score"), "current_score");
		String batting = attributeValue(node.getNamedItem("current_batting_team"), "current_batting_team");
		String teamscores = attributeValue(node.getNamedItem("teamscores"), "teamscores");
		String inningsinfo1 = attributeValue(node.getNamedItem("inn_team_1"), "inn_team_1");
		String inninfoscore1 = attributeValue(node.getNamedItem("inn_score_1"), "inn_score_1");
		String inningsinfo2 = attributeValue(node.getNamedItem("inn_team_2"), "inn_team_2");
		String inninfoscore2 = attributeValue(node.getNamedItem("inn_score_2"), "inn_score_2");
		// The start text uses only the GMT date and time; the IST and local variants are stored
		// but not used for it.
		String startTime = formatStartTime(matchdate_gmtVal, matchtime_gmtVal, xmlFormat, displayFormat, timeFormat);
		return new MatchDetails(daynightVal, gmtOffsetVal, groupVal, leagueVal, liveVal, livecoverageVal, match_IdVal,
				matchdate_gmtVal, end_matchdate_gmtVal, matchdate_istVal, end_matchdate_istVal, matchdate_localVal,
				end_matchdate_localVal, matchfileVal, matchnumberVal, matchresultVal, matchstatusVal, matchtime_gmtVal,
				end_matchtime_gmtVal, matchtime_istVal, end_matchtime_istVal, matchtime_localVal, end_matchtime_localVal,
				matchtypeVal, priorityVal, recentVal, series_end_dateVal, series_IdVal, series_short_display_nameVal, 
				series_start_dateVal, series_typeVal, seriesnameVal, stageVal, teamaVal, teama_shortVal, teama_IdVal,
				teambVal, teamb_shortVal, teamb_IdVal, toss_elected_toVal, toss_won_byVal, tour_IdVal, tournameVal,
				upcomingVal, venueVal, venue_IdVal, winningmarginVal, winningteam_IdVal, currentScore, batting, teamscores, 
				inningsinfo1, inninfoscore1, inningsinfo2, inninfoscore2, startTime);
	}

	/**
	 * The date and time are joined with a space and must match "M/d/yyyy HH:mm" in GMT; the time
	 * is trimmed first, so a leading space is tolerated. The result reads "Starts <d MMM EEE> at
	 * <hh:mm a>", formatted in the device's default zone because only the parsing format is set to
	 * GMT. On any failure, including a null attribute, the fallback text is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	private static String formatStartTime(String gmtDate, String gmtTime, DateFormat xmlFormat, DateFormat displayFormat, DateFormat timeFormat) {
		String startTime = "Upcomming Match";
		try {			
			// Sets GMT on the shared parsing format before every parse. Both helpers do this, so
			// the zone is correct whichever runs first.
			xmlFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date startDate = xmlFormat.parse(gmtDate + " " + gmtTime.trim());
			startTime = "Starts " + displayFormat.format(startDate) + 
					" at "  + timeFormat.format(startDate);
		} catch (Exception ex) {
		}
		return startTime;
	}

	/**
	 * Returns the attribute node's value, or null when getNamedItem found no such attribute.
	 */
	private static String attributeValue(Node node, String attr) {
		if(node != null) {
			return node.getNodeValue();
		}
		return null;
	}

	/**
	 * Walks all "match" elements in document order. With upcomingOnly false every match is kept.
	 * With true, a match is kept only if its GMT date and time parse and are strictly after the
	 * instant captured before the loop, so a match with a missing or malformed date is dropped.
	 * The stream is closed at the end, and errors on close are ignored.
	 */
	public static ArrayList parseMatches(InputStream is, boolean upcomingOnly) 
			throws IOException, ParserConfigurationException, SAXException {
		
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(is); 
		NodeList match = doc.getElementsByTagName("match");
		ArrayList arr = new ArrayList();
		// Captured once so that every match is compared against the same moment.
		Date current = Calendar.getInstance().getTime();
		SimpleDateFormat xmlFormat = new SimpleDateFormat("M/d/yyyy HH:mm");
		SimpleDateFormat displayFormat = new SimpleDateFormat("d MMM EEE");
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		for (int i = 0; i < match.getLength(); i++) {
			MatchDetails matchInfo = parseMatch(match.item(i), xmlFormat, displayFormat, timeFormat);
			if(matchInfo != null) {
				if(!upcomingOnly) {
					arr.add(matchInfo);
					continue;
				}
				Date matchDate = parseDate(matchInfo.getMatchDateGmt(), matchInfo.getMatchTimeGmt(), xmlFormat);
				if( matchDate != null && matchDate.after(current)) {
					arr.add(matchInfo);
				}
			}
		}
		try {
			is.close();
		} catch (Exception ex) {

		}
		return arr;
	}

	/**
	 * Same GMT parsing as formatStartTime, but returns the Date itself, or null on any failure, so
	 * parseMatches can compare it.
	 */
	@SuppressLint("SimpleDateFormat")
	private static Date parseDate(String gmtDate, String gmtTime, DateFormat xmlFormat) {
		Date startDate = null;
		try {					
			xmlFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			startDate = xmlFormat.parse(gmtDate + " " + gmtTime.trim());
		} catch (Exception ex) {
		}
		return startDate;
	}

	/**
	 * The string is encoded as UTF-8 bytes for the DOM parser. SAX errors are rethrown as
	 * IOException, while a parser configuration error is only logged and leaves matches unchanged.
	 * The method always returns false.
	 */
	@Override
	public boolean accept(String json) throws IOException {
		InputStream in =  new ByteArrayInputStream(json.getBytes("UTF-8"));
		try {
			this.matches = parseMatches(in, false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			throw new IOException(e);
		}
		return false;
	}

	public ArrayList getMatches() {
		return matches;
	}
}
