package app.radio;

import java.util.ArrayList;
import java.util.List;

/** Running totals of one session, kept for the debug log. Touched only on the session executor. */
public final class SessionCounters {
    public long malformed;
    public long frames;
    public long lostFrames;
    public final List<Integer> latencies = new ArrayList<>();
    public long connects;
    public final List<Long> liveDurations = new ArrayList<>();
    /** Time from the start of the last connect to the socket opening. */
    public Long connectMs;
    public long counterMessages;
    public final List<String> failureLog = new ArrayList<>();
    public long v2Fallbacks;
    public long connectAttempts;
    public long pttStarts;
    public long audioFramesDropped;
    public long audioFramesSent;
    public long busyRejections;
    public long listenMessages;
    public long permits;
    public long reconnectsScheduled;
}
