/*
 * Regex match transform that appends each match's text to the LinkResult held in the shared ref,
 * then returns an empty string.
 */
package app.spay

import kotlin.jvm.internal.Ref

class MatchValueAppender(
    private val ref: Ref.ObjectRef<LinkResult>,
) : Function1<MatchResult, String> {
    override fun invoke(matchResult: MatchResult): String {
        ref.element = ref.element.copy(matches = ref.element.matches.toMutableList().apply {
            add(matchResult.value)
        })
        return ""
    }
}
