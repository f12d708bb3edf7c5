package app.radio;

/** Stands for the static-init read the decompiler left in UiTask; carries no state. */
public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();

    private Sentinel() {
    }
}
