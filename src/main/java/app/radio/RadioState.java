/*
 * Value type of 27 final fields describing a link, its talk groups and the current speaker, with
 * changes made by building a new instance through copy$default, which takes each field either from
 * a source state or from a new argument according to a bit mask. A second constructor builds the
 * starting state from network availability alone. The lookup helpers scan the groups list by id.
 * equals, hashCode and toString each cover all fields in constructor parameter order.
 */
package app.radio;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RadioState {

    /**
     * Declared first but passed last to the constructor; equals, hashCode and toString follow the
     * constructor order, not the field order.
     */
    public final boolean consentRecorded;

    public final LinkState phase;

    public final String radio;

    public final String crew;

    /**
     * Compared and hashed through the list's own equals and hashCode, so two states holding the
     * same members in a different order are not equal.
     */
    public final List members;

    public final String speaker;

    public final PttState floor;

    public final Integer rttMs;

    public final SignalStrength signal;

    public final boolean hasNetwork;

    public final String network;

    public final StopReason stop;

    public final Long reconnectInMs;

    public final int attempt;

    public final String host;

    public final Long liveSinceMs;

    public final ProtocolVersion proto;

    public final Integer account;

    /**
     * Elements are cast to RelayGroup by findTalkGroup and groupName, so any other element type
     * fails with ClassCastException when a scan reaches it.
     */
    public final List groups;

    public final Integer home;

    /**
     * Holds a group id that findTalkGroup resolves against groups; null makes it return null
     * without scanning.
     */
    public final Integer talk;

    public final List scan;

    public final int maxScan;

    public final Integer speakerGroup;

    public final boolean speakerAllcall;

    public final boolean talkingAllcall;

    /**
     * The only boolean that starts true in the default state.
     */
    public final boolean storing;

    /**
     * speaker, rttMs, stop, reconnectInMs, liveSinceMs, account, home, talk and speakerGroup may
     * be null. The other reference fields go through Intrinsics.checkNotNullParameter by name.
     */
    public RadioState(LinkState phase, String radio, String crew, List members, String speaker, PttState floor, Integer rttMs, SignalStrength signal, boolean hasNetwork, String network, StopReason stop, Long reconnectInMs, int attempt, String host, Long liveSinceMs, ProtocolVersion proto, Integer account, List groups, Integer home, Integer talk, List scan, int maxScan, Integer speakerGroup, boolean speakerAllcall, boolean talkingAllcall, boolean storing, boolean consentRecorded) {
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(radio, "radio");
        Intrinsics.checkNotNullParameter(crew, "crew");
        Intrinsics.checkNotNullParameter(members, "members");
        Intrinsics.checkNotNullParameter(floor, "floor");
        Intrinsics.checkNotNullParameter(signal, "signal");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(scan, "scan");
        this.phase = phase;
        this.radio = radio;
        this.crew = crew;
        this.members = members;
        this.speaker = speaker;
        this.floor = floor;
        this.rttMs = rttMs;
        this.signal = signal;
        this.hasNetwork = hasNetwork;
        this.network = network;
        this.stop = stop;
        this.reconnectInMs = reconnectInMs;
        this.attempt = attempt;
        this.host = host;
        this.liveSinceMs = liveSinceMs;
        this.proto = proto;
        this.account = account;
        this.groups = groups;
        this.home = home;
        this.talk = talk;
        this.scan = scan;
        this.maxScan = maxScan;
        this.speakerGroup = speakerGroup;
        this.speakerAllcall = speakerAllcall;
        this.talkingAllcall = talkingAllcall;
        this.storing = storing;
        this.consentRecorded = consentRecorded;
    }

    /**
     * Builds the starting state. Only bits 256 and 512 of mask are read, and a set bit replaces
     * the argument: mask 256 forces hasNetwork to true, mask 512 forces network to empty, mask 0
     * keeps both arguments. Every other field takes a fixed default: IDLE phase and floor, UNKNOWN
     * signal, protocol V2, empty strings and lists, null for the nullable fields, zero counts, and
     * false flags except storing.
     */
    public RadioState(boolean hasNetwork, String network, int mask) {
        this(LinkState.IDLE, "", "", CollectionsKt.emptyList(), null, PttState.IDLE, null, SignalStrength.UNKNOWN, (mask & 256) != 0 ? true : hasNetwork, (mask & 512) != 0 ? "" : network, null, null, 0, "", null, ProtocolVersion.V2, null, CollectionsKt.emptyList(), null, null, CollectionsKt.emptyList(), 0, null, false, false, true, false);
    }

    /* Each set bit of mask keeps the source's value for the matching parameter. */
    public static RadioState copy$default(RadioState source, LinkState newPhase, String newRadio, String newCrew, List newMembers, String newSpeaker, PttState newFloor, Integer newRttMs, SignalStrength newSignal, boolean newHasNetwork, String newNetwork, StopReason newStop, Long newReconnectInMs, int newAttempt, String newHost, Long newLiveSinceMs, ProtocolVersion newProto, Integer newAccount, List newGroups, Integer newHome, Integer newTalk, List newScan, int newMaxScan, Integer newSpeakerGroup, boolean newSpeakerAllcall, boolean newTalkingAllcall, boolean newStoring, boolean newConsentRecorded, int mask) {
        // Bit k, counted from 0, covers the k-th parameter, from 1 for phase up to 67108864 for
        // consentRecorded. All 27 bits, mask 134217727, give a copy equal to source; 134217727 -
        // 524288 = 133693439 takes only talk from newTalk.
        LinkState phase = (mask & 1) != 0 ? source.phase : newPhase;
        String radio = (mask & 2) != 0 ? source.radio : newRadio;
        String crew = (mask & 4) != 0 ? source.crew : newCrew;
        List members = (mask & 8) != 0 ? source.members : newMembers;
        String speaker = (mask & 16) != 0 ? source.speaker : newSpeaker;
        PttState floor = (mask & 32) != 0 ? source.floor : newFloor;
        Integer rtt_ms = (mask & 64) != 0 ? source.rttMs : newRttMs;
        SignalStrength signal = (mask & 128) != 0 ? source.signal : newSignal;
        boolean has_network = (mask & 256) != 0 ? source.hasNetwork : newHasNetwork;
        String network = (mask & 512) != 0 ? source.network : newNetwork;
        StopReason stop = (mask & 1024) != 0 ? source.stop : newStop;
        Long reconnect_in_ms = (mask & 2048) != 0 ? source.reconnectInMs : newReconnectInMs;
        int attempt = (mask & 4096) != 0 ? source.attempt : newAttempt;
        String host = (mask & 8192) != 0 ? source.host : newHost;
        Long live_since_ms = (mask & 16384) != 0 ? source.liveSinceMs : newLiveSinceMs;
        ProtocolVersion proto = (32768 & mask) != 0 ? source.proto : newProto;
        Integer account = (65536 & mask) != 0 ? source.account : newAccount;
        List groups = (131072 & mask) != 0 ? source.groups : newGroups;
        Integer home = (262144 & mask) != 0 ? source.home : newHome;
        Integer talk = (524288 & mask) != 0 ? source.talk : newTalk;
        List scan = (1048576 & mask) != 0 ? source.scan : newScan;
        int max_scan = (2097152 & mask) != 0 ? source.maxScan : newMaxScan;
        Integer speaker_group = (4194304 & mask) != 0 ? source.speakerGroup : newSpeakerGroup;
        boolean speaker_allcall = (8388608 & mask) != 0 ? source.speakerAllcall : newSpeakerAllcall;
        boolean talking_allcall = (mask & 16777216) != 0 ? source.talkingAllcall : newTalkingAllcall;
        boolean storing = (mask & 33554432) != 0 ? source.storing : newStoring;
        boolean consent_recorded = (mask & 67108864) != 0 ? source.consentRecorded : newConsentRecorded;
        // Makes a null source fail even when mask is 0 and no field was read from it.
        source.getClass();
        // Checks the merged values, so a null given for a non-null parameter whose mask bit is
        // clear fails here, naming that parameter; the nullable fields accept null.
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(radio, "radio");
        Intrinsics.checkNotNullParameter(crew, "crew");
        Intrinsics.checkNotNullParameter(members, "members");
        Intrinsics.checkNotNullParameter(floor, "floor");
        Intrinsics.checkNotNullParameter(signal, "signal");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(scan, "scan");
        return new RadioState(phase, radio, crew, members, speaker, floor, rtt_ms, signal, has_network, network, stop, reconnect_in_ms, attempt, host, live_since_ms, proto, account, groups, home, talk, scan, max_scan, speaker_group, speaker_allcall, talking_allcall, storing, consent_recorded);
    }

    /**
     * Linear scan of groups for the first element whose groupId equals talk, returning null when
     * talk is null or nothing matches. With talk 7 and group ids 3, 7, 7, the group at index 1 is
     * returned.
     */
    public final RelayGroup findTalkGroup() {
        Integer talk_id = this.talk;
        Object match = null;
        if (talk_id == null) {
            return null;
        }
        int id = talk_id.intValue();
        Iterator iterator = this.groups.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object candidate = iterator.next();
            if (((RelayGroup) candidate).groupId == id) {
                match = candidate;
                break;
            }
        }
        return (RelayGroup) match;
    }

    /**
     * Same first-match scan as findTalkGroup but for any id, returning only that group's name; a
     * null id or no match gives null, so groupName(talk) names the group that findTalkGroup
     * returns.
     */
    public final String groupName(Integer id) {
        Object match;
        if (id == null) {
            return null;
        }
        int wanted = id.intValue();
        Iterator iterator = this.groups.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            int groupId = ((RelayGroup) match).groupId;
            if (groupId == wanted) {
                break;
            }
        }
        RelayGroup relayGroup = (RelayGroup) match;
        if (relayGroup != null) {
            return relayGroup.name;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioState)) {
            return false;
        }
        RadioState radioState = (RadioState) other;
        // Enums are compared by identity and every other field through Intrinsics.areEqual, which
        // treats two nulls as equal. A field added to the class belongs here and in hashCode
        // together, so that equal states keep equal hash codes.
        return this.phase == radioState.phase && Intrinsics.areEqual(this.radio, radioState.radio) && Intrinsics.areEqual(this.crew, radioState.crew) && Intrinsics.areEqual(this.members, radioState.members) && Intrinsics.areEqual(this.speaker, radioState.speaker) && this.floor == radioState.floor && Intrinsics.areEqual(this.rttMs, radioState.rttMs) && this.signal == radioState.signal && this.hasNetwork == radioState.hasNetwork && Intrinsics.areEqual(this.network, radioState.network) && Intrinsics.areEqual(this.stop, radioState.stop) && Intrinsics.areEqual(this.reconnectInMs, radioState.reconnectInMs) && this.attempt == radioState.attempt && Intrinsics.areEqual(this.host, radioState.host) && Intrinsics.areEqual(this.liveSinceMs, radioState.liveSinceMs) && this.proto == radioState.proto && Intrinsics.areEqual(this.account, radioState.account) && Intrinsics.areEqual(this.groups, radioState.groups) && Intrinsics.areEqual(this.home, radioState.home) && Intrinsics.areEqual(this.talk, radioState.talk) && Intrinsics.areEqual(this.scan, radioState.scan) && this.maxScan == radioState.maxScan && Intrinsics.areEqual(this.speakerGroup, radioState.speakerGroup) && this.speakerAllcall == radioState.speakerAllcall && this.talkingAllcall == radioState.talkingAllcall && this.storing == radioState.storing && this.consentRecorded == radioState.consentRecorded;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier polynomial over all fields in constructor order, with each null counted as
        // 0 and overflow wrapping in int arithmetic. For the first three fields it is ((phase*31 +
        // radio)*31 + crew)*31, before members is added.
        int hashHead = ((this.phase.hashCode() * 31 + this.radio.hashCode()) * 31 + this.crew.hashCode()) * 31;
        List members = this.members;
        int withMembers = (members.hashCode() + hashHead) * 31;
        String speaker = this.speaker;
        // Some steps add the field hash before the multiply and some after; both give the same
        // sum, so only the order of fields shapes the result.
        int withFloor = (this.floor.hashCode() + ((withMembers + (speaker == null ? 0 : speaker.hashCode())) * 31)) * 31;
        Integer rttMs = this.rttMs;
        int withNetwork = (((this.signal.hashCode() + ((withFloor + (rttMs == null ? 0 : rttMs.hashCode())) * 31)) * 31 + Boolean.hashCode(this.hasNetwork)) * 31 + this.network.hashCode()) * 31;
        StopReason stop = this.stop;
        int withStop = (withNetwork + (stop == null ? 0 : stop.hashCode())) * 31;
        Long reconnectInMs = this.reconnectInMs;
        int withHost = (((withStop + (reconnectInMs == null ? 0 : reconnectInMs.hashCode())) * 31 + Integer.hashCode(this.attempt)) * 31 + this.host.hashCode()) * 31;
        Long liveSinceMs = this.liveSinceMs;
        int withProto = (this.proto.hashCode() + ((withHost + (liveSinceMs == null ? 0 : liveSinceMs.hashCode())) * 31)) * 31;
        Integer account = this.account;
        int withAccount = (withProto + (account == null ? 0 : account.hashCode())) * 31;
        List groups = this.groups;
        int withGroups = (groups.hashCode() + withAccount) * 31;
        Integer home = this.home;
        int withHome = (withGroups + (home == null ? 0 : home.hashCode())) * 31;
        Integer talk = this.talk;
        int withTalk = (withHome + (talk == null ? 0 : talk.hashCode())) * 31;
        List scan = this.scan;
        int withMaxScan = ((scan.hashCode() + withTalk) * 31 + Integer.hashCode(this.maxScan)) * 31;
        Integer speakerGroup = this.speakerGroup;
        // consentRecorded is added last with no trailing multiply, which closes the polynomial.
        return Boolean.hashCode(this.consentRecorded) + ((((withMaxScan + (speakerGroup != null ? speakerGroup.hashCode() : 0)) * 31 + Boolean.hashCode(this.speakerAllcall)) * 31 + Boolean.hashCode(this.talkingAllcall)) * 31 + Boolean.hashCode(this.storing)) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order as name=value; null values print as null and the
        // lists use their own toString.
        return "RadioState(phase=" + this.phase + ", radio=" + this.radio + ", crew=" + this.crew + ", members=" + this.members + ", speaker=" + this.speaker + ", floor=" + this.floor + ", rttMs=" + this.rttMs + ", signal=" + this.signal + ", hasNetwork=" + this.hasNetwork + ", network=" + this.network + ", stop=" + this.stop + ", reconnectInMs=" + this.reconnectInMs + ", attempt=" + this.attempt + ", host=" + this.host + ", liveSinceMs=" + this.liveSinceMs + ", proto=" + this.proto + ", account=" + this.account + ", groups=" + this.groups + ", home=" + this.home + ", talk=" + this.talk + ", scan=" + this.scan + ", maxScan=" + this.maxScan + ", speakerGroup=" + this.speakerGroup + ", speakerAllcall=" + this.speakerAllcall + ", talkingAllcall=" + this.talkingAllcall + ", storing=" + this.storing + ", consentRecorded=" + this.consentRecorded + ")";
    }
}
