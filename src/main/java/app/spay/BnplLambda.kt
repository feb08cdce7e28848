/*
 * Suspend mapper that takes the BNPL payment plan body out of an order screen response, giving
 * null when the response itself is null.
 */
package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class BnplLambda : suspend (OrderScreenDataResponse?) -> Any? {
    override suspend operator fun invoke(response: OrderScreenDataResponse?): Any? {
        return response?.paymentPlanBnplResponseBody
    }
}
