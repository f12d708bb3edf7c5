/*
 * Relay message wrapping one text string and equal by text content; PttController sends its
 * ptt_stop JSON as one of these.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class TextMessage extends RelayMessage {
    public final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextMessage)) {
            return false;
        }
        TextMessage textMessage = (TextMessage) o;
        if (!Intrinsics.areEqual(this.text, textMessage.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the text's own hash, so text must be non-null to hash.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "Text(text=" + this.text + ")";
    }
}
