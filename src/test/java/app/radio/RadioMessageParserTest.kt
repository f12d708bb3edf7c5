package app.radio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RadioMessageParserTest {
    @Test
    fun textThatIsNoKnownMessage() {
        assertSame(Pong.INSTANCE, parseEvent("pong"))
        assertEquals(Unknown("non_json"), parseEvent("pong!"))
        assertEquals(Unknown("non_json"), parseEvent("[1]"))
        assertEquals(Unknown("no_type"), parseEvent("""{"type":5}"""))
        assertEquals(Unknown("zap"), parseEvent("""{"type":"zap"}"""))
    }

    @Test
    fun welcome() {
        val w = parseEvent("""{"type":"welcome","radio":"33*1","crew":"d33","maxFloorMs":30000.9,"talk":"7",
            "home":7,"scan":[3,2.5,4],"groups":[{"id":7,"depth":2,"member":true},{"name":"x"}],
            "floors":[{"group":7,"speaker":"33*2","allcall":true},{"group":8}],"maxScan":4,"verified":true}""")
        val g = RelayGroup(7, "#7", "", null, 2, true, false)
        assertEquals(Welcome("33*1", "d33", null, 30000, 1, null, null, 7, listOf(3, 4), listOf(g),
            listOf(FloorInfo(7, "33*2", true)), 4, true), w)
    }

    @Test
    fun floorAndRosterMessages() {
        assertEquals(FloorGranted("33*1", 60000, 7, true, listOf(7, 8)),
            parseEvent("""{"type":"floor_granted","speaker":"33*1","maxMs":60000,"group":7,"allcall":true,"targets":[7,8]}"""))
        assertEquals(Rx(7, null, false), parseEvent("""{"type":"rx","group":7}"""))
        assertEquals(ErrorEvent("rate_limited", 500, null), parseEvent("""{"type":"error","error":"rate_limited","retryMs":500}"""))
        assertEquals(Roster(listOf(RelayMember("33*2", 0.0, true, 7)), null, 7),
            parseEvent("""{"type":"roster","group":7,"members":[{"radio":"33*2","speaking":true,"talk":7},{"talk":7}]}"""))
    }

    @Test
    fun radioIdNormalization() {
        assertEquals("33*10001", normalizeRadioId(" 33-100 01 "))
        assertEquals("33*10001", normalizeRadioId("33#10001"))
        assertEquals("33*10001", normalizeRadioId("33.10001"))
        assertEquals("33*10001", normalizeRadioId("3310001"))
        assertNull(normalizeRadioId("12345"))
        assertNull(normalizeRadioId("33*1a"))
    }

    @Test
    fun updateManifest() {
        val sha = "AB".repeat(32)
        fun m(url: String, hash: String = sha) = parseUpdateManifest(
            """{"versionCode":2,"versionName":"1.1","apkUrl":"$url","sha256":"$hash"}""")
        assertEquals(UpdateInfo(2, "1.1", "https://downloads.example/a.apk", "ab".repeat(32), 0, 26, 0, "", ""),
            m("https://downloads.example/a.apk"))
        assertNull(m("https://evil.example/a.apk"))
        assertNull(m("https://downloads.example/a.apk", "abc"))
        assertNull(parseUpdateManifest("""{"versionName":"1.1","apkUrl":"https://downloads.example/a","sha256":"$sha"}"""))
        assertNull(parseUpdateManifest("[]"))
    }
}
