/*
 * Turns PTT broadcasts into talk commands. Dedicated down and up actions start or stop talk
 * directly. Generic PTT actions are resolved to down, up or unknown from their extras, and unknown
 * toggles talk. Each command is tagged with "broadcast:" followed by the action.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;

import java.util.Arrays;

import app.radio.PttKeys;
import kotlin.text.StringsKt;

/**
 * Broadcast path for PTT keys: actions listed in [PttKeys] start, stop or
 * toggle talk. For actions that carry the key state in their extras the state
 * is read from the first known extra, else from the attached key event.
 */
public final class MediaButtonReceiver extends BroadcastReceiver {
    public final HeadsetController controller;

    public MediaButtonReceiver(HeadsetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (PttKeys.DOWN_ACTIONS.contains(action)) {
            TalkControl.startTalk("broadcast:".concat(action), false);
        } else if (PttKeys.UP_ACTIONS.contains(action)) {
            TalkControl.stopTalk("broadcast:".concat(action));
        } else if (PttKeys.PTT_ACTIONS.contains(action)) {
            Bundle extras = intent.getExtras();
            // TRUE = key down, FALSE = key up, null = state unknown.
            Boolean pressed = null;
            if (extras != null) {
                String key = null;
                // The first listed key that is present decides, even if its value has an unusable
                // type. A Long value, for example, leaves pressed null, and the press then toggles
                // talk.
                for (String candidate : Arrays.asList("state", "keycode_state", "KeyDown", "isDown", "pressed",
                        "action")) {
                    if (extras.containsKey(candidate)) {
                        key = candidate;
                        break;
                    }
                }
                if (key == null) {
                    // The key event is consulted only when none of the listed keys is present.
                    Parcelable parcelableExtra = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                    KeyEvent event = parcelableExtra instanceof KeyEvent ? (KeyEvent) parcelableExtra : null;
                    if (event != null) {
                        pressed = event.getAction() == KeyEvent.ACTION_DOWN;
                    }
                } else {
                    Object value = extras.get(key);
                    if (value instanceof Boolean) {
                        pressed = (Boolean) value;
                    } else if (value instanceof Integer) {
                        // 1 means down for any key, 0 means down only under "action", matching
                        // KeyEvent.ACTION_DOWN, and every other integer means up. Example: state=2
                        // stops talk and action=0 starts it.
                        pressed = value.equals(1) || (value.equals(0) && key.equals("action"));
                    } else if (value instanceof String) {
                        String text = (String) value;
                        // A case-insensitive "down" or "true", or exactly "1", means down; any
                        // other string means up.
                        pressed = StringsKt.equals(text, "down", true) || value.equals("1") || StringsKt.equals(text, "true", true);
                    }
                }
            }
            if (Boolean.TRUE.equals(pressed)) {
                TalkControl.startTalk("broadcast:".concat(action), false);
            } else if (Boolean.FALSE.equals(pressed)) {
                TalkControl.stopTalk("broadcast:".concat(action));
            } else {
                // Reached with no extras, no usable value and no key event.
                TalkControl.toggleTalk("broadcast:".concat(action), false);
            }
        }
    }
}
