/*
 * Tests scorecard and commentary parsing rules. ScorecardParser reads an XML scorecard into a
 * MatchScorecard, whose innings map and summary are then checked. pickedBowlers builds a
 * MatchScorecard directly to see which bowlers its summary picks. CommentaryParser reads a ~ and |
 * delimited commentary feed; the same feed is parsed with the flag off and on to compare the run
 * and wicket wording each adds.
 */
package com.daltemex.cricketlive.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.daltemex.cricketlive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScorecardRulesTest {

    /**
     * The lists hold Batsman or Bowler objects, and anything that is not a Batsman is cast to
     * Bowler.
     */
    private static List<String> names(List<?> players) {
        List<String> names = new ArrayList<>();
        for (Object player : players) {
            names.add(player instanceof Batsman ? ((Batsman) player).getName() : ((Bowler) player).getName());
        }
        return names;
    }

    /** The overs of the bowlers MatchScorecard picks from bowlers given as name, overs, name, overs... */
    private static List<String> pickedBowlers(String... bowlers) {
        ArrayList<Object> all = new ArrayList<>();
        for (int i = 0; i < bowlers.length; i += 2) {
            // Only name and overs are set; every other Bowler field is null.
            all.add(new Bowler(bowlers[i], null, bowlers[i + 1], null, null, null, null, null, null, null, null));
        }
        List<String> overs = new ArrayList<>();
        // The Scorecard has no batters, and every other MatchScorecard argument is null, yet
        // getSummary must still pick bowlers from it.
        for (Object bowler : new MatchScorecard(new Scorecard(new ArrayList<>(), all, null, null, null, ""), null, null, null, null).getSummary().getBowlers()) {
            overs.add(((Bowler) bowler).getOvers());
        }
        return overs;
    }

    @Test
    public void scorecardKeepsPlayedInningsListsDidNotBatAndPicksCurrentBattersAndBowlers() throws Exception {
        ScorecardParser parser = new ScorecardParser();
        // Only the first innings has players: A is out, B not out, C batting, D has no Howout and
        // E an empty one.
        parser.accept("<Scorecard><Matchdetail Status=\"Play in Progress\"/><FirstInnings><FIBatsmen>"
                + "<Batsman Howout=\"c X b Y\">A</Batsman><Batsman Howout=\"Not Out\">B</Batsman><Batsman Howout=\"BATTING\">C</Batsman>"
                + "<Batsman>D</Batsman><Batsman Howout=\"\">E</Batsman></FIBatsmen><FIBowlers><Bowler>F</Bowler></FIBowlers></FirstInnings>"
                + "<SecondInnings><SIBatsmen/><SIBowlers/></SecondInnings></Scorecard>");
        MatchScorecard card = parser.getScorecard();
        // The empty second innings is left out, so the map holds only key "1" and the count is 1.
        assertEquals("[1] 1", card.getInnings().keySet() + " " + card.getInningsCount());
        Scorecard first = card.getInnings().get("1");
        assertEquals(Arrays.asList("A", "B", "C"), names(first.getBatters()));
        // Batsmen with a missing or empty Howout are named as did-not-bat and joined with ", ".
        assertEquals("D, E", first.getDidNotBat());
        assertSame(first, card.getSummary().getInnings());
        // The summary uses the first innings and keeps only the batters whose Howout is Not Out or
        // BATTING, which are B and C.
        assertEquals(Arrays.asList("B", "C"), names(card.getSummary().getBatters()));
        assertEquals(Arrays.asList("F"), names(card.getSummary().getBowlers()));

        // Where X and Y sit among a blank and a null name, their overs 2 and 4 are picked; where
        // no bowler has a name, the first two, overs 1 and 2, are picked.
        assertEquals(Arrays.asList("2", "4"), pickedBowlers("", "1", "X", "2", null, "3", "Y", "4"));
        assertEquals(Arrays.asList("1", "2"), pickedBowlers("", "1", null, "2", "", "3"));
    }

    @Test
    public void commentaryIsDecodedIntoBallsWithIconsAndRunOrWicketWordingUnlessTheNoteSaysIt() throws Exception {
        // Each ball is id~over~result~detail~note, balls are split by |, notes are URL-encoded
        // (%2C is a comma, + a space), and the last ball has no note.
        String feed = "&commentary=1~3.1~4~A to B~four+runs%2C+cut|2~3.2~W~A to C~caught|3~3.3~6~A to D~over+long+on"
                + "|4~3.4~0~A to D~no+run|5~3.5~1~A to D";
        List<String> notLive = new ArrayList<>();
        List<String> live = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        // Both parsers read the same feed, so only the constructor flag can differ between the two
        // wording lists.
        CommentaryParser parser = new CommentaryParser(false);
        CommentaryParser liveParser = new CommentaryParser(true);
        parser.accept(feed);
        liveParser.accept(feed);
        for (int i = 0; i < 5; i++) {
            notLive.add(((CommentaryBall) parser.getBalls().get(i)).getCommentary());
            live.add(((CommentaryBall) liveParser.getBalls().get(i)).getCommentary());
            icons.add(((CommentaryBall) parser.getBalls().get(i)).getIconResId());
        }
        assertEquals(5, parser.getBalls().size());
        CommentaryBall first = (CommentaryBall) parser.getBalls().get(0);
        assertEquals(Arrays.asList("3.1", "A to B", "four runs, cut"), Arrays.asList(first.getBall(), first.getDetail(), first.getNote()));
        // Only the 4, W and 6 results get an icon; results 0 and 1 give 0.
        assertEquals(Arrays.asList(R.drawable.ic_four_runs, R.drawable.ic_wicket, R.drawable.ic_six_runs, 0, 0), icons);
        // With the flag off, run wording is left out where the note already says it ("four runs",
        // "no run") and a wicket adds nothing; with it on, every ball gets wording, and a wicket
        // gets " OUT!!!".
        assertEquals(Arrays.asList("", "", ", 6 runs", "", ", 1 run"), notLive);
        assertEquals(Arrays.asList(", 4 runs", " OUT!!!", ", 6 runs", ", no run", ", 1 run"), live);
    }
}
