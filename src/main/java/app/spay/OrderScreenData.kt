/*
 * Stage with screen mode, optional URI and BNPL card-drop flag.
 */
package app.spay

data class OrderScreenData(
    val mode: ScreenActions,
    val uri: String? = null,
    val dropSelectedCardForBnpl: Boolean = false
) : Stage()
