/*
 * Callback that hands an android.location.Location back to its requester.
 */
package com.normeto.app.listener;

import android.location.Location;

public interface LocationCallBackListener {
    void getLocation(Location location);
}
