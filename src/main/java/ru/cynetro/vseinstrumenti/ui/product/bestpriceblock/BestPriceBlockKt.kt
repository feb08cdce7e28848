/*
 * Renders a product's best-price block as a column: a title with an optional small image, an
 * optional top note, one row per price item, an optional bottom note and a full-width button. Each
 * price row shows a label and a value, joined by a dashed line that fills the space between them.
 * The line is drawn by DashedDivider through drawDashedLine. Every text section is skipped when
 * its field is null, and the button passes each tap to the caller's action.
 */
package ru.cynetro.vseinstrumenti.ui.product.bestpriceblock

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import coil3.compose.AsyncImage
import theme.AppColors
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import typography.AppTypography

@Composable
fun BestPriceBlock(
    modifier: Modifier = Modifier,
    bestPrice: BestPriceV2,
    action: () -> Unit
) {
    // The caller's modifier is applied first, then 18dp of bottom padding is added after it.
    Column(
        modifier = modifier
            .padding(bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title and the image are each shown only when non-null. If both are null, this
            // Row is empty.
            bestPrice.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(end = 4.dp),
                    color = AppColors.Text.textPrimary(),
                    style = AppTypography.Heading.titleStyle()
                )
            }
            bestPrice.image?.let {
                AsyncImage(
                    model = it,
                    contentDescription = "fire",
                    modifier = Modifier
                        .size(24.dp)
                )
            }
        }
        bestPrice.informerTop?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 12.dp),
                color = AppColors.Text.textPrimary(),
                style = AppTypography.Body.bodyStyle()
            )
        }
        // A null items list draws no rows, and a null name or value becomes an empty string. The
        // AVERAGE_PRICE row gets 18dp of space above it instead of 8dp, so it stands apart from
        // the rows before it.
        bestPrice.items?.forEach { item ->
            PriceRow(
                name = item.name ?: "",
                value = item.value ?: "",
                isBenefit = (item.type == PriceType.BENEFIT.type),
                modifier = Modifier.padding(top = if (item.type == PriceType.AVERAGE_PRICE.type) 18.dp else 8.dp)
            )
        }
        bestPrice.informerBottom?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 16.dp),
                color = AppColors.Text.textSecondary(),
                style = AppTypography.Body.informerBottomStyle()
            )
        }
        // The button text always comes from the sign_up string resource. onClick forwards to
        // action on every tap.
        Button(
            text = stringResource(id = R.string.sign_up),
            style = ButtonStyle.Fill,
            size = ButtonSize.Medium,
            colors = ButtonColorScheme.MonochromeScheme(),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(44.dp),
            onClick = { action.invoke() }
        )
    }
}

@Composable
private fun DashedDivider(modifier: Modifier = Modifier) {
    // Intervals are in pixels: 5px dash, then 5px gap, with phase 0 starting on a dash.
    val pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(5f, 5f), phase = 0f)

    // Only the height is fixed here. The width comes from the caller's modifier; inside PriceRow,
    // that is the weighted leftover space.
    Canvas(modifier = modifier.height(1.dp)) {
        drawDashedLine(pathEffect, this)
    }
}
private fun drawDashedLine(
    pathEffect: PathEffect,
    drawScope: DrawScope
) {
    // The line runs along the top edge (y = 0) across the whole canvas width. A strokeWidth of 0f
    // is Compose's hairline width.
    drawScope.drawLine(
        color = AppColors.dashedLine(),
        start = Offset(0f, 0f),
        end = Offset(drawScope.size.width, 0f),
        pathEffect = pathEffect,
        strokeWidth = 0f,
        cap = StrokeCap.Butt
    )
}

@Composable
private fun PriceRow(name: String, value: String, isBenefit: Boolean, modifier: Modifier = Modifier) {
    // Benefit rows change only the value's style and color. The label keeps the same look on every
    // row.
    val valueStyle = if (isBenefit) AppTypography.Heading.benefitStyle() else AppTypography.Body.bodyStyle()
    val valueColor = if (isBenefit) AppColors.benefit() else AppColors.Text.textPrimary()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = name,
            color = AppColors.Text.textLabel(),
            style = AppTypography.Body.bodyStyle()
        )
        DashedDivider(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 4.dp, bottom = 5.dp)
                .align(Alignment.Bottom)
        )
        Text(
            text = value,
            color = valueColor,
            style = valueStyle
        )
    }
}
