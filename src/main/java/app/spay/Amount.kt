package app.spay

/** A string resource and its format arguments (which may be texts themselves). */
open class Amount(@JvmField val resId: Int, @JvmField val args: List<Any?>) : ConfirmWrongCodeDescription {
    override fun equals(other: Any?): Boolean =
        other is Amount && other.javaClass == javaClass && resId == other.resId && args == other.args

    override fun hashCode(): Int = 31 * resId + args.hashCode()

    override fun toString(): String = "StringRes(resId=$resId, args=$args)"
}
