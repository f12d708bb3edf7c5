/*
 * Relays OkHttp WebSocket callbacks onto the session executor as work units that carry the
 * generation number of the connection they came from, so the receiving code can discard callbacks
 * from a replaced socket. Text and binary messages become FrameHandler units of kind 1 and 0.
 * Closing and closed notices become StatusDispatch units tagged 0 and 1. The open callback becomes
 * a LiveTimerStart holding the start time. A failure is first classified as a transport error or
 * an HTTP rejection, then posted as a kind 2 FrameHandler unit.
 */
package app.radio;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import kotlin.text.StringsKt;

/**
 * Turns socket failures into events that run on the session executor.
 * The other listener callbacks are handed there too, tagged with this connection's generation.
 */
public final class FailureHandler extends WebSocketListener {
    public final RadioSession session;
    /**
     * Stamped on every posted unit; handlers compare it with the session's current generation.
     */
    public final int generation;
    /**
     * Handed unchanged to the LiveTimerStart posted when the socket opens.
     */
    public final long startedAt;

    public FailureHandler(int gen, long started, RadioSession sess) {
        this.session = sess;
        this.generation = gen;
        this.startedAt = started;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.session.runOnExecutor(new LiveTimerStart(this.generation, this.startedAt, this.session));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        this.session.runOnExecutor(new FrameHandler(this.generation, this.session, text, 1));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        this.session.runOnExecutor(new FrameHandler(this.generation, this.session, bytes, 0));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        this.session.runOnExecutor(new StatusDispatch(this.generation, this.session, code, reason, 0));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.session.runOnExecutor(new StatusDispatch(this.generation, this.session, code, reason, 1));
    }

    @Override
    public void onFailure(WebSocket l, Throwable e, Response response) {
        String str = "";
        SocketEvent ev;
        // A missing response, or a 101 Switching Protocols response (the upgrade succeeded), means
        // the failure happened on the transport, so only the exception is reported; e.g. a
        // SocketTimeoutException with no message becomes "SocketTimeoutException: ".
        if (response == null || response.code() == 101) {
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            String str2 = simpleName + ": " + (message == null ? str : message);
            ev = new TransportError(str2);
        } else {
            // Any other status is an HTTP rejection: the body is read in full and cut to its first
            // 400 characters, and a missing or unreadable body leaves the empty string.
            try {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String txt = responseBody.string();
                    str = StringsKt.take(txt, 400);
                }
            } catch (Exception exception) {
                // an unreadable body is reported as empty
            }
            // Both header values are null when the response lacks them.
            String hdr = "x-ft-groups";
            String g = response.header(hdr);
            hdr = "x-ft-billing";
            String b = response.header(hdr);
            HttpEvent httpEvent = new HttpEvent(response.code(), str, g, b);
            ev = httpEvent;
        }
        // Kind 2 sends the event to FrameHandler's failure branch.
        FrameHandler act = new FrameHandler(this.generation, this.session, ev, 2);
        this.session.runOnExecutor(act);
    }
}
