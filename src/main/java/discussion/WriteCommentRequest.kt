package discussion

/**
 * The comment form of WriteCommentActivity: name, email and text as typed (trimmed), for the given
 * product and, for a reply, the parent discussion.
 */
data class WriteCommentRequest(
    val name: String,
    val email: String,
    val text: String,
    val productId: String,
    val parentId: String?
)
