/*
 * Covariant sealed load state: idle, loading, success carrying data, or error carrying a
 * Throwable. The Factory functions return the base type LoadState<T>.
 */
package app.mvvm

sealed class LoadState<out T> {

    companion object Factory {

        fun <T> idle(): LoadState<T> {
            return Idle()
        }

        fun <T> loading(): LoadState<T> {
            return Loading()
        }

        fun <T> success(data: T): LoadState<T> {
            return SuccessState(data)
        }

        fun <T> error(error: Throwable): LoadState<T> {
            return ErrorState(error)
        }
    }

    data class SuccessState<out T>(val data: T) : LoadState<T>()

    data class ErrorState<out T>(val error: Throwable) : LoadState<T>()

    /**
     * Idle and Loading do not override equals, so two instances never compare equal; test them
     * with is.
     */
    class Idle<out T> : LoadState<T>()

    class Loading<out T> : LoadState<T>()


    /**
     * Null for every state but SuccessState, and for a SuccessState holding null.
     */
    fun getSuccessData(): T? {
        return if (this is SuccessState) {
            this.data
        } else {
            null
        }
    }

}
