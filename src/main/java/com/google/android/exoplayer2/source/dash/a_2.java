package com.google.android.exoplayer2.source.dash;

import g9.d0_2;
import g9.i0_2;

import java.util.ArrayList;

import o8.f_2;

public interface a_2 extends f_2 {

  interface a_3 {

    /**
     * Builds a chunk source for one period's adaptation sets, given by index into the manifest.
     */
    c_2 a(
        d0_2 manifestLoaderErrorThrower,
        q8.b_2 manifest,
        int periodIndex,
        int[] adaptationSetIndices,
        com.google.android.exoplayer2.trackselection.c_2 trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        ArrayList closedCaptionFormats,
        d_2.c_2 playerEmsgCallback,
        i0_2 transferListener);
  }


  /**
   * Swaps in a refreshed manifest; periodIndex picks the period inside it.
   */
  void e(q8.b_2 newManifest, int periodIndex);


  void b(com.google.android.exoplayer2.trackselection.c_2 trackSelection);
}
