package app.radio

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.store.AppStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules onboarding rests on: the activation code check and the consent gate. */
@RunWith(AndroidJUnit4::class)
class ActivationRulesTest {
    @Test
    fun codeCheck() {
        listOf("abc123", "A.b_c~-9", "x".repeat(256)).forEach { assertTrue(it, Activation.isValidCode(it)) }
        listOf("", "abc12", "x".repeat(257), "abc 123", "abc123/", "abc12é", "abc123\n").forEach { assertFalse(it, Activation.isValidCode(it)) }
    }

    @Test
    fun consentGating() {
        val store = AppStore(ApplicationProvider.getApplicationContext())
        store.prefs.edit().putString("consent_33*1", "beta-2026-12-05-r2|1700000000000|en")
            .putString("consent_33*2", "beta-2026-11-01|1700000000000|es").putString("consent_33*3", "beta-2026-12-05-r2|soon").commit()
        assertEquals(Record("33*1", "beta-2026-12-05-r2", 1700000000000, "en"), store.consentFor("33*1"))
        assertTrue(ConsentRules.isCurrentBeta(store.consentFor("33*1")))
        assertFalse(ConsentRules.isCurrentBeta(store.consentFor("33*2")))
        assertNull(store.consentFor("33*3"))
        assertFalse(ConsentRules.isCurrentBeta(store.consentFor("33*4")))
    }
}
