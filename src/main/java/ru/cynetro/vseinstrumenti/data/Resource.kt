package ru.cynetro.vseinstrumenti.data

/**
 * The state of a request as the screens observe it: made by the interactors and view models
 * through the factories below.
 */
sealed class Resource<out T> {

    class Idle<out T> : Resource<T>()

    class Loading<out T> : Resource<T>()

    class Progress<out T> : Resource<T>()

    data class Success<out T>(val data: T) : Resource<T>() {
        val value: T get() = data
    }

    open class Failure<out T>(val error: Throwable) : Resource<T>() {
        val throwable: Throwable get() = error
        val exception: Throwable get() = error
    }

    /** What [error] makes; it is a [Failure] too. */
    class Error<out T>(error: Throwable) : Failure<T>(error)

    class Empty<out T> : Resource<T>()

    /** The subscription was disposed before a result came. */
    class Canceled<out T> : Resource<T>()

    val valueOrNull: T? get() = (this as? Success)?.data

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(error: Throwable): Resource<T> = Error(error)
        fun <T> loading(): Resource<T> = Loading()
        fun <T> disposed(): Resource<T> = Canceled()
    }
}
