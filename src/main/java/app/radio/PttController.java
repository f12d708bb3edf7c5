package app.radio;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.ArrayDeque;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

public final class PttController {
    public String target;
    public final String speakerName;

    public final int queueLimit = 64;

    public PttState state = PttState.IDLE;
    public final ArrayDeque queue = new ArrayDeque();
    public boolean granted = false;
    public boolean talking = false;

    public PttController(String speakerName) {
        this.speakerName = speakerName;
    }

    /**
     * Releases the PTT: from HOLDING, or from REQUESTING while not yet granted (which also clears the
     * queue), the state returns to IDLE and a ptt_stop message is returned. Otherwise nothing is sent.
     */
    public final List stopTalking() {
        TextMessage message;
        int ordinal = this.state.ordinal();
        List out;
        if (ordinal != 0) {
            PttState pttState = PttState.IDLE;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // This is reached only if a PttState constant is added and not handled here.
                    throw new NoWhenBranchMatchedException();
                }
                this.state = pttState;
                TextMessage message2 = new TextMessage("{\"type\":\"ptt_stop\"}");
                out = CollectionsKt.listOf(message2);
            } else if (!this.granted) {
                this.state = pttState;
                this.queue.clear();
                message = new TextMessage("{\"type\":\"ptt_stop\"}");
                out = CollectionsKt.listOf(message);
            } else {
                // While REQUESTING and already granted, nothing is sent and the state stays
                // REQUESTING.
                out = EmptyList.INSTANCE;
            }
        } else {
            out = EmptyList.INSTANCE;
        }
        return out;
    }
}
