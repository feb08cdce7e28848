package spay.sdk.api

/** Which server and bank app the SDK works with. */
enum class SPayStage {
    /** The test server, with the user signing in through the bank's app. */
    SandboxRealBankApp,

    /** The test server, with the bank's sign-in answered inside the SDK. */
    SandBoxWithoutBankApp,
}
