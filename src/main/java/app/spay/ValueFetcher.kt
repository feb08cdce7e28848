/*
 * Loads an app token by casting source to DefaultValueSource; any other source type throws
 * ClassCastException.
 */
package app.spay

public class ValueFetcher(public val source: ValueSource) {
    public suspend fun fetchValue(): AppTokenModel? = (source as DefaultValueSource).load() as AppTokenModel?
}
