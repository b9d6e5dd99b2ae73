/*
 * Names a setting with a default value and an updater that writes the value into a cache-key
 * digest. Two options are equal when their keys match, whatever their defaults or updaters.
 */
package engine.key;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Used by of(), so those options add nothing to a disk cache key.
     */
    public static final CacheKeyUpdater<Object> NO_OP_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
            // Leaves the digest unchanged.
        }
    };
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so the bytes, once set, are seen by
     * other threads.
     */
    public volatile byte[] cachedKeyBytes;
    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater<T> updater;

    public Option(String str, T obj, CacheKeyUpdater<T> cacheKeyUpdater) {
        // A null or empty key is rejected because the key alone gives the option its identity.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.defaultValue = obj;
        this.updater = cacheKeyUpdater;
    }

    /**
     * Takes the default value first and the key second.
     */
    public static Option of(Object obj, String str) {
        return new Option<>(str, obj, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        // Options sharing a key are equal, so one can replace another's entry in an Options map.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.c_2.c(new StringBuilder("Option{key='"), this.key, "'}");
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] bArr, T obj, MessageDigest messageDigest);
    }
}
