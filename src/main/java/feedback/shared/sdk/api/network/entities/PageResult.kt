/*
 * One page's answers: its page id, answered fields and two integer flags.
 */
package feedback.shared.sdk.api.network.entities

data class PageResult(
    val pageId: String,
    var close: Int = 0,
    val fields: Array<BaseResult>,
    var externalLink: Int = 0
)
