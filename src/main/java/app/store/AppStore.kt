package app.store

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.radio.Record
import app.radio.SpeechLocale
import java.security.Key
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * The app's settings store: the activation (number, encrypted code), consent records, language
 * and the radio flags, all in one SharedPreferences file.
 */
class AppStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("fronteravoz", Context.MODE_PRIVATE)

    /** The activated radio number, or null before activation. */
    fun savedDni(): String? = prefs.getString("number", null)

    /** The consent stored for [number] as "version|acceptedAtMs|lang", or null. */
    fun consentFor(number: String): Record? {
        val parts = prefs.getString("consent_$number", null)?.split('|') ?: return null
        val at = parts.getOrNull(1)?.toLongOrNull() ?: return null
        return Record(number, parts[0], at, parts.getOrElse(2) { "es" })
    }

    fun language(): SpeechLocale = if (prefs.getString("lang", null) == "en") SpeechLocale.EN else SpeechLocale.ES_MX

    /** A number and an encrypted code are stored. */
    fun isActivated(): Boolean = savedDni() != null && prefs.contains("code_ct") && prefs.contains("code_iv")

    /** Onboarding is finished, so the radio may start by itself and hardware PTT keys talk. */
    fun isRepeater(): Boolean = prefs.getBoolean("onboarded", false)

    companion object {
        /** The AES/GCM key that encrypts the activation code, created in the Android key store on first use. */
        @JvmStatic
        fun codeKey(): Key {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.getKey("fronteravoz_code_v1", null)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder("fronteravoz_code_v1", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            return generator.generateKey()
        }
    }
}
