package app.spay

/**
 * A text with its marked links (TextUtils2.extractLinks): the text without the link tags, the
 * tagged ranges, the plain URLs found with their ranges, and matched values collected on the way.
 */
data class LinkResult(
    val text: String,
    val links: List<LinkRange>,
    val ranges: List<Pair<String, IntRange>>,
    val matches: List<String> = emptyList(),
)

/** The start and end offsets of a link in a text. */
data class LinkRange(@JvmField val start: Int, @JvmField val end: Int)
