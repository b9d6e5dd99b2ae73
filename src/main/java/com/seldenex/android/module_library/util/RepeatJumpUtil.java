/*
 * Remembers, for each key, the time of the last accepted jump and refuses another jump under that
 * key for the next second. One shared instance serves all callers, and every method locks it, so a
 * check and its mark never interleave with another caller's.
 */
package com.seldenex.android.module_library.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards a jump, keyed by the target screen's class name, against repeated taps: a key stays
 * marked from JumpTo for one second, or until that screen is created (BaseActivity) or cleanJump
 * releases it, so a tap that ends in a refused input or a failed request can be made again.
 */
public class RepeatJumpUtil {

    private static RepeatJumpUtil singleton;

    private static final long INTERVAL = 1000;

    private final Map<String, Long> jumping = new HashMap<>();

    public static synchronized RepeatJumpUtil getSingleton() {
        if (singleton == null) {
            singleton = new RepeatJumpUtil();
        }
        return singleton;
    }

    /**
     * Returns false while a jump under this key is still pending, otherwise marks it and returns true.
     */
    public synchronized boolean JumpTo(String className) {
        long now = System.currentTimeMillis();
        Long last = jumping.get(className);
        // Example: a jump accepted at 5000 ms refuses a tap at 5400 (400 < 1000) and accepts one
        // at 6000, because 1000 is not below the interval.
        if (last != null && now - last < INTERVAL) {
            return false;
        }
        jumping.put(className, now);
        return true;
    }

    public synchronized void cleanJump(String className) {
        jumping.remove(className);
    }
}
