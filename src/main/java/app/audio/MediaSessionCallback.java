/*
 * Maps headset media keys to talk. A fresh key down starts talk, or stops it when already
 * transmitting. The matching key up stops talk only when that press started it and was held more
 * than 450 ms, so a short tap latches talk on.
 */
package app.audio;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Media session callback for headset keys: a key down starts talk, or stops
 * it if already transmitting; releasing a key held longer than 450 ms after
 * it started talk stops it again.
 */
public final class MediaSessionCallback extends MediaSession.Callback {
    public final HeadsetController controller;

    public MediaSessionCallback(HeadsetController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        KeyEvent event = (KeyEvent) mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return false;
        }
        // Returning false leaves the event unhandled by this callback.
        if (!HeadsetController.mediaKeyCodes.contains(event.getKeyCode())) {
            return false;
        }
        HeadsetController controller = this.controller;
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            if (action == KeyEvent.ACTION_UP && !controller.longPress
                    && SystemClock.elapsedRealtime() - controller.lastKeyTime > 450L) {
                TalkControl.stopTalk("headset");
            }
        } else if (event.getRepeatCount() == 0) {
            controller.lastKeyTime = SystemClock.elapsedRealtime();
            controller.longPress = (TalkControl.uiStateFlow.getValue()).transmitting;
            if (!controller.longPress) {
                TalkControl.startTalk("headset", false);
            } else {
                TalkControl.stopTalk("headset");
            }
        }
        return true;
    }
}
