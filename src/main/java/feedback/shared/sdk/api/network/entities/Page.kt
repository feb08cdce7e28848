package feedback.shared.sdk.api.network.entities

/** One page of a campaign: its fields and buttons. */
data class Page(
    val id: String,
    val type: PageType,
    val fields: Array<Field>,
    val buttons: Array<Button>
)
