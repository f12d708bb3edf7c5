package app.radio;

import kotlin.text.Regex;

/** A relay host the session can connect to, and the id formats the relay URLs accept. */
public final class Endpoint {
    public static final Endpoint primary = new Endpoint("wss://relay1.example");
    public static final Endpoint secondary = new Endpoint("wss://relay2.example");
    /** A radio id: the area digits, '*', then the radio digits, e.g. 33*10001. */
    public static final Regex radioIdPattern = new Regex("^[0-9]{1,8}\\*[0-9]{1,12}$");
    /** A lower-cased crew name, e.g. d33 or frontera. */
    public static final Regex crewIdPattern = new Regex("^[a-z0-9_-]{1,64}$");

    public final String baseUrl;

    public Endpoint(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
