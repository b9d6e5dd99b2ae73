/*
 * Unchecked exception reporting a failed aspect initialization, exposing its cause both as a
 * public field and through getCause.
 */
package app.exception;

/**
 * Thrown if initializing com.googlecode.mp4parser.RequiresParseDetailAspect fails.
 */
@SuppressWarnings("serial")
public final class InitializationException extends RuntimeException {
    public final Throwable cause;

    public InitializationException(final Throwable cause) {
        // A null cause yields the bare class name as the message; otherwise the cause's text is
        // appended to it.
        super(cause == null
                ? "com.googlecode.mp4parser.RequiresParseDetailAspect"
                : "Exception while initializing com.googlecode.mp4parser.RequiresParseDetailAspect: " + cause);
        this.cause = cause;
    }

    /**
     * Overridden because the superclass constructor got only a message, so Throwable's own cause
     * slot stays unset.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }
}
