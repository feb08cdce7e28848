/*
 * Builds an OrderScreenOutcome from two stages, passing null as its middle argument.
 */
package app.spay

import spay.sdk.domain.model.OrderScreenOutcome

class OrderScreenOutcomeCombiner : suspend (Stage, Stage) -> OrderScreenOutcome {

    override suspend fun invoke(first: Stage, second: Stage): OrderScreenOutcome =
        OrderScreenOutcome(first, null, second)
}
