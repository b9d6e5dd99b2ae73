/*
 * Declares a chunk source that is built by a nested factory from a manifest, a period index,
 * adaptation set indices and a track selection, and that later accepts a replacement manifest and
 * a new track selection.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

public interface a_2 extends ChunkSource {

  interface a_3 {

    /**
     * Takes everything needed to build one instance for a single period: the adaptation sets to
     * read from, the track type, a clock offset and whether to add an event-message track.
     */
    c_2 a(
        LoaderErrorThrower manifestLoaderErrorThrower,
        q8.b_2 manifest,
        int periodIndex,
        int[] adaptationSetIndices,
        com.google.android.exoplayer2.trackselection.c_2 trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        ArrayList closedCaptionFormats,
        d_2.c_2 playerEmsgCallback,
        TransferListener transferListener);
  }


  /**
   * Takes the replacement manifest together with the index of the period within it.
   */
  void e(q8.b_2 newManifest, int periodIndex);


  void b(com.google.android.exoplayer2.trackselection.c_2 trackSelection);
}
