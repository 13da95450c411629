/*
 * Builds a MatchScorecard from scorecard XML using the DOM parser. parseScorecard reads the
 * Matchdetail element and up to four innings elements. parseInnings turns each innings into a
 * Scorecard by finding its batsmen, bowlers, extras and equation children, whose names carry a
 * prefix for that innings. Most helpers catch their own exceptions and return null or a partial
 * list, so a malformed part drops out instead of failing the whole parse. accept runs the same
 * path for the network layer and keeps the result in scorecard.
 */
package com.daltemex.cricketlive.data;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.daltemex.cricketlive.network.JsonHandler;

public class ScorecardParser implements JsonHandler {
	
	/**
	 * Set by accept after a parse that does not throw; null until then.
	 */
	private MatchScorecard scorecard;
	
	/**
	 * Child names differ per innings, e.g. FIBatsmen for the first and FOIBatsmen for the fourth,
	 * so the caller passes all four names.
	 */
	private static Scorecard parseInnings(NodeList inningsNodes, String batters, String bowlers, String extras, String equation) {
		try {
			// Only the first matching innings element is used; with an empty list item(0) is null,
			// the next calls throw, and the catch returns null.
			Node innings = inningsNodes.item(0);
			InningsInfo inningsInfo  = parseInningsInfo(innings);
			NodeList inningsChildren = innings.getChildNodes();
			Node battersNode = findChild(inningsChildren, batters);
			Node bowlersNode = findChild(inningsChildren, bowlers);
			Extras inningsExtras = parseExtras(findChild(inningsChildren, extras));
			InningsSummary inningsSummary = parseEquation(findChild(inningsChildren, equation));
			// Batsmen and bowlers are required; extras, summary and info may each be null in the
			// returned Scorecard.
			if (battersNode != null && bowlersNode != null) {
				// Filled by parseBatsmen with the names of players who have no dismissal text.
				StringBuffer dnbBuffer = new StringBuffer();
				ArrayList batterList = parseBatsmen(battersNode, dnbBuffer);
				ArrayList bowlerList = parseBowlers(bowlersNode);
				return new Scorecard(batterList, bowlerList, inningsSummary, inningsExtras, inningsInfo, dnbBuffer.toString());
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	
	
	public static MatchScorecard parseScorecard(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder build = factory.newDocumentBuilder();
		Document document = build.parse(inputStream);
		// item(0) is null when there is no Matchdetail element, which gives a null MatchDetail.
		MatchDetail matchDetail = parseMatchDetail(document.getElementsByTagName("Matchdetail").item(0));
		NodeList firstInnings = document.getElementsByTagName("FirstInnings");
		NodeList secondInnings = document.getElementsByTagName("SecondInnings");
		NodeList thirdInnings = document.getElementsByTagName("ThirdInnings");
		NodeList fourthInnings = document.getElementsByTagName("FourthInnings");
		
		Scorecard first = null;
		Scorecard second = null;
		Scorecard third = null;
		Scorecard fourth = null;
		
		// getElementsByTagName returns a list even when nothing matches, so an absent innings
		// reaches parseInnings and comes back as null.
		if (firstInnings != null) {
			first = parseInnings(firstInnings, "FIBatsmen", "FIBowlers", "FIExtras", "FIEquation");
		}
		if (secondInnings != null) {
			second = parseInnings(secondInnings, "SIBatsmen", "SIBowlers", "SIExtras", "SIEquation");
		}
		if (thirdInnings != null) {
			third = parseInnings(thirdInnings, "TIBatsmen", "TIBowlers", "TIExtras", "TIEquation");
		}
		if (fourthInnings != null) {
			fourth = parseInnings(fourthInnings, "FOIBatsmen", "FOIBowlers", "FOIExtras", "FOIEquation");
		}
		
		// The document is already fully parsed here, so a failure to close is ignored.
		try {
			inputStream.close();
		} catch (Exception e) {
		}
		
		return new MatchScorecard(first, second, third, fourth, matchDetail);
		
	}
	
	private static InningsInfo parseInningsInfo(Node node) {
		try {
			return new InningsInfo(node);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Returns null when the key is absent; nodeMap itself must not be null.
	 */
	public static String getAttribute(NamedNodeMap nodeMap, String key) {
		String value = null;
		Node attribute = nodeMap.getNamedItem(key);
		if (attribute != null) {
			value = attribute.getNodeValue();
		}
		return value;
	}

	private static ArrayList parseBatsmen (Node node, StringBuffer dnbBuffer) {
		// Child nodes include whitespace text nodes; parseBatsman returns null for them because
		// they have no first child, so they are skipped.
		NodeList batsmanNodes  = node.getChildNodes();
		ArrayList batsmen = new ArrayList();
		try {
			for (int i = 0; i < batsmanNodes.getLength(); i ++) {
				Batsman batsman = parseBatsman(batsmanNodes.item(i));
				if (batsman != null) {
					// TextUtils.isEmpty is true for both a missing and an empty Howout attribute.
					if (!TextUtils.isEmpty(batsman.getHowOut())) {
						batsmen.add(batsman);
					} else {
						// players without a dismissal entry are collected as a comma separated list
						try {
							// For two such entries, A then B, the buffer ends as "A, B".
							if (dnbBuffer.length() == 0) {
								dnbBuffer.append(batsman.getName());
							} else {
								dnbBuffer.append(", ");
								dnbBuffer.append(batsman.getName());
							}
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (Exception e2) {
		}
		return batsmen;
	}
	
	/**
	 * Returns the first direct child whose name matches exactly, case-sensitive, or null if none
	 * does.
	 */
	private static Node findChild(NodeList innings, String name) {
		for (int i = 0; i < innings.getLength(); i ++) {
			Node node = innings.item(i);
			if (node.getNodeName().equals(name)) {
				return node;
			}
		}
		return null;
	}
	
	private static InningsSummary parseEquation(Node equationNode) {
		InningsSummary inningsSummary  = null;
		try {
			inningsSummary = new InningsSummary(equationNode);
		} catch (Exception e) {
		}
		return inningsSummary;
	}
	
	private static Extras parseExtras(Node extrasNode) {
		Extras extras = null;
		try {
			extras = new Extras(extrasNode);
		} catch (Exception e) {
		}
		return extras;
	}
	
	private static ArrayList parseBowlers(Node bowlersNode) {
		// Throws if bowlersNode is null; parseInnings calls this only after checking for that.
		NodeList bowlerNodes  = bowlersNode.getChildNodes();
		ArrayList bowlers = new ArrayList();
		try {
			for (int i = 0; i < bowlerNodes.getLength(); i ++) {
				Bowler bowler = parseBowler(bowlerNodes.item(i));
				if (bowler != null) {
					bowlers.add(bowler);
				}
			}
		} catch (Exception e2) {
		}
		return bowlers;
	}
	
	/**
	 * The name is the value of the element's first child; a node without one, such as a text node,
	 * throws here and yields null.
	 */
	private static Bowler parseBowler(Node node) {
		Bowler bowler = null;
		try {
			String name = node.getFirstChild().getNodeValue();
			String number = getAttribute(node.getAttributes(), "Number");
			String overs = getAttribute(node.getAttributes(), "Overs");
			String maidens = getAttribute(node.getAttributes(), "Maidens");
			String runsGiven = getAttribute(node.getAttributes(), "Runsgiven");
			String wickets = getAttribute(node.getAttributes(), "Wickets");
			String noballs = getAttribute(node.getAttributes(), "Noballs");
			String wides = getAttribute(node.getAttributes(), "Wides");
			String bowlers = getAttribute(node.getAttributes(), "Bowlers");
			String bowling = getAttribute(node.getAttributes(), "Bowling");
			String bowler_id = getAttribute(node.getAttributes(), "Bowler_Id");
			bowler = new Bowler(name, number, overs, maidens, runsGiven, wickets, noballs, wides, bowlers, bowling, bowler_id);
		} catch (Exception e) {
		}
		return bowler;
	}
	
	/**
	 * Works like parseBowler: the name comes from the first child and the statistics stay as
	 * attribute strings, null where absent.
	 */
	private static Batsman parseBatsman(Node node) {
		Batsman batsman = null;
		try {
			String name = node.getFirstChild().getNodeValue();
			String number  = getAttribute(node.getAttributes(), "Number");
			String howOut = getAttribute(node.getAttributes(), "Howout");
			String runs = getAttribute(node.getAttributes(), "Runs");
			String ballsFaced = getAttribute(node.getAttributes(), "BallsFaced");
			String fours = getAttribute(node.getAttributes(), "Fours");
			String sixes = getAttribute(node.getAttributes(), "Sixes");
			String wicketNo = getAttribute(node.getAttributes(), "Wicketno");
			String striker = getAttribute(node.getAttributes(), "Striker");
			String batsman_id = getAttribute(node.getAttributes(), "Batsman_Id");
			String dismissal = getAttribute(node.getAttributes(), "Dismissal");
			String bowler_id = getAttribute(node.getAttributes(), "Bowler_Id");
			batsman = new Batsman(name, number, howOut, runs, ballsFaced, fours, sixes, wicketNo, striker, batsman_id, dismissal, bowler_id);
		} catch (Exception e) {
		}
		return batsman;
	}
	
	private static MatchDetail parseMatchDetail(Node node) {
		return node != null ? new MatchDetail(node) : null;
	}

	public MatchScorecard getScorecard() {
		return scorecard;
	}

	/**
	 * Encodes the body as UTF-8 bytes for the DOM parser. SAX errors are rethrown as IOException,
	 * while a configuration error is only printed and leaves scorecard as it was.
	 */
	@Override
	public boolean accept(String content) throws IOException {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
		try {
			scorecard = parseScorecard(inputStream);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			throw new IOException(e);
		}
		// The result is false whether or not parsing succeeded; success shows only through
		// getScorecard.
		return false;
	}

}
