package engine.key;

import engine.Resource;

public interface Transformation<T> extends Key {
    /**
     * As a Key, each transformation feeds the disk cache key. It may return its input unchanged.
     */
    Resource transform(com.bumptech.glide.d_2 context, Resource resource, int i, int i2);
}
