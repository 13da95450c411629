/*
 * Orders MediaGroup objects by ascending getRank. A null on either side compares as equal, and
 * compare throws ClassCastException for anything that is not a MediaGroup.
 */
package com.daltemex.cricketlive.ui2;

import com.daltemex.cricketlive.data.MediaGroup;

import java.util.Comparator;

public class RankComparator implements Comparator {

	public int compareRank(MediaGroup a, MediaGroup b) {
		int result = 0;
		if (a != null && b != null) {
			if (a.getRank() > b.getRank()) {
				result = 1;
			} else if (a.getRank() != b.getRank()) {
				result = -1;
			}
		}
		return result;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareRank(((MediaGroup) a), ((MediaGroup) b));
	}

}
