/*
 * Immutable loading, error and optional code state; every field defaults to false or null.
 */
package notice

data class GetOrderByCodeInformerState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val code: String? = null

)
