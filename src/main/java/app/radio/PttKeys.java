/*
 * Holds fixed lookup sets of key codes and broadcast action names, built once when the class
 * initialises and read through its static fields. The class is abstract and has no members besides
 * these four sets.
 */
package app.radio;

import java.util.Set;
import kotlin.collections.SetsKt;

/* Key codes and broadcast intent actions that are treated as push-to-talk input. */
public abstract class PttKeys {

    public static final Set<Integer> KEY_CODES;

    /**
     * Each down action has its up counterpart at the same position in UP_ACTIONS, eleven pairs in
     * all.
     */
    public static final Set<String> DOWN_ACTIONS;

    public static final Set<String> UP_ACTIONS;

    /**
     * These three names carry no down or up suffix, unlike the two sets above.
     */
    public static final Set<String> PTT_ACTIONS;

    static {
        Set key_codes = SetsKt.setOf(new Integer[]{228, 261, 286, 131, 132, 133, 141, 142, 27});
        KEY_CODES = key_codes;
        Set down_actions = SetsKt.setOf(new String[]{"android.intent.action.PTT.down", "android.intent.action.PTT_DOWN", "com.android.action.PTT_DOWN", "com.inrico.ptt.down", "com.runbo.ptt.key.down", "com.sonim.intent.action.PTT_KEY_DOWN", "android.intent.action.SIDE_KEY_DOWN", "com.zello.ptt.down", "android.intent.action.button1Key.down", "com.ntt.ptt.down", "android.intent.action.PTT_KEY_DOWN"});
        DOWN_ACTIONS = down_actions;
        Set up_actions = SetsKt.setOf(new String[]{"android.intent.action.PTT.up", "android.intent.action.PTT_UP", "com.android.action.PTT_UP", "com.inrico.ptt.up", "com.runbo.ptt.key.up", "com.sonim.intent.action.PTT_KEY_UP", "android.intent.action.SIDE_KEY_UP", "com.zello.ptt.up", "android.intent.action.button1Key.up", "com.ntt.ptt.up", "android.intent.action.PTT_KEY_UP"});
        UP_ACTIONS = up_actions;
        Set ptt_actions = SetsKt.setOf(new String[]{"android.intent.action.PTT", "com.android.intent.action.PTT", "android.intent.action.PTT_BUTTON"});
        PTT_ACTIONS = ptt_actions;
    }
}
