/*
 * A JobGate over Resource<T> that also chooses an Encoder from given Options.
 */
package engine.key;

import com.bumptech.glide.load.engine.Resource;

public interface EncoderProvider<T> extends JobGate<Resource<T>> {
    Encoder getEncoder(Options options);
}
