/*
 * Maps Option objects to chosen values and acts as a Key for caching. get falls back to an
 * option's default, and updateDiskCacheKey lets every stored option write its key bytes and value
 * into a digest.
 */
package engine.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;
import collection.IndexedMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public final <T> T get(Option<T> option) {
        IndexedMap map = this.values;
        // containsKey is checked first, so a null that was stored returns null instead of the
        // default.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedMap map = this.values;
            // Walks the map by index up to its size, visiting each stored option once.
            if (i >= map.size) {
                return;
            }
            Option option = (Option) map.keyAt(i);
            Object m = this.values.valueAt(i);
            Option.CacheKeyUpdater cacheKeyUpdater = option.updater;
            // The key bytes are stored on the Option itself, so every Options map using it reuses
            // them after first encoding.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
            }
            // What is added depends on the updater; NO_OP_UPDATER adds nothing for that option.
            cacheKeyUpdater.update(option.cachedKeyBytes, m, messageDigest);
            i++;
        }
    }
}
