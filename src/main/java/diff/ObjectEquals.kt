/*
 * Compares two items by structural equality, as a two-argument predicate.
 */
package diff

internal class ObjectEquals : (Any, Any) -> Boolean {

    override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
