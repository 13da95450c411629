/*
 * Checks how FeedParser turns its compact JSON feed into MediaGroup lists: which entries become
 * groups, which streams are kept, how links are titled and pictured, and when groups are sorted by
 * rank. Each check builds a fresh parser on the Robolectric application through parse and reads
 * the groups back. links flattens each StreamLink into one string, so a whole group compares in
 * one assertion, and the private picture fields are read by reflection.
 */
package com.daltemex.cricketlive.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

    /**
     * Built with a null first argument; accept must return true for each JSON here before its
     * groups are read.
     */
    private static ArrayList<MediaGroup> parse(String json) {
        FeedParser parser = new FeedParser(null, RuntimeEnvironment.getApplication());
        assertTrue(parser.accept(json));
        return parser.getGroups();
    }

    /** The image a group or link was given; nothing in the app reads it back. */
    private static Object image(Object groupOrLink) throws Exception {
        // The field name depends on the type: "image" for a MediaGroup, "quality" for anything
        // else; getDeclaredField sees only fields declared on that class itself.
        Field field = groupOrLink.getClass().getDeclaredField(groupOrLink instanceof MediaGroup ? "image" : "quality");
        field.setAccessible(true);
        return field.get(groupOrLink);
    }

    private static List<String> links(MediaGroup group) throws Exception {
        List<String> links = new ArrayList<>();
        for (StreamLink link : group.getLinks()) {
            links.add(link.getTitle() + " " + link.getUrl() + " " + image(link) + (link.isDisabled() ? " off" : ""));
        }
        return links;
    }

    private static List<String> names(List<MediaGroup> groups) {
        return groups.stream().map(MediaGroup::getName).collect(Collectors.toList());
    }

    @Test
    public void entryKindsKeepOrDropStreamsAndTitleAndPictureThem() throws Exception {
        // Without a player list, A keeps only its http streams a1 and a4, and the YouTube and vt
        // entries make no group. B is read from the m1/u1/n1 keys and keeps its rtmp link as well,
        // with both links marked off. A group's first link takes the n name and later ones take
        // their 1-based place in u, as "A [4]". A plain l value gets the lb base and .jpg added,
        // while a full URL as the second l item is used as it is.
        ArrayList<MediaGroup> groups = parse("{\"lb\":{\"u\":\"http://img/\"},\"d\":["
                + "{\"m\":\"A\",\"u\":\"http://a1, rtmp://a2 ,mms://a3,http://a4\",\"n\":\"A HD\",\"l\":\"pic\",\"zp\":5},"
                + "{\"m\":\"Tube\",\"u\":\"http://www.youtube.com/v\"},{\"m\":\"Vt\",\"u\":\"http://v\",\"vt\":1},"
                + "{\"m1\":\"B\",\"u1\":\"rtmp://b1,http://b2\",\"n1\":\"B one\",\"l\":\"x,http://i/y.png\",\"zp\":7}]}");
        assertEquals(Arrays.asList("A", "B"), names(groups));
        assertEquals(Arrays.asList("A HD http://a1 http://img/pic.jpg", "A [4] http://a4 http://img/pic.jpg"), links(groups.get(0)));
        assertEquals(Arrays.asList("B one rtmp://b1 http://img/x.jpg off", "B [2] http://b2 http://i/y.png off"), links(groups.get(1)));
        // Ranks are 5 for A and 0 for B, and each group's picture is the same as its first link's.
        assertEquals(Arrays.asList(5, 0, "http://img/pic.jpg", "http://img/x.jpg"),
                Arrays.asList(groups.get(0).getRank(), groups.get(1).getRank(), image(groups.get(0)), image(groups.get(1))));

        // With a player list every stream is kept.
        assertEquals(Arrays.asList("A [1] http://a1 null", "A [2] rtmp://a2 null", "A [3] mms://a3 null"),
                links(parse("{\"pl\":\"p/p.Play\",\"d\":[{\"m\":\"A\",\"u\":\"http://a1,rtmp://a2,mms://a3\"}]}").get(0)));
    }

    @Test
    public void groupsGoByRankOnlyWithAPlayerListOfWhichNoneIsInstalled() {
        // A shared tail of three groups with ranks 5, none and 1; without pl they stay in feed
        // order A, C, B.
        String groups = "\"d\":[{\"m\":\"A\",\"u\":\"http://a\",\"zp\":5},{\"m\":\"C\",\"u\":\"http://c\"},{\"m\":\"B\",\"u\":\"http://b\",\"zp\":1}]}";
        assertEquals(Arrays.asList("A", "C", "B"), names(parse("{" + groups)));
        // With a player list whose activity is not installed, the groups come as B (1), A (5),
        // then C, which has no rank.
        assertEquals(Arrays.asList("B", "A", "C"), names(parse("{\"pl\":\"p.one/p.one.Play\"," + groups)));

        // Registering the listed activity makes it installed, and the groups go back to feed
        // order.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("p.one", "p.one.Play"));
        assertEquals(Arrays.asList("A", "C", "B"), names(parse("{\"pl\":\"p.one/p.one.Play\"," + groups)));
    }
}
