/*
 * An IOException whose message adds the status, e.g. ("Timeout", 408) gives "Timeout, status code:
 * 408", keeping the cause.
 */
package engine.key;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;

    public HttpStatusException(int i, String str, IOException iOException) {
        super(str + ", status code: " + i, iOException);
    }
}
