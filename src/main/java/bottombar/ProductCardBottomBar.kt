package bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import theme.AppColors

/**
 * The product card's bottom bar: the search button, the cart counter (minus, quantity, plus) while
 * the product is in the cart, and the primary action button titled after the commerce button it
 * acts on (buttonToShow: cart, else purchase, analog, availability). onIncrease / onDecrease get
 * the new quantity (plus and minus step by the product's
 * multiplicity); the controls are disabled while isActionEnabled is false (a cart request runs).
 * memoryStorage and compareCollectionId are the card's context for the bar and are not read here.
 */
@Composable
fun ProductCardBottomBar(
    product: ProductLight,
    cartQuantity: Int,
    isActionEnabled: Boolean,
    memoryStorage: MemoryStorage,
    compareCollectionId: String?,
    onIncrease: (Int) -> Unit,
    onDecrease: (Int) -> Unit,
    onSearchClick: () -> Unit,
    onActionClick: () -> Unit
) {
    val step = product.multiplicity ?: 1
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onSearchClick) { Icon(Icons.Filled.Search, contentDescription = null) }
        if (cartQuantity > 0) {
            OutlinedButton(onClick = { onDecrease(cartQuantity - step) }, enabled = isActionEnabled) { Text("-") }
            Text(cartQuantity.toString())
            OutlinedButton(onClick = { onIncrease(cartQuantity + step) }, enabled = isActionEnabled) { Text("+") }
        }
        Button(
            onClick = onActionClick,
            enabled = isActionEnabled,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent.main)
        ) {
            Text(product.buttonToShow()?.buttonTitle.orEmpty())
        }
    }
}
