/*
 * Builds a cold flow that fetches the list of cards and emits screen stages from the result.
 * Nothing runs until the flow is collected, and each collection repeats the request. The
 * repository's view model and payment state holder are cast to OrderScreenViewModel and OtpApi, so
 * they must be of those types.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

public class LoadListOfCardsFlow(
    private val repository: ListOfCardsRepository,
    private val request: BnplRequestParams,
    private val dispatcher: CoroutineDispatcher
) {
    public fun load(): Flow<Stage> {
        return flow {
            // A loading stage is emitted only when the view model has no tools yet (null or empty
            // list), so a reload over cards already shown goes straight to the result.
            if ((repository.viewModel as OrderScreenViewModel).getToolList()
                    ?.isNotEmpty() != true) {
                emit(LoadingState(PaymentLoading()))
            }

            when (val response =
                (repository.paymentStateHolder as OtpApi).getListOfCards(request.body)) {
                is ContentResponse.Failure -> {
                    // Each failure kind maps to exactly one stage: an API error keeps its error
                    // entity, while Unknown and any other error get a fixed description text.
                    emit(
                        when (response.error) {
                            is ErrorEntity.ApiError -> {
                                PayResultErrorEvent(response.error)
                            }

                            ErrorEntity.NoInternet -> {
                                // No internet: retry via flow
                                NoInternetConnectionError(
                                    LiveDataExtensions(repository, request, dispatcher)
                                )
                            }

                            ErrorEntity.TimeOut -> TimeOutError()
                            ErrorEntity.Unknown -> ErrorDescription("Системная или внутренняя ошибка")
                            else -> ErrorDescription("Некорректный формат запроса или ответа")
                        }
                    )
                }

                is ContentResponse.Success -> {
                    // A success with null data emits nothing, so the flow ends after at most the
                    // loading stage.
                    response.data?.let { emit(ListOfCardsOutcome(it)) }
                }
            }
        }
    }
}
