package app.audio;

/** How an update attempt ended; the outcomes are the singletons in UpdateResult. */
public abstract class UpdateOutcome {
}
