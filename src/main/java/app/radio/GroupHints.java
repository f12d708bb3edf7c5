/*
 * Immutable value holding a session's group hints with value equality: equals, hashCode and
 * toString all cover the same three fields.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Group hints for a session: the talk group, the scan set and the account. */
public final class GroupHints {
    public final Integer talk;
    public final List scan;
    public final Integer account;

    public GroupHints(Integer talk, List scan, Integer account) {
        // scan is required; talk and account may be null and are compared and hashed null-safely
        // below.
        Intrinsics.checkNotNullParameter(scan, "scan");
        this.talk = talk;
        this.scan = scan;
        this.account = account;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupHints)) {
            return false;
        }
        GroupHints hints = (GroupHints) other;
        return Intrinsics.areEqual(this.talk, hints.talk)
                && Intrinsics.areEqual(scan, hints.scan)
                && Intrinsics.areEqual(account, hints.account);
    }

    @Override
    public final int hashCode() {
        Integer talk = this.talk;
        int tn = talk == null ? 0 : talk.hashCode();
        int hn = scan.hashCode();
        Integer account = this.account;
        int an = account == null ? 0 : account.hashCode();
        // Standard 31-multiplier combination with null counting as 0; for example, talk null, an
        // empty scan (List hash 1) and account null give (0*31+1)*31+0 = 31.
        return (tn * 31 + hn) * 31 + an;
    }

    @Override
    public final String toString() {
        return "GroupHints(talk=" + talk + ", scan=" + scan + ", account=" + account + ")";
    }
}
