/*
 * Returns the SDK starter if it is non-null, else the customer starter, which may be null.
 */
package app.spay

class FirstNonNullCoroutine(
    private val sdkStarter: LinkResult?,
    private val customerSdkStarter: LinkResult?
) {
    operator fun invoke() = sdkStarter ?: customerSdkStarter
}
