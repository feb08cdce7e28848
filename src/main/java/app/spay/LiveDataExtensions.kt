package app.spay

import kotlinx.coroutines.CoroutineDispatcher

/** The retry a lost connection offers while the cards load: the same load again, as a new flow. */
class LiveDataExtensions(
    private val repository: ListOfCardsRepository,
    private val request: BnplRequestParams,
    private val dispatcher: CoroutineDispatcher,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = LoadListOfCardsFlow(repository, request, dispatcher).load()
}
