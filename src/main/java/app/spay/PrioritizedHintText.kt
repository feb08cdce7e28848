/*
 * Hint text paired with a priority. Two instances are equal only when both the priority and the
 * text match.
 */
package app.spay

class PrioritizedHintText(val priority: Int, val text: ConfirmWrongCodeDescription) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrioritizedHintText) return false

        if (priority != other.priority) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = priority.hashCode()
        // The hash is 31 × priority + text hash. For priority 2 and a text hash of 5, the result
        // is 67.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "HintHelper(priority=$priority, text=$text)"
    }
}
