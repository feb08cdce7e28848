package spay.sdk

/**
 * The SDK's settings, one per process. `mode` picks the server answers: 5 makes the screens use the
 * SDK's own canned bank answers (ViewModelFactory), any other value the server.
 */
class SdkConfig {
    companion object {
        @JvmField
        var mode: Int = 0

        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
