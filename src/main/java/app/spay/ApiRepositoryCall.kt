/*
 * Packages a repository, request and dispatcher as a no-argument suspend function that runs
 * ApiRepositoryBlock inside a new coroutineScope, so it returns only after every child coroutine
 * started there has finished.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope

internal class ApiRepositoryCall(
    val repository: ApiRepository,
    val request: ApiRequest,
    val dispatcher: CoroutineDispatcher
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        coroutineScope(ApiRepositoryBlock(repository, request, dispatcher))
    }
}
