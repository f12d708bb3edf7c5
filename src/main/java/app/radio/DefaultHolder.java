package app.radio;

public final class DefaultHolder extends JsonSettings {

    /**
     * Single shared instance; the class declares no fields, so one value serves every use.
     */
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
