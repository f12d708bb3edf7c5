/*
 * Packs two session actions into one Function0 chosen by kind. Kind 0 is built with a RadioSession
 * and handles a PTT press. Kind 1 is built with a RelayGroup and moves the running service's
 * session to that group's id. The all flag means all-call for a press and skips the group pick
 * when set.
 */
package app.radio;

import app.audio.TalkControl;
import com.evtetro.fronteravoz.RadioService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Session actions: start a PTT press (optionally all-call) and pick a talk group. */
public final class PttTask implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean all;

    public PttTask(RadioSession session, boolean allCall) {
        this.kind = 0;
        this.target = session;
        this.all = allCall;
    }

    public PttTask(boolean allCall, RelayGroup group) {
        this.kind = 1;
        this.all = allCall;
        this.target = group;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { // Press: request the floor. All-call needs V2 and a talk group that allows it.
                RadioSession s = (RadioSession) target;
                RadioState st = s.state;
                if (st.phase == LinkState.LIVE) {
                    boolean allCall2 = all;
                    if (allCall2) {
                        if (st.proto != ProtocolVersion.V2) {
                            s.radioService.reportError("allcall_not_allowed");
                            return Unit.INSTANCE;
                        }
                        RelayGroup findTalkGroup = st.findTalkGroup();
                        // Both all-call failures report the same error code and leave all PTT
                        // state untouched.
                        if (findTalkGroup == null || !findTalkGroup.allcall) {
                            s.radioService.reportError("allcall_not_allowed");
                            return Unit.INSTANCE;
                        }
                    }
                    // Every accepted press in LIVE raises failureCount and zeroes the sequence and
                    // timestamp counters that OpusSendTask reads, even when the controller is not
                    // IDLE.
                    s.failureCount++;
                    s.lastAckMs = 0L;
                    s.connectStartMs = 0L;
                    PttController ptt = s.pendingState;
                    List messages;
                    // A press while not IDLE sends no ptt_start; the queue and granted flag are
                    // reset only when a new request starts.
                    if (ptt.state != PttState.IDLE) {
                        messages = EmptyList.INSTANCE;
                    } else {
                        ptt.state = PttState.REQUESTING;
                        ptt.talking = allCall2;
                        ptt.queue.clear();
                        ptt.granted = false;
                        messages = CollectionsKt.listOf(new TextMessage(allCall2 ? "{\"type\":\"ptt_start\",\"allcall\":true}" : "{\"type\":\"ptt_start\"}"));
                    }
                    s.dispatchEvents(messages);
                    // Sets backgroundSinceMs 60 s ahead (for example, 1000000 becomes 1060000) and
                    // publishes, whether or not a request was sent.
                    s.backgroundSinceMs = ((Number) s.clock.invoke()).longValue() + 60000;
                    s.publishState();
                }
                return Unit.INSTANCE;
            }
            default: // Group pick: unless flagged, make it the running session's talk group.
                if (!all) {
                    int selected = ((RelayGroup) target).groupId;
                    // Goes through the globally held service rather than a captured session; when
                    // there is no service, the pick is ignored.
                    RadioService radioService2 = TalkControl.service;
                    if (radioService2 != null) {
                        RadioSession s2 = radioService2.session;
                        if (s2 == null) {
                            // A service whose session is not yet set makes this throw.
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        // SelectTalk runs on the session's executor, not on the calling thread.
                        s2.runOnExecutor(new SelectTalk(s2, selected));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
