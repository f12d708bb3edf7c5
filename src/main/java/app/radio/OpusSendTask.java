/*
 * Runs one outgoing packet through the session. It reads the PTT controller held in pendingState,
 * takes the next sequence and timestamp from lastAckMs and connectStartMs, builds the relay frame
 * and hands the resulting messages to dispatchEvents. Nothing happens unless the phase is LIVE and
 * the PTT state is not IDLE. publishState runs only when this packet changed the PTT state, which
 * happens on the last packet while sending.
 */
package app.radio;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Frames one encoded Opus packet and, by the PTT state, queues it while the floor is requested, sends
 * it while talking, or sends it followed by ptt_stop when it is the last one. Oversize packets are
 * dropped.
 */
public final class OpusSendTask implements Function0 {
    public final RadioSession session;
    public final boolean stop;
    public final byte[] opus;
    public final int samples;

    public OpusSendTask(RadioSession session, boolean stop, byte[] opus, int samples) {
        this.session = session;
        this.stop = stop;
        this.opus = opus;
        this.samples = samples;
    }

    @Override
    public final Object invoke() {
        RadioSession session = this.session;
        if (session.state.phase == LinkState.LIVE) {
            PttState current = session.pendingState.state;
            PttState idle = PttState.IDLE;
            if (current != idle) {
                // Both values are read before they advance, so the first packet after a press,
                // which zeroes both, carries sequence 0 and timestamp 0.
                long sequence = session.lastAckMs;
                long timestamp = session.connectStartMs;
                byte[] opus = this.opus;
                Intrinsics.checkNotNullParameter(opus, "opus");
                // Both counters wrap at 32 bits; the timestamp grows by samples/48, so 960 samples
                // add 20. They advance even when the packet is then dropped for size, which leaves
                // a gap.
                session.lastAckMs = (session.lastAckMs + 1) & 4294967295L;
                session.connectStartMs = (session.connectStartMs + this.samples / 48) & 4294967295L;
                int last = this.stop ? 1 : 0;
                byte[] packet;
                // The whole frame must fit in 4096 bytes, so payloads of up to 4084 bytes pass.
                if (opus.length + 12 > 4096) {
                    packet = null;
                } else {
                    // Header: 'F' 'T', version 1, last-frame flag, sequence at 4, timestamp at 8, payload at 12.
                    packet = new byte[opus.length + 12];
                    packet[0] = 70;
                    packet[1] = 84;
                    packet[2] = 1;
                    packet[3] = (byte) last;
                    RelayFrame.writeUInt32(packet, 4, sequence);
                    RelayFrame.writeUInt32(packet, 8, timestamp);
                    System.arraycopy(opus, 0, packet, 12, opus.length);
                }
                if (packet == null) {
                    String message = "drop oversize opus=" + opus.length;
                    session.logger.log(message);
                } else {
                    PttController pendingState = session.pendingState;
                    PttState pttState = pendingState.state;
                    int ordinal = pttState.ordinal();
                    List messages = EmptyList.INSTANCE;
                    // Ordinal 0 sends nothing, ordinal 1 queues, ordinal 2 sends, and any other
                    // ordinal throws.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            if (last != 0) {
                                pendingState.state = idle;
                                // The last packet sends the audio and then ptt_stop, in that
                                // order, and returns the controller to IDLE.
                                messages = CollectionsKt.listOf(new RelayMessage[]{new AudioPacket(packet), new TextMessage("{\"type\":\"ptt_stop\"}")});
                            } else {
                                messages = CollectionsKt.listOf(new AudioPacket(packet));
                            }
                        } else if (!pendingState.granted) {
                            // Floor requested: keep the newest packets up to the queue limit.
                            ArrayDeque queue = pendingState.queue;
                            // Drops the oldest packet once queueLimit is reached, so the queue
                            // keeps the newest ones.
                            if (queue.size() >= pendingState.queueLimit) {
                                queue.removeFirst();
                            }
                            queue.addLast(packet);
                            // granted follows the last flag; while it is true, further packets in
                            // this state are neither queued nor sent.
                            pendingState.granted = last != 0;
                        }
                    }
                    // Called even with an empty list.
                    session.dispatchEvents(messages);
                    if (session.pendingState.state != pttState) {
                        session.publishState();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
