/*
 * Reads resultViewNeeded from the feature's init config, throwing SdkNotInitializedError when that
 * config is null.
 */
package app.spay

class ResultViewNeededLambda(private val owner: Feature) : () -> Boolean {
    override fun invoke(): Boolean = (owner as InitConfigFeature).initConfig?.resultViewNeeded ?: throw SdkNotInitializedError
}
