package com.seldenex.android.module_library.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Guards a jump, keyed by the target screen's class name, against repeated taps: a key stays
 * marked from JumpTo until that screen is created (BaseActivity) or cleanJump releases it.
 */
public class RepeatJumpUtil {

    private static RepeatJumpUtil singleton;

    private final Set<String> jumping = new HashSet<>();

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
        return jumping.add(className);
    }

    public synchronized void cleanJump(String className) {
        jumping.remove(className);
    }
}
