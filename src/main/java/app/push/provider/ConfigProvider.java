package app.push.provider;

/**
 * Contract for a type that can materialize a {@link PushConfig}.
 */
public interface ConfigProvider {
    /**
     * Returns a {@link PushConfig} instance.
     *
     * @return the {@link PushConfig}
     */
    PushConfig getConfig();
}
