package com.evtetro.fronteravoz.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.radio.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Activation links (both forms) show the card; Activate stores, Type instead prefills; bad links change nothing. */
@RunWith(AndroidJUnit4::class)
class DeepLinkTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Opens [uri] as a browser would: the app's manifest must route it to the running MainActivity. */
    private fun open(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = rule.activity.packageManager.resolveActivity(intent, 0)
        assertEquals(MainActivity::class.java.name, target?.activityInfo?.name)
        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(rule.activity, intent) }
        rule.waitForIdle()
    }

    @Test
    fun linkCardActivateTypeInsteadAndBadLinks() {
        useConsoleKeyStore()
        val prefs = rule.activity.settings.prefs
        open("fronteravoz://activate?n=12&c=abc123")
        open("https://activation-link.example/a#n=33*10001&c=ab")
        rule.onNodeWithText(es(Strings.welcomeTitle)).assertExists()

        open("https://activation-link.example/a#n=33%2A10002&c=def456")
        rule.onNodeWithText("33*10002").assertExists()
        open("fronteravoz://activate?n=33*10003&c=a b")
        rule.onNodeWithText("33*10002").assertExists()
        rule.tap(es(Strings.typeInstead))
        rule.onAllNodes(hasSetTextAction())[0].assertTextEquals(es(Strings.numberLabel), "33*10002")
        assertFalse(prefs.contains("number"))

        open("fronteravoz://activate?n=33*10001&c=abc123")
        assertEquals(1, rule.onAllNodesWithText("33*10001").fetchSemanticsNodes().size)
        rule.tap(es(Strings.activate))
        assertEquals("33*10001", prefs.getString("number", null))
        assertEquals("abc123", storedCode(prefs))
        rule.onNodeWithText(es(Strings.consentTitle)).assertExists()
    }
}
