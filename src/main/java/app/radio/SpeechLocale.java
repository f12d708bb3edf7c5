package app.radio;

/** Supported languages: Mexican Spanish and English. */
public enum SpeechLocale {
    /**
     * Only these two exist; any switch over them must cover both.
     */
    ES_MX,
    EN,
}
