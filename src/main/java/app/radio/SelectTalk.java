/*
 * Function0 that selects a talk for a RadioSession and returns Unit. On a LIVE link using protocol
 * V2 it sends a select message over the session's WebSocket and leaves local state alone. In any
 * other case it stores the talk in a copied RadioState and calls publishState.
 */
package app.radio;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import okhttp3.WebSocket;

public final class SelectTalk implements Function0 {

    public final RadioSession relay;
    public final int talk;

    public SelectTalk(RadioSession relay, int talk) {
        this.relay = relay;
        this.talk = talk;
    }

    @Override
    public final Object invoke() {
        RadioSession session = this.relay;
        RadioState state = session.state;
        int talk = this.talk;

        if (state.phase == LinkState.LIVE && state.proto == ProtocolVersion.V2) {
            WebSocket wsClient = session.webSocket;

            // With no socket the select is dropped, and state is not touched either.
            if (wsClient != null) {
                StringBuilder builder = new StringBuilder();
                // For talk 7 the message is {"type":"select","talk":7}.
                builder.append("{\"type\":\"select\",\"talk\":");
                builder.append(talk);
                builder.append('}');
                wsClient.send(builder.toString());
            }
        } else {
            // session.state is reassigned before publishState, so the published state already
            // carries the new talk.
            session.state = RadioState.copy$default(
                    state,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    talk,
                    null,
                    0,
                    null,
                    false,
                    false,
                    false,
                    false,
                    0x7F7FFFF
            );
            session.publishState();
        }
        return Unit.INSTANCE;
    }
}
