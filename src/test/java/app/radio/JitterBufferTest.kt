package app.radio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JitterBufferTest {
    private val jb = JitterBuffer()
    private val out = ShortArray(960)

    private fun ramp(n: Int, from: Int = 0) = ShortArray(n) { (from + it).toShort() }

    @Test
    fun primesAtTargetThenPlaysInOrderAndGrowsOnUnderrun() {
        JitterBuffer.push(jb, ramp(4800))
        assertFalse(jb.pull(out))
        JitterBuffer.push(jb, ramp(1000, 4800))
        for (i in 0 until 6) {
            assertTrue(jb.pull(out))
            assertArrayEquals(ramp(960, i * 960), out)
        }
        assertTrue(jb.pull(out))
        assertEquals(5760.toShort(), out[0])
        assertEquals(0.toShort(), out[40])
        assertEquals(180, jb.targetFrames)
        JitterBuffer.push(jb, ramp(960))
        assertFalse(jb.pull(out))
    }

    @Test
    fun resyncPlaysShortTailWithoutGrowingTarget() {
        JitterBuffer.push(jb, ramp(1000))
        jb.resyncNeeded = true
        assertTrue(jb.pull(out))
        assertArrayEquals(ramp(960), out)
        assertTrue(jb.pull(out))
        assertEquals(120, jb.targetFrames)
        assertEquals(0, jb.count)
    }

    @Test
    fun backlogIsCutToTargetKeepingNewest() {
        JitterBuffer.push(jb, ramp(50000))
        assertEquals(5760, jb.count)
        assertTrue(jb.pull(out))
        assertArrayEquals(ramp(960, 50000 - 5760), out)
    }
}
