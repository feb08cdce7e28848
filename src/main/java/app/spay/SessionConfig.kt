package app.spay

import android.content.Context
import androidx.security.crypto.MasterKey

/** What the SDK's session store is opened with: the app context and its master key (if the key could be had). */
class SessionConfig(val context: Context, val masterKey: Result<MasterKey>)
