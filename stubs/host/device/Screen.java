// Stand-in for the phone (not part of the app): its screen and touch panel, read as the Compose semantics tree of every window.
package device;

import android.os.SystemClock;
import android.view.*;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import java.util.*;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The numbered lines of the last print (one per semantics node with something to show), and touches and actions on them. */
final class Screen {
    final List<SemanticsNode> nodes = new ArrayList<>();
    final List<ViewRootForTest> rootOf = new ArrayList<>();
    /** Lets the app run a little (a scroll animates over frames). */
    Runnable settle = () -> { };
    ViewRootForTest touchRoot;
    float touchX, touchY;
    long touchDown;

    String print() {
        nodes.clear();
        rootOf.clear();
        StringBuilder b = new StringBuilder();
        List<ViewRootForTest> roots = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v.isShown()) collect(v, roots);
        for (ViewRootForTest r : roots) {
            if (r != roots.get(0)) b.append("── window on top (dialog or popup)\n");
            r.measureAndLayoutForTest();
            walk(r.getSemanticsOwner().getRootSemanticsNode(), r, 0, b);
        }
        return b.toString();
    }

    static void collect(View v, List<ViewRootForTest> out) {
        if (v instanceof ViewRootForTest r) out.add(r);
        else if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }

    void walk(SemanticsNode n, ViewRootForTest root, int depth, StringBuilder b) {
        String line = describe(props(n));
        if (line != null) {
            nodes.add(n);
            rootOf.add(root);
            b.append("  ".repeat(depth++)).append('[').append(nodes.size()).append("] ").append(line).append('\n');
        }
        for (SemanticsNode c : n.getChildren()) walk(c, root, depth, b);
    }

    static Map<String, Object> props(SemanticsNode n) {
        Map<String, Object> p = new HashMap<>();
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : n.getConfig()) p.put(e.getKey().getName(), e.getValue());
        return p;
    }

    static String text(Map<String, Object> p) {
        List<String> t = new ArrayList<>();
        for (String k : List.of("Text", "ContentDescription")) if (p.get(k) instanceof List<?> l) l.forEach(o -> t.add(o.toString()));
        return String.join(" / ", t);
    }

    /** Kind (field, role, toggle, button, progress), state and texts; null when there is nothing to show. */
    static String describe(Map<String, Object> p) {
        String kind = p.containsKey("SetText") ? "field" : p.containsKey("Role") ? p.get("Role").toString().toLowerCase(Locale.ROOT)
                : p.containsKey("ToggleableState") ? "toggle" : p.containsKey("OnClick") ? "button"
                : p.containsKey("ProgressBarRangeInfo") ? "progress" : "";
        String text = text(p);
        if (kind.isEmpty() && text.isEmpty()) return null;
        StringBuilder b = new StringBuilder(kind);
        String toggle = String.valueOf(p.get("ToggleableState"));
        if (p.containsKey("ToggleableState")) b.append(toggle.equals("On") ? " [x]" : toggle.equals("Off") ? " [ ]" : " [-]");
        if (Boolean.TRUE.equals(p.get("Selected"))) b.append(" (selected)");
        if (!text.isEmpty()) b.append(kind.isEmpty() ? "\"" : " \"").append(text.replace("\n", "\\n")).append('"');
        if (p.containsKey("EditableText")) b.append(" = \"").append(p.get("EditableText")).append('"');
        if (p.get("ProgressBarRangeInfo") instanceof ProgressBarRangeInfo r) b.append(String.format(" %.2f", r.getCurrent()));
        if (p.get("StateDescription") != null) b.append(" (").append(p.get("StateDescription")).append(')');
        return b.append(p.containsKey("Disabled") ? " (disabled)" : "").toString();
    }

    /** A line number of the last print, or the first line whose text equals, else contains, [what]. */
    int find(String what) {
        if (nodes.isEmpty()) print();
        if (what.matches("\\d+") && Integer.parseInt(what) <= nodes.size()) return Integer.parseInt(what) - 1;
        String w = what.toLowerCase(Locale.ROOT);
        for (boolean exact : new boolean[] {true, false})
            for (int i = 0; i < nodes.size(); i++) {
                Map<String, Object> p = props(nodes.get(i));
                String t = (text(p) + " " + Objects.toString(p.get("EditableText"), "")).trim().toLowerCase(Locale.ROOT);
                if (exact ? t.equals(w) : t.contains(w)) return i;
            }
        throw new NoSuchElementException("nothing on screen matches \"" + what + "\"");
    }

    /** The node's click action, as accessibility would; a node without one gets a touch. */
    @SuppressWarnings("unchecked")
    void tap(String what) {
        Map<String, Object> p = props(nodes.get(find(what)));
        if (p.get("OnClick") instanceof AccessibilityAction<?> a && !p.containsKey("Disabled")) ((Function0<Boolean>) a.getAction()).invoke();
        else {
            press(what);
            release();
        }
    }

    @SuppressWarnings("unchecked")
    void type(String what, String text) {
        if (!(props(nodes.get(find(what))).get("SetText") instanceof AccessibilityAction<?> a)) throw new IllegalArgumentException("not a field: " + what);
        ((Function1<AnnotatedString, Boolean>) a.getAction()).invoke(new AnnotatedString(text, List.of(), List.of()));
    }

    /** Puts a finger on the middle of the node, first scrolling its list so that the middle is on screen. */
    @SuppressWarnings("unchecked")
    void press(String what) {
        int i = find(what);
        SemanticsNode n = nodes.get(i);
        touchRoot = rootOf.get(i);
        float[] c = center(n);
        int height = touchRoot.getView().getHeight();
        for (SemanticsNode s = n.getParent(); s != null && (c[1] < 0 || c[1] > height); s = s.getParent()) {
            if (props(s).get("ScrollBy") instanceof AccessibilityAction<?> a) {
                ((Function2<Float, Float, Boolean>) a.getAction()).invoke(0f, c[1] - height / 2f);
                settle.run();
                touchRoot.measureAndLayoutForTest();
                c = center(n);
            }
        }
        touchX = c[0];
        touchY = c[1];
        touchDown = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN);
    }

    /** The middle of the node in its root, unclipped (an Offset is two floats packed in a long). */
    static float[] center(SemanticsNode n) {
        long at = LayoutCoordinatesKt.positionInRoot(n.getLayoutInfo().getCoordinates());
        return new float[] {Float.intBitsToFloat((int) (at >> 32)) + n.getLayoutInfo().getWidth() / 2f,
                Float.intBitsToFloat((int) at) + n.getLayoutInfo().getHeight() / 2f};
    }

    void release() {
        if (touchRoot == null) throw new IllegalStateException("no finger on the screen");
        touch(MotionEvent.ACTION_UP);
        touchRoot = null;
    }

    /** One touch event in screen coordinates, offset into the Compose view as Android's dispatch does. */
    void touch(int action) {
        View v = touchRoot.getView();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        MotionEvent e = MotionEvent.obtain(touchDown, SystemClock.uptimeMillis(), action, touchX + at[0], touchY + at[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        e.offsetLocation(-at[0], -at[1]);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
