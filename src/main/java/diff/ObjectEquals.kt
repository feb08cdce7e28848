package diff

import functions.ComposableLambda

internal class ObjectEquals : ComposableLambda {

    /**
     * Uses equals(), not identity, so distinct but equal objects match.
     */
    override fun invoke(p1: Any, p2: Any) = p1 == p2
}
