/*
 * Turns text frames from a relay socket into typed RelayEvent values, normalizes typed-in radio
 * ids, validates an update manifest and reads unsigned 32-bit integers from bytes. parseEvent
 * picks an event by its "type" field and fills it through small private readers, which turn
 * missing or mistyped fields into defaults (empty string, 0, false, empty list) or null instead of
 * throwing. The event readers share one Json instance that ignores unknown keys, while the
 * manifest parser uses the default Json. No function keeps state between calls.
 */
@file:JvmName("RadioMessageParser")

package app.radio

import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

val sampleSteps = doubleArrayOf(0.5, 1.0, 2.0, 5.0, 10.0, 20.0, 30.0)

private val json = Json { ignoreUnknownKeys = true }

/**
 * Never throws on bad input: malformed frames come back as Unknown with a short reason, and
 * unrecognized types as Unknown carrying the type cut to 40 characters.
 */
fun parseEvent(s: String): RelayEvent {
    // The bare word pong is not JSON, so it is matched before parsing.
    if (s == "pong") return Pong.INSTANCE
    // runCatching turns parse errors into null, and the safe cast does the same for a non-object
    // root such as [1]; both give Unknown("non_json").
    val obj = runCatching { json.parseToJsonElement(s) as? JsonObject }
        .getOrNull() ?: return Unknown("non_json")
    // The type must be a JSON string, so {"type":5} yields no_type.
    val t = readString(obj, "type") ?: return Unknown("no_type")
    return when (t) {
        "welcome" -> Welcome(
            readString(obj, "radio") ?: "", readString(obj, "crew") ?: "",
            readString(obj, "speaker"), readInt(obj, "maxFloorMs"), readOptionalInt(obj, "v") ?: 1,
            readOptionalInt(obj, "account"), readOptionalInt(obj, "talk"), readOptionalInt(obj, "home"),
            readIntList(obj, "scan"), readGroups(obj),
            (obj["floors"] as? JsonArray)?.mapNotNull {
                val fo = it as? JsonObject ?: return@mapNotNull null
                // Floor entries without a speaker are dropped; contentOrNull also accepts a number
                // here, so 5 becomes "5".
                val sp = readPrimitive(fo, "speaker")?.contentOrNull ?: return@mapNotNull null
                FloorInfo(readPrimitive(fo, "group")?.intOrNull, sp, readBoolean(fo, "allcall"))
            } ?: emptyList(),
            readInt(obj, "maxScan"), readBoolean(obj, "verified")
        )
        "billing_denied" -> BillingDenied(readString(obj, "code") ?: "", readString(obj, "reason") ?: "")
        "error" -> ErrorEvent(readString(obj, "error") ?: "", readOptionalInt(obj, "retryMs"), readOptionalInt(obj, "group"))
        "groups_denied" -> GroupsDenied(readString(obj, "reason") ?: "")
        "groups" -> GroupsSnapshot(readGroups(obj), readOptionalInt(obj, "home"), readOptionalInt(obj, "talk"), readIntList(obj, "scan"))
        "selected" -> Selected(readOptionalInt(obj, "talk"), readIntList(obj, "scan"))
        "floor_granted" -> FloorGranted(readString(obj, "speaker") ?: "", readInt(obj, "maxMs"), readOptionalInt(obj, "group"), readBoolean(obj, "allcall"), readIntList(obj, "targets"))
        "floor_released" -> FloorReleased(readString(obj, "speaker") ?: "", readString(obj, "reason") ?: "", readInt(obj, "heldMs"), readOptionalInt(obj, "group"), readBoolean(obj, "allcall"))
        "floor_busy" -> FloorBusy(readString(obj, "speaker") ?: "", readOptionalInt(obj, "group"), readBoolean(obj, "allcall"), readOptionalInt(obj, "busyGroup"), readBoolean(obj, "busyAllcall"))
        "floor_revoked" -> FloorRevoked(readOptionalInt(obj, "group"), readString(obj, "reason") ?: "", readString(obj, "by") ?: "")
        "rx" -> Rx(readOptionalInt(obj, "group"), readString(obj, "speaker"), readBoolean(obj, "allcall"))
        "scanning" -> Scanning(readIntList(obj, "scan"), readIntList(obj, "refused"))
        "presence" -> Presence(readOptionalInt(obj, "talk"), readString(obj, "radio") ?: "", readBoolean(obj, "online"))
        "roster" -> Roster((obj["members"] as? JsonArray)?.mapNotNull {
            val mo = it as? JsonObject ?: return@mapNotNull null
            val r = readPrimitive(mo, "radio")?.contentOrNull ?: return@mapNotNull null
            // A member without a numeric joinedAt gets 0.0.
            RelayMember(r, readPrimitive(mo, "joinedAt")?.doubleOrNull ?: 0.0, readBoolean(mo, "speaking"), readPrimitive(mo, "talk")?.intOrNull)
        } ?: emptyList(), readString(obj, "speaker"), readOptionalInt(obj, "group"))
        "auth_revoked" -> EmptyEvent.INSTANCE
        "ops_policy" -> {
            // When replay is absent, rp is null and every reader below returns its default, so all
            // replay flags become false and notice_version becomes "".
            val rp = obj["replay"] as? JsonObject
            OpsPolicy(readFlag(rp, "enabled"), readPrimitive(rp, "notice_version")?.contentOrNull ?: "", readFlag(rp, "notice_acked"), readFlag(rp, "capture"), readPrimitive(obj["sos"] as? JsonObject, "enabled")?.booleanOrNull ?: false)
        }
        "consent_recorded", "consent_ok" -> ConsentRecorded(readString(obj, "version") ?: "")
        else -> Unknown(readString(obj, "type")?.take(40) ?: "no_type")
    }
}

private fun readPrimitive(obj: JsonObject?, key: String): JsonPrimitive? = obj?.get(key) as? JsonPrimitive
/**
 * Only JSON strings pass: "abc" gives abc, while 42 gives null.
 */
private fun readString(obj: JsonObject?, key: String): String? = readPrimitive(obj, key)?.takeIf { it.isString }?.contentOrNull
/**
 * Missing fields give 0, and fractions are truncated, so 2.9 gives 2; a quoted "12" also parses
 * because intOrNull reads the content.
 */
private fun readInt(obj: JsonObject?, key: String): Int = readPrimitive(obj, key)?.let { it.intOrNull ?: it.doubleOrNull?.toInt() } ?: 0
/**
 * Unlike readInt, quoted numbers are rejected: "12" gives null, and a missing or non-numeric value
 * also gives null.
 */
private fun readOptionalInt(obj: JsonObject?, key: String): Int? = readPrimitive(obj, key)?.takeUnless { it.isString }?.let { it.intOrNull ?: it.doubleOrNull?.toInt() }
private fun readBoolean(obj: JsonObject?, key: String): Boolean = readFlag(obj, key)
private fun readFlag(obj: JsonObject?, key: String): Boolean = readPrimitive(obj, key)?.booleanOrNull ?: false
/**
 * Elements that are not whole numbers are skipped, so [1,"x",2.5,3] gives [1,3].
 */
private fun readIntList(obj: JsonObject?, key: String): List<Int> =
    (obj?.get(key) as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.intOrNull } ?: emptyList()
private fun readGroups(obj: JsonObject?): List<RelayGroup> =
    (obj?.get("groups") as? JsonArray)?.mapNotNull {
        val go = it as? JsonObject ?: return@mapNotNull null
        val id = readPrimitive(go, "id")?.intOrNull ?: return@mapNotNull null
        // A group needs an integer id. It falls back to the name "#7" for id 7 and to depth 1, and
        // unlike readString, a non-string name is taken as text.
        RelayGroup(id, readStringField(go, "name") ?: "#$id", readStringField(go, "kind") ?: "",
            readPrimitive(go, "parent")?.intOrNull, readPrimitive(go, "depth")?.intOrNull ?: 1,
            readFlag(go, "member"), readFlag(go, "allcall"))
    } ?: emptyList()
private fun readIntegerField(obj: JsonObject?, key: String): Int? = readPrimitive(obj, key)?.intOrNull
private fun readStringField(obj: JsonObject?, key: String): String? = readPrimitive(obj, key)?.contentOrNull

fun normalizeRadioId(raw: String): String? {
    // Spaces and dashes are removed, and '#', '.' and the fullwidth asterisk all become '*'.
    var n = raw.trim().replace(" ", "").replace("-", "").replace('#', '*').replace('.', '*').replace('＊', '*')
    // a bare 6-8 digit id gets the separator after its first two digits
    if (!n.contains('*') && n.length in 6..8 && n.all { it.isDigit() })
        // For example, 1234567 becomes 12*34567.
        n = n.substring(0, 2) + "*" + n.substring(2)
    // Whatever the rewriting produced, only ids that match Endpoint.radioIdPattern are returned.
    return if (Endpoint.radioIdPattern.matches(n)) n else null
}

/**
 * versionCode, versionName, apkUrl and sha256 are required. A missing one, unparseable text or a
 * non-object root makes the result null, and the remaining fields fall back to defaults.
 */
fun parseUpdateManifest(s: String): UpdateManifest? {
    val versionCode: Int
    val versionName: String
    val apkUrl: String
    val sha256: String
    val size: Long
    val minSdk: Int
    val mandatoryBelow: Int
    val notesEs: String
    val notesEn: String
    try {
        // The hard cast throws for a non-object root, and the catch below turns that into null.
        val obj = Json.parseToJsonElement(s) as JsonObject
        versionCode = readIntegerField(obj, "versionCode") ?: return null
        versionName = readStringField(obj, "versionName") ?: return null
        apkUrl = readStringField(obj, "apkUrl") ?: return null
        // Locale.ROOT keeps the lowercasing of hex digits independent of the device locale.
        sha256 = (readStringField(obj, "sha256") ?: return null).lowercase(Locale.ROOT)
        size = readPrimitive(obj, "size")?.longOrNull ?: 0L
        minSdk = readIntegerField(obj, "minSdk") ?: 26
        mandatoryBelow = readIntegerField(obj, "mandatoryBelow") ?: 0
        notesEs = readStringField(obj, "notes_es") ?: ""
        notesEn = readStringField(obj, "notes_en") ?: ""
    } catch (e: Exception) {
        return null
    }
    // Any exception from the constructor or the checksum check, a URL outside the allowed prefix,
    // or a malformed checksum all reach the final null.
    try {
        val manifest = UpdateManifest(versionCode, versionName, apkUrl, sha256, size, minSdk, mandatoryBelow, notesEs, notesEn)
        // only accept downloads from the expected host with a well-formed checksum
        if (apkUrl.startsWith("https://downloads.example/") && UpdateManifest.isValidSha256(sha256)) {
            return manifest
        }
    } catch (e: Exception) {
    }
    return null
}

/**
 * Reads b[i] to b[i+3] as an unsigned big-endian value and needs i+3 inside the array. Masking
 * each byte with 0xFF stops sign extension, and a Long holds values up to 4294967295; for example,
 * bytes 00 00 01 02 give 258.
 */
fun readUInt32BigEndian(b: ByteArray, i: Int): Long =
    ((b[i].toLong() and 0xFF) shl 24) or ((b[i + 1].toLong() and 0xFF) shl 16) or
        ((b[i + 2].toLong() and 0xFF) shl 8) or (b[i + 3].toLong() and 0xFF)
