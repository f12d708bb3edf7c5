/*
 * Maintains one push-to-talk radio link over an OkHttp WebSocket. connect builds a v2 /talk or
 * legacy /crew URL from the current RadioState, opens the socket and arms a 15-second open
 * timeout, while checkLiveness pings and declares the link dead on silence. Failures go through
 * handleFailure, which either maps the HTTP status or close code to a StopReason and ends in
 * stopWith, or rotates the endpoint and calls scheduleReconnect with jittered backoff.
 * resetConnection is the shared teardown: it bumps generation, cancels every scheduled future and
 * closes the socket, and connect, handleFailure and stopWith each call it before changing state.
 * Outgoing PTT events pass through dispatchEvents, and state changes reach the RadioService
 * through publishState.
 */
package app.radio;

import app.audio.AudioEngine;
import app.audio.Notice;
import app.audio.TalkControl;
import app.audio.TalkEvent;
import app.audio.UiState;
import com.evtetro.fronteravoz.RadioService;
import com.evtetro.fronteravoz.ToneSynthesizer;
import app.common.SequenceTracker;
import app.store.MainHandler;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Fields are public and changed directly by the session's methods and by collaborators such as
 * FailureHandler, RelayTask and RelayErrorTask, which are all given this instance.
 */
public final class RadioSession {
    public final RadioService radioService;
    public final List endpoints;
    public final OkHttpClient httpClient;
    public final MainHandler logger;
    public final Function0 clock;

    public final Function0 jitterSource;
    public final String userAgent;
    public final boolean v2Enabled;
    /**
     * A single daemon thread runs the reconnect task, the open-timeout task and everything passed
     * to runOnExecutor, so those run one at a time.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * connect, handleFailure and scheduleReconnect all check this flag and do nothing while it is
     * false.
     */
    public boolean started;
    public RadioState state;
    public PttController pendingState;
    /**
     * Counts consecutive transport errors; handleFailure moves to the next endpoint when the count
     * reaches 2 and then resets it to 0.
     */
    public int transportErrors;

    public String accessToken;
    /**
     * This class only ever increments it; connect takes it modulo the endpoint count, so it wraps
     * around the list.
     */
    public int hostIndex;
    public String lastSpeaker;
    public WebSocket webSocket;
    public ProtocolVersion protocol;
    /**
     * Time of the last received data, which checkLiveness compares against the inactivity timeout.
     */
    public long lastReceiveMs;
    public long lastPingMs;
    /**
     * Time of the oldest unanswered ping, or null when no ping is outstanding; resetConnection
     * clears it.
     */
    public Long pingSentMs;
    public long pongCount;
    /**
     * sendPing snapshots pongCount here, and checkLiveness reads equal values as no pong received
     * since that ping.
     */
    public long pongCountAtPing;
    public long backgroundSinceMs;
    public Long liveSinceMs;
    /**
     * Backoff step index; scheduleReconnect reads it and then increments it, and any value above 6
     * uses the last step.
     */
    public int attemptCount;

    /**
     * scheduleReconnect stores its reconnect future here, so resetConnection's cancel also removes
     * a pending reconnect.
     */
    public ScheduledFuture pingTask;
    public ScheduledFuture idleTask;
    public ScheduledFuture scanTask;
    public ScheduledFuture openTimeoutTask;
    /**
     * Clock time before which connect uses the legacy protocol; handleFailure sets it 30 minutes
     * ahead when v2 is rejected.
     */
    public long v2RetryAtMs;
    /**
     * Incremented by resetConnection and again by connect; the value after connect's increment is
     * handed to that connection's handler and open-timeout task.
     */
    public int generation;

    public final SequenceTracker sequenceTracker;
    public long lastAckMs;
    public final SessionCounters stats;
    /**
     * Extra text attached to the stop reasons for close codes 4402 and 4403; resetConnection
     * clears it.
     */
    public String pendingDetail;
    public String lastRadioId;
    public String lastCrewId;
    public String lastTalkId;
    public boolean allcallActive;
    /**
     * Id of a talker reported to the service; when it is set, handleFailure clears it and tells
     * the service the talker is gone.
     */
    public String pendingAudioId;
    public boolean pendingAudioFlag;
    public final Set stopErrors;
    public long connectStartMs;
    public int failureCount;

    public RadioSession(RadioService service, MainHandler logger) {
        RadioState radioState;
        ScheduledExecutorService scheduledExecutorService;
        Set set;
        Endpoint[] defaults = new Endpoint[]{Endpoint.primary, Endpoint.secondary};
        List result = ArraysKt.asList(defaults);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit seconds = TimeUnit.SECONDS;
        // Connect and write are bounded at 10 seconds. A read timeout of 0 disables read timeouts,
        // because checkLiveness detects an idle socket instead.
        clientBuilder.connectTimeout(10L, seconds);
        TimeUnit millis = TimeUnit.MILLISECONDS;
        clientBuilder.readTimeout(0L, millis);
        clientBuilder.writeTimeout(10L, seconds);
        clientBuilder.retryOnConnectionFailure(true);
        OkHttpClient httpClient = clientBuilder.build();
        CurrentTimeSource clock = CurrentTimeSource.CLOCK;
        RandomSource jitterSource = RandomSource.RANDOM;

        this.radioService = service;
        this.endpoints = result;
        this.httpClient = httpClient;
        this.logger = logger;
        this.clock = clock;
        this.jitterSource = jitterSource;
        this.userAgent = "FronteraTalk-Android/1.0.0";
        this.v2Enabled = true;
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        this.scheduler = scheduledExecutorService;

        radioState = new RadioState(false, null, 134217727);
        this.state = radioState;
        this.stats = new SessionCounters();
        this.pendingState = new PttController("");
        this.sequenceTracker = new SequenceTracker();
        this.accessToken = "";
        // The protocol starts as v2; connect recomputes it on every attempt.
        this.protocol = ProtocolVersion.V2;

        // A fixed set of six server error codes, stored in stopErrors.
        String[] errors = new String[]{"rate_limited", "allcall_not_allowed", "allcall_unavailable", "allcall_too_large",
                "no_talk_group", "not_member"};
        set = SetsKt.setOf(errors);
        this.stopErrors = set;
    }

    /**
     * Builds a short log text for a failure, for example "http 503", "closed 4402 billing_x", or
     * "transport " followed by the detail. Close reasons are cut to 60 characters and transport
     * details to 80, and any other SocketEvent subtype throws.
     */
    public static String describeFailure(SocketEvent socketEvent) {
        String reason;
        if (socketEvent instanceof HttpEvent) {
            reason = "http " + ((HttpEvent) socketEvent).status;
        } else if (socketEvent instanceof ClosedEvent) {
            reason = "closed " + ((ClosedEvent) socketEvent).code + " " + StringsKt.take(((ClosedEvent) socketEvent).reason, 60);
        } else {
            if (!(socketEvent instanceof TransportError)) {
                throw new NoWhenBranchMatchedException();
            }
            reason = "transport " + StringsKt.take(((TransportError) socketEvent).detail, 80);
        }
        return reason;
    }

    /**
     * Tears down the current link without changing the phase. When stopTalking is true and PTT is
     * active, the stop events are dispatched before the socket is closed, so they can still be
     * sent over it.
     */
    public final void resetConnection(boolean stopTalking) {
        // Bumping the counter first means the previous connection's generation no longer matches
        // the current value.
        this.generation++;

        ScheduledFuture scheduledFuture = this.pingTask;
        if (scheduledFuture != null) {
            // cancel(false) does not interrupt a task that is already running, so a task on the
            // scheduler thread may still finish.
            scheduledFuture.cancel(false);
        }
        this.pingTask = null;

        ScheduledFuture scheduledFuture2 = this.openTimeoutTask;
        if (scheduledFuture2 != null) {
            scheduledFuture2.cancel(false);
        }
        this.openTimeoutTask = null;
        ScheduledFuture scheduledFuture3 = this.scanTask;
        if (scheduledFuture3 != null) {
            scheduledFuture3.cancel(false);
        }
        this.scanTask = null;
        ScheduledFuture scheduledFuture4 = this.idleTask;
        if (scheduledFuture4 != null) {
            scheduledFuture4.cancel(false);
        }
        this.idleTask = null;

        this.pingSentMs = null;

        PttState idle = PttState.IDLE;
        if (stopTalking) {
            PttController ptt = this.pendingState;
            if (ptt.state != idle) {
                this.dispatchEvents(ptt.stopTalking());
            }
        }
        // The PTT controller is reset to idle even when stopTalking is false, so no queued or
        // granted state carries into the next connection.
        PttController ptt = this.pendingState;
        ptt.state = idle;
        ptt.target = null;
        ptt.queue.clear();
        ptt.granted = false;
        ptt.talking = false;
        this.pendingDetail = null;

        WebSocket listener = this.webSocket;
        if (listener != null) {
            try {
                // Code 1000 is a normal closure. Any exception from close is ignored, so the
                // teardown still reaches the null assignment.
                listener.close(1000, null);
            } catch (Exception e) {
            }
        }
        this.webSocket = null;
    }

    /**
     * Handles a failed or closed socket. It falls back from v2 to legacy for three kinds of
     * rejection, maps other HTTP statuses and close codes to a StopReason that ends the session,
     * and otherwise resets and schedules a reconnect.
     */
    public final void handleFailure(SocketEvent event) {
        String detail;
        boolean isV2Unlimited = false;
        boolean isEncodeLimit = false;
        StopReason error = null;
        // Failures that arrive after the session is no longer started are ignored.
        if (!started) {
            return;
        }
        SessionCounters sessionCounters = this.stats;
        sessionCounters.failureLog.add(describeFailure(event));
        this.logger.log("link down " + describeFailure(event) + " phase=" + this.state.phase);

        if (this.protocol == ProtocolVersion.V2 && (event instanceof HttpEvent)) {
            HttpEvent http = (HttpEvent) event;
            int status = http.status;
            // These are the fallback cases under v2: a 400 whose groups value is "not_in_crm", a
            // 503 whose body contains "groups_off", or any 404. As a result, a 404 only reaches
            // the ShopHint mapping below on the legacy protocol.
            if ((status == 400 && Intrinsics.areEqual(http.groups, "not_in_crm"))
                    || (status == 503 && StringsKt.contains(http.body, "groups_off", false))
                    || status == 404) {
                isV2Unlimited = true;
            }
            if (isV2Unlimited) {
                sessionCounters.v2Fallbacks++;
                // Legacy is then forced for 1,800,000 ms (30 minutes), because connect compares
                // the clock with v2RetryAtMs; the immediate reconnect below therefore goes legacy.
                this.v2RetryAtMs = ((Number) this.clock.invoke()).longValue() + 1800000L;
                this.logger.log("v2 unavailable (" + describeFailure(event) + "), using legacy /crew path");
                this.resetConnection(false);
                this.connect();
                return;
            }
        }

        detail = this.pendingDetail;

        if (event instanceof HttpEvent) {
            HttpEvent http = (HttpEvent) event;
            int status = http.status;
            // 401 and 403 mean the access code was rejected. Other statuses start as BAD_USER,
            // which is kept only for 400 bodies that name an invalid radio or crew id.
            if (status != 401 && status != 403) {
                error = ErrorCodes.BAD_USER;
                String body = http.body;

                if ((status != 400 || !StringsKt.contains(body, "invalid_radio_id", false))
                        && (status != 400 || !StringsKt.contains(body, "invalid_crew_id", false))) {
                    if (status == 400) {
                        String place = StringsKt.trim(body).toString();
                        // A plain-text refusal reason is shown; JSON bodies are not.
                        if (place.length() != 0 && !StringsKt.startsWith(place, "{", false)) {
                            isEncodeLimit = true;
                        }
                        // For example, a 400 body "  group full " becomes join_refused with detail
                        // "group full". A body that starts with '{' or is empty gives an empty
                        // detail, and text is cut to 300 characters.
                        error = new BillingStop("join_refused", isEncodeLimit ? StringsKt.take(place, 300) : "");
                    } else if (status == 404 || status == 426) {
                        error = new ShopHint("http_" + status);
                    } else {
                        // Any other status leaves error null, so the failure is treated as
                        // transient and reconnected.
                        error = null;
                    }
                }
            } else {
                error = ErrorCodes.WRONG_CODE;
            }

        } else if (event instanceof ClosedEvent) {
            ClosedEvent closed = (ClosedEvent) event;
            int code = closed.code;
            if (code == 4001) {
                error = ErrorCodes.NAME_IN_USE;
            } else {
                switch (code) {
                    case 4401:
                        error = ErrorCodes.CODE_REVOKED;
                        break;
                    case 4402:
                        // For example, the reason "billing_expired" gives the code "expired"; a
                        // reason without the prefix is used unchanged.
                        String billingCode = StringsKt.removePrefix(closed.reason, "billing_");
                        error = new BillingStop(billingCode, detail == null ? "" : detail);
                        break;
                    case 4403:
                        error = new BillingStop("groups_denied", detail == null ? "" : detail);
                        break;
                    default:
                        // Unlisted close codes, like every TransportError, fall through with a
                        // null error and lead to a reconnect.
                        error = null;
                        break;
                }
            }
        } else if (!(event instanceof TransportError)) {
            throw new NoWhenBranchMatchedException();
        }

        // Any active transmission is ended, and its stop events are sent while the old socket is
        // still assigned, before the PTT controller is cleared.
        List stop = this.pendingState.stopTalking();
        this.dispatchEvents(stop);

        PttController ptt = this.pendingState;
        PttState idle = PttState.IDLE;
        ptt.state = idle;
        ptt.target = null;
        ptt.queue.clear();
        ptt.granted = false;
        ptt.talking = false;

        // Clearing the last sequence and speaker means the next connection starts without ordering
        // or speaker state from this one.
        this.sequenceTracker.lastSequence = null;
        this.lastSpeaker = null;
        if (this.pendingAudioId != null) {
            this.pendingAudioId = null;
            this.pendingAudioFlag = false;
            RadioService service = this.radioService;
            service.onTalkerChanged(null, false);
        }

        // A non-null reason is terminal: stopWith moves to STOPPED and no reconnect is scheduled.
        if (error != null) {
            this.stopWith(error);
            return;
        }

        RadioState latest = this.state;
        LinkState phase = latest.phase;
        if (phase == LinkState.LIVE && this.liveSinceMs == null) {
            this.liveSinceMs = (Long) this.clock.invoke();
        }
        int errors = this.transportErrors;
        boolean isSuspicious = event instanceof TransportError;

        // Repeated transport errors rotate to the next endpoint.
        if (isSuspicious) {
            this.transportErrors = errors + 1;
            // Example with two endpoints: a first transport error sets the count to 1, and a
            // second moves hostIndex up by one and resets the count. With a single endpoint the
            // count keeps growing and the host never changes.
            if (this.transportErrors >= 2 && this.endpoints.size() > 1) {
                this.hostIndex++;
                this.transportErrors = 0;
            }
        }
        this.resetConnection(false);
        // The phase becomes RECONNECTING, with the list emptied and PTT idle, before the backoff
        // is scheduled and published.
        this.state = RadioState.copy$default(this.state, LinkState.RECONNECTING, null, null,
                CollectionsKt.emptyList(),
                null, idle, null, null, false, null,
                null, null, 0, null, null, null, null,
                null, null, null, null, 0, null, false, false, false, false, 104841158);
        this.scheduleReconnect();
    }

    /**
     * Starts a new socket attempt. It first tears down the old link, stopping any transmission,
     * then builds the URL for the current protocol. A URL that cannot be built ends the session
     * with BAD_USER, and a missing network only schedules another attempt.
     */
    public final void connect() {
        String tgUrl = null;
        {
            resetConnection(true);
            boolean active = started;
            // Without a started session, a radio id and an access token there is nothing to
            // connect with, so the method returns after the teardown.
            if (!active || state.radio.length() == 0 || accessToken.length() == 0) {
                return;
            }
        }

        {
            int index = hostIndex;
            List list = endpoints;
            // The modulo keeps the rotating hostIndex inside the list; with two endpoints, index 3
            // selects the second.
            Endpoint endpoint = (Endpoint) list.get(index % list.size());

            ProtocolVersion proto;
            // v2 is chosen again once the clock reaches v2RetryAtMs; with the field's default of 0
            // that holds from the start.
            if (v2Enabled && ((Number) clock.invoke()).longValue() >= v2RetryAtMs) {
                proto = ProtocolVersion.V2;
            } else {
                proto = ProtocolVersion.LEGACY;
            }
            protocol = proto;

            if (protocol == ProtocolVersion.V2) {
                RadioState s = state;
                String radio = s.radio;
                Integer talk = s.talk;
                Iterable scan = s.scan;
                Integer acct = s.account;

                // The radio id must match radioIdPattern; otherwise tgUrl stays null and the
                // session stops with BAD_USER.
                if (Endpoint.radioIdPattern.matches(radio)) {
                    char[] slash = new char[]{'/'};
                    String base = StringsKt.trimEnd(endpoint.baseUrl, slash);
                    StringBuilder sb = new StringBuilder(base);
                    sb.append("/talk");
                    sb.append("?radio=");
                    // Asterisks are percent-encoded as %2A, and the other characters are appended
                    // as they are.
                    sb.append(StringsKt.replace(radio, "*", "%2A", false));

                    if (talk != null && talk.intValue() > 0) {
                        sb.append("&talk=");
                        sb.append(talk.intValue());
                    }
                    // Scan groups exclude the current talk group and non-positive ids.
                    ArrayList filtered = new ArrayList();
                    Iterator it = scan.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i = ((Number) next).intValue();
                        if (i > 0 && (talk == null || i != talk.intValue())) {
                            filtered.add(next);
                        }
                    }
                    // Example: talk 5 and scan [5, 7, 7, 0, 9] give filtered [7, 7, 9], distinct
                    // [7, 9] and "&scan=7%2C9". %2C is an encoded comma, and a limit of -1 means
                    // no item limit.
                    Collection scanIds = CollectionsKt.distinct(filtered);
                    if (!scanIds.isEmpty()) {
                        sb.append("&scan=");
                        sb.append(CollectionsKt.joinToString(scanIds, "%2C", "", "", -1, "...", null));
                    }
                    if (acct != null && acct.intValue() > 0) {
                        sb.append("&acct=");
                        sb.append(acct.intValue());
                    }
                    tgUrl = sb.toString();
                }
            } else {
                RadioState s = state;
                String crew = s.crew;
                String radio = s.radio;
                Locale locale = Locale.ROOT;
                // The crew id is lower-cased with the root locale before both the pattern check
                // and the path, so the device locale cannot alter letters.
                String patternHash = crew.toLowerCase(locale);
                if (Endpoint.crewIdPattern.matches(patternHash) && Endpoint.radioIdPattern.matches(radio)) {
                    char[] slash = new char[]{'/'};
                    String base = StringsKt.trimEnd(endpoint.baseUrl, slash);
                    tgUrl = base + "/crew/" + patternHash + "?radio=" + StringsKt.replace(radio, "*", "%2A", false);
                }
            }
            if (tgUrl == null) {
                this.stopWith(ErrorCodes.BAD_USER);
                return;
            }

            // A link that was live or already reconnecting is shown as RECONNECTING; only a first
            // attempt shows CONNECTING.
            boolean isLive = state.phase == LinkState.LIVE;
            boolean isReconnecting = state.phase == LinkState.RECONNECTING;

            // Without network the phase is set, but generation is not advanced and no socket is
            // opened; scheduleReconnect retries later.
            if (!state.hasNetwork) {
                {
                    state = RadioState.copy$default(state,
                            (isLive || isReconnecting) ? LinkState.RECONNECTING
                                    : LinkState.CONNECTING,
                            null, null, null, null, null, null, null, false, null, null, null, 0, null,
                            null, null, null, null, null, null, null, 0, null, false, false, false, false, 134217726);
                    scheduleReconnect();
                    return;
                }
            }

            // This generation number identifies the socket created below, and both the handler and
            // the timeout task carry it.
            int gen = ++generation;

            {
                state = RadioState.copy$default(state,
                        (isLive || isReconnecting) ? LinkState.RECONNECTING
                                : LinkState.CONNECTING,
                        null, null, null, null, null, null, null, false, null, null, null, 0,
                        StringsKt.removePrefix(endpoint.baseUrl, "wss://"),
                        null, null, null, null, null, null, null, 0, null, false, false, false, false, 134207486);
                publishState();

                stats.connectAttempts++;
                long connectTimestamp = ((Number) clock.invoke()).longValue();
                Request.Builder request = new Request.Builder();
                request.url(tgUrl);
                // The access token goes in a Bearer Authorization header, and the radio id is
                // repeated in X-Radio-Id.
                request.header("Authorization", "Bearer " + accessToken);
                request.header("X-Radio-Id", state.radio);
                request.header("User-Agent", userAgent);
                Request socketRequest = request.build();

                logger.log("connect host=" + state.host + " radio=" + state.radio + " proto=" + protocol
                        + " crew=" + state.crew + " talk=" + state.talk + " attempt=" + attemptCount);

                FailureHandler handler = new FailureHandler(gen, connectTimestamp, this);
                // OkHttp opens the socket asynchronously, so results arrive on FailureHandler
                // rather than in this method.
                WebSocket ws = httpClient.newWebSocket(socketRequest, handler);

                webSocket = ws;

                ScheduledFuture prevTimeout = openTimeoutTask;
                if (prevTimeout != null) {
                    prevTimeout.cancel(false);
                }
                // The open-timeout task is scheduled to run after 15 seconds with this
                // connection's generation.
                RelayErrorTask timeoutTask = new RelayErrorTask(this, gen, 1);
                long delayMs = 15000L;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                openTimeoutTask = scheduler.schedule(timeoutTask, delayMs, unit);
            }
        }
    }

    /**
     * Carries out PTT controller output in order. Text frames and audio go to the socket, while
     * busy, stop, listen and permit results update the service's audio, tones and UI state;
     * unknown types throw.
     */
    public final void dispatchEvents(List events) {
        RadioService service;
        boolean allCall;
        String speakerId;

        for (RelayMessage ev : (List<RelayMessage>) events) {
            if (ev instanceof TextMessage) {
                WebSocket ws = webSocket;
                if (ws != null) {
                    ws.send(((TextMessage) ev).text);
                }
                // Only the exact compact ptt_start JSON is counted; the same message with
                // different spacing would not match.
                if (((TextMessage) ev).text.equals("{\"type\":\"ptt_start\"}")) {
                    stats.pttStarts++;
                }
            } else if (ev instanceof AudioPacket) {
                WebSocket ws = webSocket;
                if (ws == null)
                    continue;

                long buffered;
                synchronized (ws) {
                    // queueSize reports the bytes accepted by send but not yet transmitted.
                    buffered = ws.queueSize();
                }
                // Drop audio while too much is still queued on the socket.
                if (buffered > 6000L) {
                    stats.audioFramesDropped++;
                    continue;
                }

                // send returns false when the socket will not accept the frame, and such a frame
                // is counted as neither sent nor dropped.
                if (ws.send(ByteString.of(((AudioPacket) ev).data))) {
                    stats.audioFramesSent++;
                }
            } else if (ev instanceof SpeakingMessage) {
                stats.busyRejections++;

                service = radioService;
                speakerId = ((SpeakingMessage) ev).speaker;

                allCall = this.allcallActive;

                // A busy reply ends local transmission: the service flag and audio capture are
                // turned off before the busy tone plays.
                service.transmitting = false;

                AudioEngine audio = service.audio;
                if (audio == null) {
                    // The audio engine and tones must be initialized on the service before any of
                    // these events arrive; otherwise this throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("audio");
                    throw null;
                }

                audio.stopping = true;
                audio.capturing = false;

                ToneSynthesizer tones = service.tones;
                if (tones == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tones");
                    throw null;
                }
                tones.play(TalkEvent.BUSY);

                MutableStateFlow<UiState> uiFlow = TalkControl.uiStateFlow;
                UiState currentUiState = uiFlow.getValue();

                uiFlow.setValue(UiState.copy(currentUiState, null, false, false, null, 0.0f, 0.0f, 59));

                Notice notice;
                // The notice text depends on whether an all-call is active, and both versions name
                // the speaker holding the floor.
                if (allCall) {
                    notice = new Notice(Strings.allcallBusy, speakerId, 4);
                } else {
                    notice = new Notice(Strings.floorBusy, speakerId, 4);
                }

                TalkControl.eventChannel.tryEmit(notice);

            } else if (ev instanceof SpeakerStop) {

                service = radioService;

                // A stop is only acted on while the service is still transmitting, so a repeated
                // stop plays no second error tone.
                if (!service.transmitting)
                    continue;

                service.transmitting = false;

                AudioEngine audio = service.audio;
                if (audio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audio");
                    throw null;
                }

                audio.stopping = true;
                audio.capturing = false;

                ToneSynthesizer tones = service.tones;
                if (tones == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tones");
                    throw null;
                }
                tones.play(TalkEvent.ERROR);

                MutableStateFlow<UiState> uiFlow = TalkControl.uiStateFlow;
                UiState currentUiState = uiFlow.getValue();

                uiFlow.setValue(UiState.copy(currentUiState, null, false, false, null, 0.0f, 0.0f, 59));

            } else if (ev instanceof ListenMessage) {

                stats.listenMessages++;

                service = radioService;
                // The listen reason is passed to the service's handleListen before the UI state
                // and the notification are refreshed.
                speakerId = ((ListenMessage) ev).reason;

                service.transmitting = false;

                AudioEngine audio = service.audio;
                if (audio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audio");
                    throw null;
                }

                audio.stopping = true;
                audio.capturing = false;

                service.handleListen(speakerId);

                MutableStateFlow<UiState> uiFlow = TalkControl.uiStateFlow;
                UiState currentUiState3 = uiFlow.getValue();

                uiFlow.setValue(UiState.copy(currentUiState3, null, false, false, null, 0.0f, 0.0f, 59));

                service.refreshNotification();

            } else {
                // PermitTone is the last accepted type.
                if (!Intrinsics.areEqual(ev, PermitTone.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }

                // A permit only plays a tone; capture state is not changed here.
                stats.permits++;

                ToneSynthesizer tones = radioService.tones;
                if (tones == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tones");
                    throw null;
                }
                tones.play(TalkEvent.PERMIT);
            }
        }
    }

    /**
     * Runs work on the session's single scheduler thread. Throwables from the work are logged
     * instead of ending the thread, and work the executor rejects is dropped without a log.
     */
    public final void runOnExecutor(Function0 runnable) {
        ScheduledExecutorService scheduler = this.scheduler;
        try {
            scheduler.execute(() -> {
            try {
                runnable.invoke();
            } catch (Throwable t) {
                logger.log("relay internal error " + t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        });
        } catch (RejectedExecutionException e) {
        }
    }

    /**
     * Copies the PTT controller's state into the RadioState before handing it to the service, so
     * every published state carries the current PTT phase. A throwing listener is logged and does
     * not abort the caller.
     */
    public final void publishState() {
        RadioState currentState = this.state;
        PttState currentPttState = this.pendingState.state;

        RadioState newState = RadioState.copy$default(currentState,
                null, null, null, null, null,
                currentPttState,
                null, null, false, null,
                null, null, 0, null, null, null, null,
                null, null, null, null, 0, null, false, false, false, false, 134217695);

        this.state = newState;
        try {
            RadioService service = this.radioService;
            service.onStateChanged(newState);
        } catch (Throwable t) {
            this.logger.log("listener error ".concat(t.getClass().getSimpleName()));
        }
    }

    /**
     * Computes a jittered backoff, records it in state, publishes it and schedules RelayTask on
     * the scheduler.
     */
    public final void scheduleReconnect() {
        if (!started)
            return;

        // Backoff step by attempt, scaled by a jitter factor between 0.5 and 1.
        int attempt = attemptCount;
        double jitterSample = ((Number) jitterSource.invoke()).doubleValue();
        int scaleIndex = RangesKt.coerceIn(attempt, 0, 6);
        double baseDelay = RadioMessageParser.getSampleSteps()[scaleIndex];

        double jitterRange = RangesKt.coerceIn(jitterSample, 0.0, 1.0);
        double adjustedDelay = 0.5 + jitterRange * 0.5;

        double totalDelaySeconds = adjustedDelay * baseDelay;
        // Example: a step of 4.0 seconds and a jitter sample of 0.5 give 0.75 × 4.0 = 3.0 s, so
        // 3000 ms. Samples outside 0..1 are clamped first.
        long delayMs = (long) (totalDelaySeconds * 1000.0);

        // The attempt counter keeps growing, and only its clamped value picks the step.
        attemptCount = attempt + 1;
        stats.reconnectsScheduled++;

        ScheduledFuture scheduledTask = pingTask;
        if (scheduledTask != null) {
            // The new reconnect future replaces whatever pingTask held, so the earlier future is
            // cancelled first.
            scheduledTask.cancel(false);
        }

        // The delay and the new attempt count go into state, so the published state shows when the
        // next retry comes and which retry it is.
        RadioState newState = RadioState.copy$default(state,
                null, null, null, null, null, null, null, null, false, null,
                null, delayMs, attemptCount, null, null, null, null,
                null, null, null, null, 0, null, false, false, false, false, 134211583);

        state = newState;
        publishState();

        RelayTask reconnectTask = new RelayTask(this, 0);
        ScheduledExecutorService executor = scheduler;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        pingTask = executor.schedule(reconnectTask, delayMs, timeUnit);
    }

    /**
     * Sends a text "ping" only while LIVE unless forced; a forced ping also restarts the pong
     * timer.
     */
    public final void sendPing(boolean force) {
        if (state.phase != LinkState.LIVE && !force)
            return;

        WebSocket listener = webSocket;
        if (listener == null)
            return;

        lastPingMs = ((Number) clock.invoke()).longValue();

        // An unanswered ping keeps its original time, so checkLiveness measures the 8-second pong
        // wait from the oldest outstanding ping.
        if (pingSentMs == null || force) {
            pingSentMs = (Long) clock.invoke();
            pongCountAtPing = pongCount;
        }

        listener.send("ping");
    }

    /**
     * Asks the server for the member list. Under v2 the request names the current talk group and
     * is skipped when there is none; legacy sends a plain who request.
     */
    public final void requestMembers() {
        WebSocket listener = webSocket;
        if (listener == null)
            return;

        RadioState current = state;
        String message;
        if (current.proto == ProtocolVersion.V2) {
            Integer talk = current.talk;
            if (talk == null)
                return;
            message = "{\"type\":\"who\",\"group\":" + talk.intValue() + "}";
        } else {
            message = "{\"type\":\"who\"}";
        }
        listener.send(message);
    }

    /**
     * Ends the session with a reason. It tears down the link, moves to STOPPED with an empty list,
     * idle PTT and the reason stored, then publishes; no reconnect is scheduled.
     */
    public final void stopWith(StopReason reason) {
        this.logger.log("stopped ".concat(reason.getClass().getSimpleName()));
        this.resetConnection(false);
        this.state = RadioState.copy$default(this.state, LinkState.STOPPED, null, null, CollectionsKt.emptyList(), null, PttState.IDLE,
                null, null, false, null, reason, null, 0, null,
                null, null, null, null, null, null, null, 0, null, false, false, false, false, 134214598);
        this.publishState();
    }

    /**
     * Runs while LIVE to detect dead links, with three checks in order: no data for the inactivity
     * timeout, no pong within 8 seconds of an outstanding ping, then a new ping once the ping
     * interval has passed.
     */
    public final void checkLiveness() {
        if (state.phase != LinkState.LIVE)
            return;

        long inactivityTimeout;

        Function0 clockSource = this.clock;

        // Until backgroundSinceMs, shorter timeouts and ping intervals apply.
        boolean boosted = ((Number) clockSource.invoke()).longValue() < this.backgroundSinceMs;
        // The inactivity limit is 12 s while boosted and 45 s otherwise.
        inactivityTimeout = boosted ? 12000L : 45000L;

        long currentTime = ((Number) clockSource.invoke()).longValue();
        long elapsedInactivity = currentTime - this.lastReceiveMs;

        // Example: not boosted, with the last receive at 10,000 and now at 55,001, gives 45,001 >
        // 45,000, so the link is failed as a transport error.
        if (elapsedInactivity > inactivityTimeout) {
            handleFailure(new TransportError("dead link"));
            return;
        }

        Long pingSent = this.pingSentMs;
        if (pingSent != null) {
            long pongTime = this.pongCount;
            long pingPongInterval = this.pongCountAtPing;
            long elapsedSincePing;

            // An unchanged pong count means no pong has arrived since the ping; with a ping at
            // 100,000 and now at 108,001, the 8,001 ms wait fails the link.
            if (pongTime == pingPongInterval) {
                currentTime = ((Number) clockSource.invoke()).longValue();
                elapsedSincePing = currentTime - pingSent.longValue();
                if (elapsedSincePing > 8000L) {
                    handleFailure(new TransportError("dead link (no pong)"));
                    return;
                }
            }
        }

        // Pings go every 5 s while boosted and every 20 s otherwise; sendPing(false) does nothing
        // unless the phase is LIVE.
        long pingInterval = boosted ? 5000L : 20000L;

        long currentTimeForPing = ((Number) clockSource.invoke()).longValue();
        long timeSinceLastPing = currentTimeForPing - this.lastPingMs;

        if (timeSinceLastPing >= pingInterval) {
            sendPing(false);
        }
    }
}
