/*
 * An okhttp Task that drives one RealWebSocket. Each run calls socket.m() and reports a failure to
 * the socket.
 */
package app.net.websocket;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.ws.RealWebSocket;

public final class WebSocketWriterTask extends Task {
    public final RealWebSocket socket;

    @Override
    public final long b() {
        try {
            // Returns 0 when socket.m() is true, and -1 when it is false or throws.
            if (this.socket.m()) {
                return 0;
            }
            return -1;
        } catch (IOException e) {
            // The IOException goes to socket.g with a null second argument before the task returns
            // -1.
            this.socket.g(e, null);
            return -1;
        }
    }

    public WebSocketWriterTask(RealWebSocket realWebSocket) {
        // The task name is RealWebSocket.d of the socket followed by " writer"; the flag is true.
        super(RealWebSocket.d(realWebSocket) + " writer", true);
        this.socket = realWebSocket;
    }
}
