package app.spay

/** Where the SDK's use cases take texts and resources from (GetSdkAuthUseCase keeps one). */
interface ResourceProvider
