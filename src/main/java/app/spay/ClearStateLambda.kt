/*
 * Suspending callable that clears the held StateStore through StateStore's companion clearState.
 */
package app.spay

class ClearStateLambda(val owner: StateStore) {
    suspend operator fun invoke() {
        StateStore.clearState(owner)
    }
}
