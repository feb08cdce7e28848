/*
 * When invoked, logs a fixed Russian message under the HELPER SCENARIO STATE tag.
 */
package app.spay

import logging.Logger

class HelperScenarioStateLogger : () -> Unit {
    override fun invoke() {
        Logger.tag("HELPER SCENARIO STATE").log("У клиента есть карты, но ни на одной не хватает денег на оплату и помогашки включены")
    }
}
