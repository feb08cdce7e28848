package diff

internal class ObjectEquals : (Any, Any) -> Boolean {

    /**
     * Uses equals(), not identity, so distinct but equal objects match.
     */
    override fun invoke(p1: Any, p2: Any): Boolean = p1 == p2
}
