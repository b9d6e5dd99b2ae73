/*
 * Describes where ad groups sit in a piece of content: the constructor copies the given group
 * times and pairs each with an empty AdGroup, and NONE is the instance with no groups. AdGroup
 * keeps per-ad states, URIs and durations in parallel arrays and can find the next ad still in
 * state 0 or 1. Both classes compare and hash by value over all their fields.
 */
package app.ads;

import android.net.Uri;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final int adGroupCount;

    public final long contentDurationUs;
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;

    public static final class AdGroup {
          //状态
        public final int[] states;
         //链接
        public final Uri[] uris;
         //持续时间单位 us
        public final long[] durationsUs;
        public final int count;

        public AdGroup() {
            int[] states = new int[0];
            Uri[] uris = new Uri[0];
            long[] durationsUs = new long[0];
            this.count = -1;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        /**
         * Scans forward from i + 1 and stops at the first ad whose state is 0 or 1, returning
         * states.length when none remains; with the empty arrays the constructor sets,
         * getNextAdIndex(-1) returns 0.
         */
        public int getNextAdIndex(int i) {
            int nextIndex = i + 1;
            while (true) {
                if (nextIndex < this.states.length) {
                    if (this.states[nextIndex] == 0 || this.states[nextIndex] == 1) {
                        break;
                    }
                    nextIndex++;
                } else {
                    break;
                }
            }
            return nextIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) obj;
            return this.count == adGroup.count && Arrays.equals(this.uris, adGroup.uris) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs);
        }

        @Override
        public int hashCode() {
            int hashCode = ((this.count * 31) + Arrays.hashCode(this.uris)) * 31;
            hashCode = (hashCode + Arrays.hashCode(this.states)) * 31;
            return hashCode + Arrays.hashCode(this.durationsUs);
        }
    }

    public AdPlaybackState(long... adGroupTimesUs) {
        int length = adGroupTimesUs.length;
        this.adGroupCount = length;
        // Copied so later writes to the caller's array do not change this state; calling with no
        // arguments gives zero groups, as NONE does.
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, length);
        this.adGroups = new AdGroup[length];
        for (int i = 0; i < length; i++) {
            this.adGroups[i] = new AdGroup();
        }
        this.contentDurationUs = -9223372036854775807L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        return this.adGroupCount == adPlaybackState.adGroupCount && this.contentDurationUs == adPlaybackState.contentDurationUs && Arrays.equals(this.adGroupTimesUs, adPlaybackState.adGroupTimesUs) && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public int hashCode() {
        int i = this.adGroupCount * 31;
        // The i + 0 term adds nothing and the cast keeps only the low 32 bits of
        // contentDurationUs, so durations differing only in the high bits hash alike; adGroups
        // hash element by element through AdGroup.hashCode.
        return ((((((i + 0) * 31) + ((int) this.contentDurationUs)) * 31) + Arrays.hashCode(this.adGroupTimesUs)) * 31) + Arrays.hashCode(this.adGroups);
    }
}
