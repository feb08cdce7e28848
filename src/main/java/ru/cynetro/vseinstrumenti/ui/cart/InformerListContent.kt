/*
 * Works as a composable lambda that stacks one default-type, medium informer per InformerCart,
 * using its message. Items are left-aligned, full width and spaced 12dp apart. A null or empty
 * list draws an empty full-width column.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.informer.informer as Informer
import com.zenderia.ui.controls.informer.InformerSize
import com.zenderia.ui.controls.informer.InformerType
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.data.model.InformerCart

class InformerListContent(private val list: List<InformerCart>?) : @Composable () -> Unit {
    @Composable
    private fun renderContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Entries are drawn in list order, and each one has the same info icon, type and size;
            // only the message differs.
            list?.forEach {
                Informer(
                    modifier = Modifier.fillMaxWidth(),
                    type = InformerType.Default,
                    size = InformerSize.Medium,
                    message = it.message,
                    icons = Icons.InfoOutline,
                )
            }
        }
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
