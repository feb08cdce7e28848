package contractor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults give 16.dp on the start and end sides and 24.dp on the top and bottom.
 */
internal data class ContractorBlockDimens(
    @get:JvmName("getStart") val contentPaddingStart: Dp = 16.dp,
    @get:JvmName("getTop") val contentPaddingTop: Dp = 24.dp,
    @get:JvmName("getEnd") val contentPaddingEnd: Dp = 16.dp,
    @get:JvmName("getBottom") val contentPaddingBottom: Dp = 24.dp,
) {
    /** The all-defaults constructor for Java callers, which cannot call one that takes Dp values. */
    constructor() : this(16.dp, 24.dp, 16.dp, 24.dp)
}
