/*
 * A Key that maps a Resource to a new one, so it also shapes cache keys.
 */
package engine.key;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    Resource transform(com.bumptech.glide.GlideContext context, Resource resource, int i, int i2);
}
