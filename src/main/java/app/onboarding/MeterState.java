package app.onboarding;

import java.util.ArrayList;

/** State shared with a level-meter worker thread. */
public final class MeterState {
    /**
     * volatile, so a change made on another thread is seen by the worker.
     */
    public volatile boolean running;
    public Thread worker;
    public final ArrayList samples = new ArrayList<>();
    /**
     * The level starts at -90 dB until samples arrive.
     */
    public double levelDb = -90.0;
}
