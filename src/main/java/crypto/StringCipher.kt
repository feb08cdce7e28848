/*
 * Encrypts and decrypts strings with a Tink AES-256-GCM AEAD whose keyset is kept in shared
 * preferences and wrapped by an Android Keystore master key. create registers the AEAD config and
 * builds the keyset manager. If that build throws, it reports the error, deletes the master key,
 * clears the keyset preferences and builds again. The resulting primitive is held by the instance.
 * encrypt turns UTF-8 text into Base64 ciphertext, and decrypt reverses those steps in the
 * opposite order.
 */
package crypto

import android.content.Context

import com.google.crypto.tink.Aead
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.subtle.Base64
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

import io.sentry.Sentry

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.KeyStore

internal class StringCipher private constructor(private val aead: Aead) {

    fun encrypt(text: String): String {
        val encrypted = aead.encrypt(text.toByteArray(StandardCharsets.UTF_8), null)
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(encrypted: String): String {
        val decoded = Base64.decode(encrypted, Base64.NO_WRAP)
        // The null associated data must match the null passed in encrypt; decryption throws
        // GeneralSecurityException if the ciphertext was altered or made under another key.
        val decrypted = aead.decrypt(decoded, null)
        return String(decrypted, StandardCharsets.UTF_8)
    }

    companion object {
        private const val KEYSET_NAME = "tink_keyset"
        private const val PREF_FILE_NAME = "tink_keyset_pref"
        private const val MASTER_KEY_URI = "android-keystore://master_tink_key"

        /**
         * Deletes the master key from the Android Keystore, reporting any failure.
         */
        fun deleteMasterKey() {
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                // This alias matches the suffix of MASTER_KEY_URI, so it removes the key that
                // buildManager uses to wrap the keyset.
                keyStore.deleteEntry("master_tink_key")
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                Sentry.captureException(e)
            }
        }

        private fun clearKeysetPreferences(context: Context) {
            val prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
            // commit writes synchronously, so the old keyset is gone before create builds the
            // manager again.
            prefs.edit().clear().commit()
        }

        @Throws(IOException::class, GeneralSecurityException::class)
        private fun buildManager(context: Context) =
            AndroidKeysetManager.Builder()
                .withSharedPref(context, KEYSET_NAME, PREF_FILE_NAME)
                .withKeyTemplate(AesGcmKeyManager.aes256GcmTemplate())
                .withMasterKeyUri(MASTER_KEY_URI)
                .build()

        fun create(context: Context): StringCipher {
            // Initialize Tink
            AeadConfig.register()
            // Derive encryption key & keyset handle
            var manager: AndroidKeysetManager
            try {
                // Normal flow
                manager = buildManager(context)
            } catch (e: Exception) {
                // The keyset could not be loaded: report it, reset the master key and keyset, and retry.
                Firebase.crashlytics.recordException(e)
                Sentry.captureException(e)

                deleteMasterKey()
                clearKeysetPreferences(context)
                // With the preferences cleared, the builder creates a fresh keyset, so strings
                // encrypted before the reset no longer decrypt; an exception here is not caught
                // and leaves create.
                manager = buildManager(context)
            }

            val handle = manager.keysetHandle
            val primitive = handle.getPrimitive(RegistryConfiguration.get(), Aead::class.java)
            return StringCipher(primitive)
        }
    }
}
