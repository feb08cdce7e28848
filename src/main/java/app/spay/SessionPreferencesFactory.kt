/*
 * Creates encrypted session preferences named by the package name with "session_store" appended
 * directly, encrypting keys with AES256-SIV and values with AES256-GCM. getOrThrow rethrows any
 * failure held in the master key result.
 */
package app.spay

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class SessionPreferencesFactory(
    val owner: SessionConfig
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val ctx = owner.context
        val filename = ctx.packageName + "session_store"
        return EncryptedSharedPreferences.create(ctx, filename, owner.masterKey.getOrThrow(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }
}
