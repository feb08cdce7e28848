package app.mvvm

sealed class LoadState {

    companion object Factory {

        fun idle(): LoadState {
            return Idle()
        }

        fun loading(): LoadState {
            return Loading()
        }

        fun success(data: Any?): LoadState {
            return Success(data)
        }

        fun error(error: Throwable): LoadState {
            return Error(error)
        }
    }

    data class Success(val data: Any?) : LoadState()

    data class Error(val e: Throwable) : LoadState()

    /**
     * Idle and Loading are not data classes, so two instances never compare equal; check by type.
     */
    class Idle : LoadState()

    class Loading : LoadState()


    /**
     * Null for every state but Success, and for a Success holding null.
     */
    fun getSuccessData(): Any? {
        return if (this is Success) {
            this.data
        } else {
            null
        }
    }

}
