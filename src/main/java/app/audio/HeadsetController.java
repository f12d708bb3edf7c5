package app.audio;

import android.media.session.MediaSession;

import com.evtetro.fronteravoz.RadioService;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Headset PTT: state shared by the service's [MediaSession] callback and the
 * [MediaButtonReceiver] fallback.
 */
public final class HeadsetController {
    // HEADSETHOOK, MEDIA_PLAY_PAUSE, MEDIA_PLAY, MEDIA_PAUSE.
    public static final Set<Integer> mediaKeyCodes = new LinkedHashSet<>(Arrays.asList(79, 85, 126, 127));
    public MediaSession session;
    // Time of the last key down.
    public long lastKeyTime;
    // Whether talk was already on at the last key down.
    public boolean longPress;
    public final RadioService service;
    public final MediaButtonReceiver receiver;

    public HeadsetController(RadioService service) {
        this.service = service;
        receiver = new MediaButtonReceiver(this);
    }
}
