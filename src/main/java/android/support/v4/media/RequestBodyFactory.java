package android.support.v4.media;

import okhttp3.RequestBody;

/** The release-check body of a module, as d_2.f. */
public class RequestBodyFactory {

    public static RequestBody create(int moduleId) {
        return d_2.f(moduleId);
    }
}
