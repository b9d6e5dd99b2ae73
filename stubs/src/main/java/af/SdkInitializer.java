package af;

import android.app.Application;

/**
 * Stand-in for an unnamed third-party SDK that MainActivity starts ("初始化第三方 SDK"); nothing
 * tells what it is, so starting it does nothing.
 */
public class SdkInitializer {
    public static SdkInitializer with(Application application) {
        return new SdkInitializer();
    }

    public void init() {
    }
}
