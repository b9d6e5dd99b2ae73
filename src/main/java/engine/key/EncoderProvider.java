package engine.key;

import engine.Resource;

public interface EncoderProvider<T> extends JobGate<Resource<T>> {
    /**
     * Chooses the encoder according to the given options.
     */
    Encoder getEncoder(Options options);
}
