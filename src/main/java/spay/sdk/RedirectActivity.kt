package spay.sdk

import androidx.appcompat.app.AppCompatActivity

/**
 * The SDK's host activity: its screens run in it, and the bank app's answer (deep link
 * "spaysdk://payment") comes back to it. Only what the SDK's files in the build use is here yet.
 */
class RedirectActivity : AppCompatActivity()
