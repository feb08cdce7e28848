package app.productcard

/**
 * Model class representing actions that can be performed on a product card.
 *
 * Each action includes a title, subtitle, and appropriate callbacks.
 */
sealed class ProductCardAction(open val title: String, open val subtitle: String?) {
    /**
     * Primary action for a product card.
     *
     * @param title The action title
     * @param subtitle Additional description for the action
     * @param onClick Callback invoked when the action is clicked
     */
    class PrimaryAction(
        override val title: String,
        override val subtitle: String?,
        val onClick: () -> Unit
    ) : ProductCardAction(title, subtitle)

    /**
     * Secondary action for a product card.
     *
     * @param title The action title
     * @param subtitle Additional description for the action
     * @param onClick Callback invoked when the action is clicked
     */
    class SecondaryAction(
        override val title: String,
        override val subtitle: String?,
        val onClick: () -> Unit
    ) : ProductCardAction(title, subtitle)

    /**
     * Tertiary action for a product card.
     *
     * @param title The action title
     * @param subtitle Additional description for the action
     * @param onClick Callback invoked when the action is clicked
     */
    class TertiaryAction(
        override val title: String,
        override val subtitle: String?,
        val onClick: () -> Unit
    ) : ProductCardAction(title, subtitle)

    /**
     * Sale-specific action for a product card.
     *
     * @param title The main action title
     * @param subtitle Additional description for the action
     * @param count Current quantity value
     * @param badgeCount Optional badge count
     * @param onPrimaryClick Callback invoked when the primary button is clicked
     * @param onSecondaryClick Callback invoked when the secondary action is performed
     */
    class SaleAction(
        override val title: String,
        override val subtitle: String?,
        val count: Int,
        val badgeCount: Int?,
        val onPrimaryClick: (Int) -> Unit,
        val onSecondaryClick: (Int) -> Unit
    ) : ProductCardAction(title, subtitle)
}
