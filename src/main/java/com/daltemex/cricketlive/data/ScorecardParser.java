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
	
	private Scorecard2 scorecard;
	
	private static Scorecard parseInnings(NodeList firstInnings, String batters, String bowlers, String extras, String equation) {
		try {
			Node innings = firstInnings.item(0);
			InningsInfo inningsInfo  = parseInningsInfo(innings);
			NodeList innings1nodes = innings.getChildNodes();
			Node battersNode = findChild(innings1nodes, batters);
			Node bowlersNode = findChild(innings1nodes, bowlers);
			Extras extrasNode = parseExtras(findChild(innings1nodes, extras));
			InningsSummary equationNode = parseEquation(findChild(innings1nodes, equation));
			if (battersNode != null && bowlersNode != null) {
				StringBuffer dnbBuffer = new StringBuffer();
				ArrayList batterz = parseBatsmen(battersNode, dnbBuffer);
				ArrayList bowlerz = parseBowlers(bowlersNode);
				Scorecard bundle = new Scorecard(batterz, bowlerz, equationNode, extrasNode, inningsInfo, dnbBuffer.toString());
				return bundle; 
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	
	
	public static Scorecard2 parseScorecard(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder build = factory.newDocumentBuilder();
		Document document = build.parse(inputStream);
		MatchDetail matchDetail = parseMatchDetail(document.getElementsByTagName("Matchdetail").item(0));
		NodeList firstInnings = document.getElementsByTagName("FirstInnings");
		NodeList secondInnings = document.getElementsByTagName("SecondInnings");
		NodeList thirdInnings = document.getElementsByTagName("ThirdInnings");
		NodeList fourthInnings = document.getElementsByTagName("FourthInnings");
		
		Scorecard first = null;
		Scorecard second = null;
		Scorecard third = null;
		Scorecard fourth = null;
		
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
		
		try {
			inputStream.close();
		} catch (Exception e) {
		}
		
		return new Scorecard2(first, second, third, fourth, matchDetail);
		
	}
	
	private static InningsInfo parseInningsInfo(Node node) {
		try {
			return new InningsInfo(node);
		} catch (Exception e) {
		}
		return null;
	}
	
	public static String getAttribute(NamedNodeMap nodeMap, String key) {
		String value = null;
		Node attribute = nodeMap.getNamedItem(key);
		if (attribute != null) {
			value = attribute.getNodeValue();
		}
		return value;
	}

	private static ArrayList parseBatsmen (Node node, StringBuffer dnbBuffer) {
		NodeList batsmen  = node.getChildNodes();
		ArrayList batsmen1 = new ArrayList();
		try {
			for (int i = 0; i < batsmen.getLength(); i ++) {
				Batsman batsman = parseBatsman(batsmen.item(i));
				if (batsman != null) {
					if (!TextUtils.isEmpty(batsman.getHowOut())) {
						batsmen1.add(batsman);
					} else {
						// players without a dismissal entry are collected as a comma separated list
						try {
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
		return batsmen1;
	}
	
	private static Node findChild(NodeList innings, String name) {
		for (int i = 0; i < innings.getLength(); i ++) {
			Node node = innings.item(i);
			if (node.getNodeName().equals(name)) {
				return node;
			}
		}
		return null;
	}
	
	private static com.daltemex.cricketlive.data.InningsSummary parseEquation(Node equationNode) {
		com.daltemex.cricketlive.data.InningsSummary inningsSummary  = null;
		try {
			inningsSummary = new com.daltemex.cricketlive.data.InningsSummary(equationNode);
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
		NodeList bowlers  = bowlersNode.getChildNodes();
		ArrayList bowlers1 = new ArrayList();
		try {
			for (int i = 0; i < bowlers.getLength(); i ++) {
				Bowler batsman = parseBowler(bowlers.item(i));
				if (batsman != null) {
					bowlers1.add(batsman);
				}
			}
		} catch (Exception e2) {
		}
		return bowlers1;
	}
	
	private static Bowler parseBowler(Node node) {
		Bowler batsman = null;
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
			batsman = new Bowler(name, number, overs, maidens, runsGiven, wickets, noballs, wides, bowlers, bowling, bowler_id);
		} catch (Exception e) {
		}
		return batsman;
	}
	
	private static Batsman parseBatsman(Node node) {
		Batsman batsman = null;
		try {
			String name = node.getFirstChild().getNodeValue();
			String numberOfDismissals  = getAttribute(node.getAttributes(), "Number");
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
			batsman = new Batsman(name, numberOfDismissals, howOut, runs, ballsFaced, fours, sixes, wicketNo, striker, batsman_id, dismissal, bowler_id);
		} catch (Exception e) {
		}
		return batsman;
	}
	
	private static MatchDetail parseMatchDetail(Node node) {
		return node != null ? new MatchDetail(node) : null;
	}

	public Scorecard2 getScorecard() {
		return scorecard;
	}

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
		return false;
	}

}
