/*
 * Processes relay socket traffic on the session executor, reading and changing the shared
 * RadioSession fields without locks except around the decoder and jitter buffer. Every branch
 * first drops work whose generation differs from the session's current one, so callbacks from a
 * replaced socket have no effect. Binary packets are validated into frames, sequence-checked
 * against the tracker, loss-concealed, decoded and pushed into the audio engine's jitter buffer.
 * Text is parsed into a relay event that first updates RadioState, then drives the PttController.
 * The controller's outgoing messages are dispatched, a talker change is reported, and the state is
 * published once. Failures go to the session's failure handling.
 */
package app.radio;

import app.audio.AudioEngine;
import app.common.SequenceTracker;
import okio.ByteString;
import okhttp3.WebSocket;
import com.evtetro.fronteravoz.RadioService;
import com.evtetro.fronteravoz.core.OpusNative;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs one unit of socket work on the session executor. The kind selects the payload: 0 is a
 * ByteString holding a binary packet, 1 is a text message, and any other value is a SocketEvent
 * failure.
 */
public final class FrameHandler implements Function0 {
    /**
     * The payload is cast according to this value, so a kind paired with the wrong payload type
     * fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Generation of the socket that produced the work, checked against the session's generation
     * before anything is touched.
     */
    public final int generation;
    public final RadioSession session;
    public final Object payload;

    public FrameHandler(int generation, RadioSession session, Object payload, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.session = session;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int n = this.generation;
                RadioSession fr = this.session;
                ByteString mp = (ByteString) this.payload;
                // Stale packet from an earlier connection: dropped before the receive time or any
                // counter changes.
                if (n != fr.generation) return Unit.INSTANCE;
                byte[] data = mp.toByteArray();
                // The receive time and pongCount are updated for every current-generation packet,
                // even one later rejected as malformed.
                fr.lastReceiveMs = ((Number) fr.clock.invoke()).longValue();
                fr.pongCount++;
                // A packet shorter than the 12-byte header, longer than 4096 bytes, or with wrong
                // leading bytes gives no frame; e.g. an 11-byte packet fails the length check.
                RelayFrame frame;
                // "FT" magic, version 1, flags byte, two 32-bit header words, then the Opus payload
                if (data.length < 12 || data.length > 4096) {
                    frame = null;
                } else if (data[0] != 70 || data[1] != 84 || data[2] != 1) {
                    frame = null;
                } else {
                    // Built from the big-endian words at offsets 4 and 8, bit 0 of byte 3 as a
                    // flag, and bytes 12 to the end as the Opus payload, so a 40-byte packet
                    // carries 28 payload bytes.
                    frame = new RelayFrame(RadioMessageParser.readUInt32BigEndian(data, 4), RadioMessageParser.readUInt32BigEndian(data, 8), (data[3] & 1) != 0, ArraysKt.copyOfRange(data, 12, data.length));
                }
                String s;
                if (frame == null) {
                    // A malformed packet is only counted; the sequence tracker and audio are left
                    // untouched.
                    fr.stats.malformed++;
                } else {
                    fr.stats.frames++;
                    // V2 takes the speaker from the last Rx. Older protocols prefer
                    // the PTT target and fall back to the state's speaker.
                    if (fr.state.proto == ProtocolVersion.V2) {
                        s = fr.lastSpeaker;
                    } else {
                        String s2 = fr.pendingState.target;
                        s = s2 == null ? fr.state.speaker : s2;
                    }
                    String exp = s;
                    RadioState radioState = fr.state;
                    // Audio is decoded only while a speaker is expected and it is not this radio
                    // itself; otherwise a valid frame is counted and discarded.
                    if (exp != null && !exp.equals(radioState.radio)) {
                        SequenceTracker tracker = fr.sequenceTracker;
                        Long l = tracker.lastSequence;
                        long seq;
                        Integer sub;
                        // The gap is taken modulo 2^32, so sequence wrap is handled: last 41 and
                        // new 44 give gap 3 and two lost frames, and last 4294967295 and new 1
                        // give gap 2 and one lost frame. A gap of 0 (duplicate) or 1000 and above
                        // drops the frame and keeps the old sequence.
                        if (l != null) {
                            seq = frame.sequence;
                            long gap = (seq - l) & 0xffffffffL;
                            if (gap != 0L && gap < 1000L) {
                                tracker.lastSequence = seq;
                                sub = (int)(gap - 1L);
                            } else {
                                sub = null;
                            }
                        } else {
                            // The first frame after a reset is accepted with no loss counted.
                            seq = frame.sequence;
                            tracker.lastSequence = seq;
                            sub = 0;
                        }
                        if (sub != null) {
                            int n2 = sub;
                            fr.stats.lostFrames += n2;
                            RadioService rs = fr.radioService;
                            AudioEngine audio = rs.audio;
                            // Throws if the service's audio engine has not been initialized yet.
                            if (audio == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audio");
                                throw null;
                            }
                            // The decoder is created on first use and cached in the engine's
                            // pendingMode field, so later frames reuse the same decoder state.
                            OpusDecoder dec = audio.pendingMode;
                            if (dec == null) {
                                dec = new OpusDecoder();
                                audio.pendingMode = dec;
                            }
                            OpusDecoder veryOpusDecoder = dec;
                            int i = 0;
                            // conceal at most three lost frames
                            int m = Math.min(n2, 3);
                            // With a gap of 6 there are 5 lost frames, but only 3 concealment
                            // frames are produced.
                            if (m > 0) {
                                do {
                                    short[] pcm = null;
                                    // The lock on the decoder guards its native handle and shared
                                    // pcm buffer. Passing no packet data asks Opus to synthesize a
                                    // concealment frame, and only the first k samples are copied
                                    // out because the buffer is reused.
                                    synchronized (veryOpusDecoder) {
                                        if (veryOpusDecoder.handle != 0L) {
                                            int k = OpusNative.decode(veryOpusDecoder.handle, null, 0, veryOpusDecoder.pcm, veryOpusDecoder.frameSize, 0);
                                            if (k > 0) {
                                                short[] apply = Arrays.copyOf(veryOpusDecoder.pcm, k);
                                                Intrinsics.checkNotNullExpressionValue(apply, "copyOf(...)");
                                                pcm = apply;
                                            }
                                        }
                                    }
                                    // A concealment attempt that yields nothing is skipped but
                                    // still counts toward the limit of three.
                                    if (pcm == null) continue;
                                    short[] samples = pcm;
                                    JitterBuffer.push(audio.input, samples);
                                } while (++i < m);
                            }
                            // The real payload is decoded after the concealment frames so they
                            // play in order; a null result pushes nothing.
                            short[] pcm = veryOpusDecoder.decode(frame.opus);
                            if (pcm != null) {
                                JitterBuffer.push(audio.input, pcm);
                            }
                            // A frame with the flag set marks the jitter buffer for resync under
                            // the buffer's own lock.
                            if (frame.last) {
                                JitterBuffer spq = audio.input;
                                synchronized (spq) {
                                    spq.resyncNeeded = true;
                                }
                            }
                            // Playback is started for every accepted frame, including one whose
                            // payload failed to decode.
                            audio.startPlayback();
                            // Clearing the tracker after a flagged frame makes the next burst
                            // start fresh, with no loss counted against this one.
                            if (frame.last) {
                                fr.sequenceTracker.lastSequence = null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                RadioSession sess = this.session;
                int n = sess.generation;
                // Stale text from an earlier connection is ignored entirely.
                if (this.generation != n) return Unit.INSTANCE;
                // Any text message, not only a pong, refreshes the receive time and bumps
                // pongCount.
                sess.lastReceiveMs = ((Number) sess.clock.invoke()).longValue();
                sess.pongCount++;
                RelayEvent msg = RadioMessageParser.parseEvent((String) this.payload);
                // Pong is the plain-text "pong", the reply to an outstanding ping.
                boolean isPong = msg.equals(Pong.INSTANCE);
                // starts out empty; replaced by the frames to send, if any
                List events = EmptyList.INSTANCE;
                // REQUESTING is kept in a local and compared against the controller state in the
                // branches below.
                PttState ptt = PttState.REQUESTING;
                RadioService rs = sess.radioService;
                SessionCounters sd = sess.stats;

                if (isPong) {
                    Number sent = sess.pingSentMs;
                    // With no ping outstanding, a pong changes nothing.
                    if (sent != null) {
                        long sentMs = sent.longValue();
                        // Round trip is now minus send time: sent at 1000 and received at 1230
                        // gives 230 ms, which is FAIR. Under 150 is GOOD and 400 or more is WEAK.
                        // Clearing pingSentMs makes a second pong for the same ping a no-op.
                        int rtt = (int) (((Number) sess.clock.invoke()).longValue() - sentMs);
                        sess.pingSentMs = null;
                        Integer latency = rtt;
                        sd.latencies.add(latency);
                        RadioState state = sess.state;
                        Integer rttValue = rtt;
                        sess.state = RadioState.copy$default(state, null, null, null, null, null, null, rttValue,
                                rtt < 150 ? SignalStrength.GOOD : rtt < 400 ? SignalStrength.FAIR : SignalStrength.WEAK, false, null, null, null,
                                0, null, null, null, null, null, null, null, null, 0, null, false, false, false,
                                false, 134217535);
                        sess.publishState();
                    }
                } else {
                    ProtocolVersion v2 = ProtocolVersion.V2;
                    ProtocolVersion legacy = ProtocolVersion.LEGACY;
                    SequenceTracker seqTracker = sess.sequenceTracker;
                    if (msg instanceof Welcome) {
                        // A welcome ends the connect phase: the open timeout is cancelled without
                        // interrupting it, and the attempt and transport error counters restart at
                        // zero.
                        Future<?> task = sess.openTimeoutTask;
                        if (task != null) {
                            task.cancel(false);
                        }
                        sd.connects++;
                        sess.attemptCount = 0;
                        sess.transportErrors = 0;
                        Number num = sess.liveSinceMs;
                        // If liveSinceMs was set, the time elapsed since then is recorded in
                        // liveDurations before the field is cleared.
                        if (num != null) {
                            long since = num.longValue();
                            Long duration = ((Number) sess.clock.invoke()).longValue() - since;
                            sd.liveDurations.add(duration);
                        }
                        sess.liveSinceMs = null;
                        Welcome lm = (Welcome) msg;
                        LinkState live = LinkState.LIVE;
                        // Version 2 and above switches to V2. It clears lastSpeaker, keeps the
                        // previous account when the welcome has none, empties members, takes
                        // groups, home, talk, scan and maxScan from the welcome, then requests
                        // members.
                        if (lm.version >= 2) {
                            sess.lastSpeaker = null;
                            RadioState state = sess.state;
                            Integer num2 = lm.account;
                            Integer acc = num2 == null ? state.account : num2;
                            Long timestamp = ((Number) sess.clock.invoke()).longValue();
                            sess.state = RadioState.copy$default(state, live, null, null, events, null, null, null, null, false, null, null, null,
                                    0, null, timestamp, v2, acc, (List) lm.groups, lm.home, lm.talk, (List) lm.scan, lm.maxScan, null,
                                    false, false, false, false, 117453798);
                            sess.requestMembers();
                        } else {
                            // Legacy welcome: an empty crew keeps the previous crew, the speaker
                            // comes from the welcome, and the empty list is passed where the V2
                            // branch passes groups.
                            RadioState state = sess.state;
                            String str = lm.crew;
                            String currentCrew = str.length() == 0 ? sess.state.crew : str;
                            Long timestamp = ((Number) sess.clock.invoke()).longValue();
                            sess.state = RadioState.copy$default(state, live, null, currentCrew, null, lm.speaker, null, null, null, false, null, null,
                                    null, 0, null, timestamp, legacy, null, events, null, null, null, 0, null, false, false,
                                    false, false, 134034410);
                        }
                        String rid = sess.lastRadioId;
                        // Until consent is recorded, a stored radio id is sent again as a raw text
                        // frame on the new socket.
                        if (rid != null && !sess.state.consentRecorded) {
                            WebSocket w = sess.webSocket;
                            if (w != null) {
                                w.send(rid);
                            }
                        }
                        RadioState state = sess.state;
                        String host = state.host;
                        int size = state.groups.size();
                        Long connectMs = sd.connectMs;
                        sess.logger.log("live host=" + host + " proto=" + state.proto + " talk=" + state.talk + " groups=" + size
                                + " connectMs=" + connectMs);
                        // backgroundSinceMs is set 10 s ahead, and an immediate ping lets the
                        // first latency sample arrive right after going live.
                        sess.backgroundSinceMs = ((Number) sess.clock.invoke()).longValue() + 10000;
                        sess.sendPing(true);
                    } else if (msg instanceof Roster) {
                        RadioState state = sess.state;
                        Roster gm = (Roster) msg;
                        RadioState updated;
                        // Under V2, a roster for a group other than the current talk group leaves
                        // state unchanged; a roster with no group is applied. Under legacy, the
                        // roster also sets the speaker.
                        if (state.proto == v2) {
                            Integer talkGroup = gm.group;
                            updated = talkGroup != null && !talkGroup.equals(state.talk) ? sess.state
                                    : RadioState.copy$default(sess.state, null, null, null, (List) gm.members, null, null, null, null, false,
                                    null, null, null, 0, null, null, null, null, null, null, null, null, 0,
                                    null, false, false, false, false, 134217719);
                        } else {
                            updated = RadioState.copy$default(state, null, null, null, (List) gm.members, gm.speaker, null, null, null, false, null,
                                    null, null, 0, null, null, null, null, null, null, null, null, 0, null,
                                    false, false, false, false, 134217703);
                        }
                        sess.state = updated;
                    } else if (msg instanceof FloorGranted) {
                        RadioState state = sess.state;
                        // Floor grants change the state speaker only under the legacy protocol. A
                        // grant to another radio resets the tracker so that speaker's sequence
                        // numbers start fresh.
                        if (state.proto == legacy) {
                            String speaker = ((FloorGranted) msg).speaker;
                            sess.state = RadioState.copy$default(state, null, null, null, null, speaker, null, null, null,
                                    false, null, null, null, 0, null, null, null, null, null, null, null, null,
                                    0, null, false, false, false, false, 134217711);
                            if (!speaker.equals(sess.state.radio)) {
                                seqTracker.lastSequence = null;
                            }
                        }
                    } else if (msg instanceof FloorReleased) {
                        RadioState state = sess.state;
                        // A release clears the speaker only when it names the current speaker; a
                        // release for anyone else is ignored here.
                        if (state.proto == legacy && Intrinsics.areEqual(state.speaker, ((FloorReleased) msg).speaker)) {
                            sess.state = RadioState.copy$default(sess.state, null, null, null, null, null, null, null, null, false,
                                    null, null, null, 0, null, null, null, null, null, null, null, null,
                                    0, null, false, false, false, false, 134217711);
                        }
                    } else if (msg instanceof FloorBusy) {
                        FloorBusy notice = (FloorBusy) msg;
                        // allcallActive follows every busy notice, whatever the protocol; only the
                        // speaker update is legacy-only.
                        sess.allcallActive = notice.allcall;
                        RadioState state = sess.state;
                        if (state.proto == legacy) {
                            sess.state = RadioState.copy$default(state, null, null, null, null, notice.speaker, null, null, null, false, null,
                                    null, null, 0, null, null, null, null, null, null, null, null, 0, null,
                                    false, false, false, false, 134217711);
                        }
                    } else if (msg instanceof Rx) {
                        Rx sm = (Rx) msg;
                        String currentRadio = sm.speaker;
                        // A speaker equal to this radio counts as no speaker, so group and allcall
                        // are cleared too. Any change of speaker resets the sequence tracker; e.g.
                        // an Rx naming this radio's own id stores a null speaker, a null group and
                        // allcall false.
                        if (currentRadio == null || currentRadio.equals(sess.state.radio)) {
                            currentRadio = null;
                        }
                        if (!Intrinsics.areEqual(currentRadio, sess.lastSpeaker)) {
                            seqTracker.lastSequence = null;
                        }
                        sess.lastSpeaker = currentRadio;
                        sess.state = RadioState.copy$default(sess.state, null, null, null, null, currentRadio, null, null, null, false, null, null,
                                null, 0, null, null, null, null, null, null, null, null, 0,
                                currentRadio == null ? null : sm.group, currentRadio != null && sm.allcall, false, false, false,
                                121634799);
                    } else if (msg instanceof GroupsSnapshot) {
                        RadioState state = sess.state;
                        GroupsSnapshot gc = (GroupsSnapshot) msg;
                        // The snapshot replaces groups, home, talk and scan together; members are
                        // requested again for the new selection.
                        Object groups = gc.groups;
                        sess.state = RadioState.copy$default(state, null, null, null, null, null, null, null, null, false, null, null,
                                null, 0, null, null, null, null, (List) groups, gc.home, gc.talk, (List) gc.scan, 0, null,
                                false, false, false, false, 132251647);
                        sess.logger.log("groups changed n=" + ((List) groups).size() + " talk=" + gc.talk);
                        sess.requestMembers();
                    } else if (msg instanceof Selected) {
                        Selected tm = (Selected) msg;
                        Integer prevTalk = sess.state.talk;
                        boolean sameTalk = Intrinsics.areEqual(tm.talk, prevTalk);
                        RadioState curr = sess.state;
                        // Members survive only when the talk group is unchanged; otherwise they
                        // are emptied until a new roster arrives.
                        List mbrs = !sameTalk ? events : curr.members;
                        Object mems = tm.scan;
                        sess.state = RadioState.copy$default(curr, null, null, null, mbrs, null, null, null, null, false, null, null,
                                null, 0, null, null, null, null, null, null, tm.talk, (List) mems, 0, null, false,
                                false, false, false, 132644855);
                        sess.requestMembers();
                    } else if (msg instanceof Scanning) {
                        RadioState state = sess.state;
                        Scanning scan = (Scanning) msg;
                        sess.state = RadioState.copy$default(state, null, null, null, null, null, null, null, null, false, null, null,
                                null, 0, null, null, null, null, null, null, null, (List) scan.scan, 0, null,
                                false, false, false, false, 133169151);
                        // One "scan_refused" report is made however many entries were refused,
                        // while the scan list is still replaced.
                        if (!((Collection) scan.refused).isEmpty()) {
                            rs.reportError("scan_refused");
                        }
                    } else if (msg instanceof Presence) {
                        // Debounce: each presence message cancels the pending idle task and
                        // schedules a new RelayTask, so a burst runs it once, 1500 ms after the
                        // last message.
                        Future<?> oldTask = sess.idleTask;
                        if (oldTask != null) {
                            oldTask.cancel(false);
                        }
                        RelayTask delayed = new RelayTask(sess, 2);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        sess.idleTask = sess.scheduler.schedule(delayed, 1500L, unit);
                    } else if (msg instanceof OpsPolicy) {
                        RadioState state = sess.state;
                        OpsPolicy rec = (OpsPolicy) msg;
                        sess.state = RadioState.copy$default(state, null, null, null, null, null, null, null, null, false, null, null,
                                null, 0, null, null, null, null, null, null, null, null, 0, null, false,
                                false, rec.replayEnabled, false, 100663295);
                        // The notice acknowledgement is sent only when replay is enabled, the
                        // notice is not yet acknowledged, and lastTalkId equals the notice
                        // version.
                        if (rec.replayEnabled && !rec.noticeAcked) {
                            String lastTalk = sess.lastTalkId;
                            if (lastTalk != null) {
                                String ver = rec.noticeVersion;
                                if (lastTalk.equals(ver)) {
                                    WebSocket str2 = sess.webSocket;
                                    if (str2 != null) {
                                        str2.send("{\"type\":\"rec_notice\",\"version\":\"" + ver + "\"}");
                                    }
                                }
                            }
                        }
                    } else if (msg instanceof ConsentRecorded) {
                        String version = ((ConsentRecorded) msg).version;
                        // An empty version, or one matching lastCrewId, marks consent as recorded;
                        // any other version is ignored without logging.
                        if (version.length() == 0 || version.equals(sess.lastCrewId)) {
                            sess.state = RadioState.copy$default(sess.state, null, null, null, null, null, null, null, null, false, null,
                                    null, null, 0, null, null, null, null, null, null, null, null, 0, null,
                                    false, false, false, true, 67108863);
                            sess.logger.log("consent recorded by relay version=".concat(version));
                        }
                    } else if (msg instanceof BillingDenied) {
                        // Denial reasons are only stored in pendingDetail; this handler takes no
                        // other action on them.
                        sess.pendingDetail = ((BillingDenied) msg).reason;
                    } else if (msg instanceof GroupsDenied) {
                        sess.pendingDetail = ((GroupsDenied) msg).reason;
                    } else if (msg instanceof ErrorEvent) {
                        String message = ((ErrorEvent) msg).error;
                        sess.logger.log("relay error ".concat(message));
                        // An error listed in stopErrors while the PTT request is still pending
                        // makes stopTalking's events go out at once, ahead of the general dispatch
                        // below. Every relay error is then reported to the service.
                        if (sess.stopErrors.contains(message)) {
                            PttController controller = sess.pendingState;
                            if (controller.state == ptt) {
                                sess.dispatchEvents(controller.stopTalking());
                            }
                        }
                        rs.reportError(message);
                    } else if (msg instanceof Unknown) {
                        sd.counterMessages++;
                    }
                }

                // The PTT stage runs after the state update for every message; pongs and most
                // other types match no branch and leave events empty.
                PttController ptt2 = sess.pendingState;
                PttState idle = PttState.IDLE;
                if (msg instanceof Welcome) {
                    // Welcome and roster always overwrite the PTT target, even with null.
                    ptt2.target = ((Welcome) msg).speaker;
                } else if (msg instanceof Roster) {
                    ptt2.target = ((Roster) msg).speaker;
                } else {
                    String speakerName = ptt2.speakerName;
                    if (msg instanceof FloorGranted) {
                        // The target becomes the granted speaker, but only a grant to this radio's
                        // speakerName changes PTT state. REQUESTING moves to HOLDING and sends the
                        // permit tone, then the queued clips in order. If granted was already set,
                        // a ptt_stop follows and the controller returns to IDLE. A grant arriving
                        // when IDLE only sends ptt_stop.
                        if ((ptt2.target = ((FloorGranted) msg).speaker).equals(speakerName)) {
                            PttState cur = ptt2.state;
                            if (cur != ptt) {
                                if (cur == idle) {
                                    events = CollectionsKt.listOf(new TextMessage("{\"type\":\"ptt_stop\"}"));
                                }
                            } else {
                                // talk granted: flush the audio queued while waiting
                                ptt2.state = PttState.HOLDING;
                                events = CollectionsKt.mutableListOf(new RelayMessage[]{PermitTone.INSTANCE});
                                for (byte[] clip : (Iterable<byte[]>) ptt2.queue) {
                                    events.add(new AudioPacket(clip));
                                }
                                ptt2.queue.clear();
                                if (ptt2.granted) {
                                    ptt2.granted = false;
                                    ptt2.state = idle;
                                    events.add(new TextMessage("{\"type\":\"ptt_stop\"}"));
                                }
                            }
                        }
                    } else if (msg instanceof FloorBusy) {
                        // Busy while requesting abandons the request: queued audio is dropped and
                        // a SpeakingMessage names the current holder. Busy in any other state only
                        // updates the target.
                        String speakerId = ptt2.target = ((FloorBusy) msg).speaker;
                        if (ptt2.state == ptt) {
                            ptt2.state = idle;
                            ptt2.queue.clear();
                            ptt2.granted = false;
                            events = CollectionsKt.listOf(new SpeakingMessage(speakerId));
                        }
                    } else if (msg instanceof FloorRevoked) {
                        // Revocation resets the controller from any non-idle state and carries the
                        // relay's reason.
                        if (ptt2.state != idle) {
                            ptt2.state = idle;
                            ptt2.queue.clear();
                            ptt2.granted = false;
                            events = CollectionsKt.listOf(new ListenMessage(((FloorRevoked) msg).reason));
                        }
                    } else if (msg instanceof FloorReleased) {
                        String target = ptt2.target;
                        FloorReleased stop = (FloorReleased) msg;
                        String stopped = stop.speaker;
                        // The target is forgotten when the released speaker was the one being
                        // followed.
                        if (Intrinsics.areEqual(target, stopped)) {
                            ptt2.target = null;
                        }
                        // A release of this radio's own floor resets it only when the reason is
                        // not "ptt_stop"; a release with that reason leaves the controller as it
                        // is.
                        if (stopped.equals(speakerName) && ptt2.state != idle) {
                            String spk = stop.reason;
                            if (!spk.equals("ptt_stop")) {
                                ptt2.state = idle;
                                ptt2.queue.clear();
                                ptt2.granted = false;
                                events = CollectionsKt.listOf(new SpeakerStop(spk));
                            }
                        }
                    }
                }

                // Dispatched even when empty, and always after the state changes above.
                sess.dispatchEvents(events);
                RadioState current = sess.state;
                String audioTarget = current.speaker;
                // This radio as speaker counts as no remote talker, and allcall holds only while a
                // remote talker exists.
                if (audioTarget == null || audioTarget.equals(current.radio)) {
                    audioTarget = null;
                }
                boolean allcall;
                if (audioTarget != null && sess.state.speakerAllcall) {
                    allcall = true;
                } else {
                    allcall = false;
                }
                // The service is told only on a change; e.g. moving from talker "A" to this
                // radio's own id calls onTalkerChanged(null, false) once, and repeated messages
                // with the same talker call nothing.
                if (!Intrinsics.areEqual(audioTarget, sess.pendingAudioId) || allcall != sess.pendingAudioFlag) {
                    sess.pendingAudioId = audioTarget;
                    sess.pendingAudioFlag = allcall;
                    rs.onTalkerChanged(audioTarget, allcall);
                }
                RadioState before = sess.state;
                PttController requested = sess.pendingState;
                // The state first records whether the controller is both non-idle and talking,
                // then copies the controller's state, so one publish carries both.
                sess.state = RadioState.copy$default(before, null, null, null, null, null, null, null, null, false, null, null,
                        null, 0, null, null, null, null, null, null, null, null, 0, null, false,
                        requested.state != idle && requested.talking, false, false, 117440511);
                sess.state = RadioState.copy$default(sess.state, null, null, null, null, null, sess.pendingState.state,
                        null, null, false, null, null, null, 0, null, null, null, null, null, null, null, null,
                        0, null, false, false, false, false, 134217695);
                sess.publishState();
                return Unit.INSTANCE;
            }

            default: {
                RadioSession rs = this.session;
                int n = rs.generation;
                // A failure from a replaced connection is ignored like other stale work.
                if (this.generation != n) return Unit.INSTANCE;
                rs.handleFailure((SocketEvent) this.payload);
                return Unit.INSTANCE;
            }
        }
    }
}
