/*
 * Returns the given Boolean unchanged, without ever suspending.
 */
package app.spay

suspend fun toggleCollector(payload : Boolean): Boolean
{
    return payload;
}
