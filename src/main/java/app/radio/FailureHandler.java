package app.radio;

import app.http.HttpResponse;
import app.http.ResponseBody;
import app.socket.Listener;
import kotlin.text.StringsKt;

/**
 * Turns socket failures into events that run on the session executor.
 */
public final class FailureHandler {
    public final RadioSession session;
    public final int generation;
    public final long startedAt;

    public FailureHandler(int gen, long started, RadioSession sess) {
        this.session = sess;
        this.generation = gen;
        this.startedAt = started;
    }

    public void onFailure(Listener l, Exception e, HttpResponse response) {
        String str = "";
        SocketEvent ev;
        // With no response, or after a 101 upgrade, the failure is a transport error. A null
        // message leaves "Name: " with nothing after it.
        if (response == null || response.code == 101) {
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            String str2 = simpleName + ": " + (message == null ? str : message);
            ev = new TransportError(str2);
        } else {
            try {
                ResponseBody responseBody = response.body;
                if (responseBody != null) {
                    String txt = responseBody.string();
                    // Only the first 400 characters of the body are kept.
                    str = StringsKt.take(txt, 400);
                }
            } catch (Exception exception) {
                // an unreadable body is reported as empty
            }
            String hdr = "x-ft-groups";
            String g = HttpResponse.header(response, hdr);
            hdr = "x-ft-billing";
            String b = HttpResponse.header(response, hdr);
            HttpEvent httpEvent = new HttpEvent(response.code, str, g, b);
            ev = httpEvent;
        }
        // Kind 2 reaches the failure branch. The generation check there drops failures from
        // replaced sockets.
        FrameHandler act = new FrameHandler(this.generation, this.session, ev, 2);
        this.session.runOnExecutor(act);
    }
}
