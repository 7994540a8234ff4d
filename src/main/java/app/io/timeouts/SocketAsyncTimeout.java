/*
 * Binds an okio AsyncTimeout to one socket. When the timeout fires, k() closes that socket, and l
 * turns an optional cause into a SocketTimeoutException with the message "timeout".
 */
package app.io.timeouts;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.AsyncTimeout;
import okio.Okio;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    public final IOException l(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause is allowed, and the exception is then returned without one.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // okio.AsyncTimeout
    public final void k() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            // Close failures are logged at WARNING and not rethrown, so the caller of k() carries
            // on.
            OkioLogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError e2) {
            // An AssertionError is logged and swallowed only when Okio.c accepts it; any other
            // AssertionError is rethrown.
            if (Okio.c(e2)) {
                OkioLogHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e2);
                return;
            }
            throw e2;
        }
    }
}
