/*
 * Singleton outcomes returned by UpdateDownloader: a hash or signer mismatch, a failure, or a
 * committed install.
 */
package app.audio;

/** How an update attempt ended. */
public final class UpdateResult extends UpdateOutcome {
    public static final UpdateResult mismatch = new UpdateResult();
    public static final UpdateResult failed = new UpdateResult();
    public static final UpdateResult started = new UpdateResult();
}
