/*
 * Turns a source of type T into a Resource<Z> given two ints and Options; handles reports whether
 * that source and those options are supported.
 */
package engine.key;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T t, int i, int i2, Options options) throws IOException;

    boolean handles(T t, Options options) throws IOException;
}
