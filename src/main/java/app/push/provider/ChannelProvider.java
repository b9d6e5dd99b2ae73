package app.push.provider;

/**
 * Contract for a type that can provide a {@link PushChannel}.
 */
public interface ChannelProvider {
    /**
     * Returns the push channel.
     *
     * @return the {@link PushChannel}
     */
    PushChannel getChannel();
}
