/*
 * Chains several transformations into one, applying them in order and feeding each output to the
 * next. Equality, hash and disk cache key all come from the ordered list, so the same
 * transformations in another order form a different key.
 */
package engine.key;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformationArr) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each member writes its part of the key in list order, so order changes the digest.
        Iterator it = this.transformations.iterator();
        while (it.hasNext()) {
            ((Transformation) it.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final Resource transform(com.bumptech.glide.GlideContext context, Resource resource, int i, int i2) {
        Resource resource2 = resource;
        Iterator it = this.transformations.iterator();
        while (it.hasNext()) {
            Resource transform = ((Transformation) it.next()).transform(context, resource2, i, i2);
            // Intermediate results are recycled once replaced. With A then B on input R0, A gives
            // R1, then B gives R2 and R1 is recycled. The caller's input and the final result are
            // never recycled, nor is a step whose output is its input.
            if (resource2 != null && !resource2.equals(resource) && !resource2.equals(transform)) {
                resource2.recycle();
            }
            resource2 = transform;
        }
        return resource2;
    }
}
