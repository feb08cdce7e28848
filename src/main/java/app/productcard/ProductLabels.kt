/*
 * Builds the lower part of a product card in Compose: a row of badges next to a column of action
 * icons, an image carousel that is dimmed and labelled when the product is not selected, and a
 * button or counter chosen by the kind of action. ProductLabels lays out ProductLabelsRow and
 * ActionBox side by side. ProductCardAction switches on the action type and hands off to one of
 * four private composables. The three plain action composables keep their button text in
 * remembered state, so the label can change after a click without the caller passing a new action.
 */
package app.productcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ids.StringResources
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.nameplate.ViNameplate as render
import theme.AppColors
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.counter.CounterSize
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.controls.nameplate.ViNameplateSize
import com.zenderia.ui.foundation.icons.Icons
import com.zenderia.ui.views.productCard.ImagesCarousel
import com.zenderia.ui.views.productCard.LabelsTheme
import ui.counter.Counter

@Composable
private fun ProductLabelsRow(
    modifier: Modifier = Modifier,
    params: ProductCardLabelsParams,
    theme: LabelsTheme
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The two themes pick colours separately. LIGHT gives both badges the primary background,
        // while DARK puts the ad badge on the inverse background and the delivery badge on the
        // accent background.
        val rubleBackground = when (theme) {
            LabelsTheme.LIGHT -> AppColors.Background.primary
            LabelsTheme.DARK -> AppColors.Background.inverse
        }
        val deliveryBackground = when (theme) {
            LabelsTheme.LIGHT -> AppColors.Background.primary
            LabelsTheme.DARK -> AppColors.Accent.background
        }

        // Badges are drawn in a fixed order: ad icon, then nameplate, then free delivery.
        if (params.isAd) {
            Box(
                modifier = Modifier
                    .background(rubleBackground, CircleShape)
                    .clickable(onClick = params.onAdClick),
                contentAlignment = Alignment.Center
            ) {
                renderIcon(
                    Modifier.padding(4.dp),
                    Icons.Ruble,
                    IconSize.XXSmall,
                    AppColors.Icon.primary
                )
            }
        }

        // weight(1f, false) lets the nameplate shrink into whatever width the unweighted badges
        // leave. With fill off, it is not stretched when its text is short.
        params.nameplateParams?.also { nameplateParams ->
            render(
                modifier = Modifier
                    .weight(1f, false)
                    .height(20.dp),
                size = ViNameplateSize.Compact,
                backgroundColor = nameplateParams.backgroundColor,
                contentColor = nameplateParams.color,
                text = nameplateParams.text
            )
        }

        // The delivery badge is a nameplate with empty text, so only the truck icon shows.
        if (params.isFreeDelivery) {
            render(
                modifier = Modifier.clickable(onClick = params.onFreeDeliveryClick),
                size = ViNameplateSize.Compact,
                backgroundColor = deliveryBackground,
                contentColor = AppColors.Accent.content,
                text = "",
                icon = Icons.TruckOutline
            )
        }
    }
}

@Composable
internal fun ProductLabels(
    modifier: Modifier = Modifier,
    params: ProductCardLabelsParams,
    actionBox: ProductCardActionBoxParams,
    theme: LabelsTheme,
) {
    Row(
        modifier = modifier
    ) {
        // weight(1f) gives the labels row the width left after ActionBox is measured at its
        // natural size plus its 6dp start padding.
        ProductLabelsRow(Modifier.weight(1f), params, theme)
        ActionBox(Modifier.padding(start = 6.dp), actionBox)
    }
}

@Composable
internal fun ProductImages(
    modifier: Modifier = Modifier,
    images: List<Any>,
    selected: Boolean,
) {
    // The caller's modifier goes to the carousel, not to this wrapping Box, so the Box only sizes
    // itself around the carousel.
    Box(modifier = Modifier.wrapContentSize()) {
        ImagesCarousel(
            modifier,
            images,
            if (selected) 1f else 0.5f,
        )

        // The "unavailable" nameplate is drawn only when the product is not selected, centred on
        // top of the carousel.
        if (!selected) {
            render(
                modifier = Modifier.align(Alignment.Center),
                size = ViNameplateSize.Compact,
                backgroundColor = AppColors.Icon.primary,
                contentColor = AppColors.Text.inverse,
                text = stringResource(StringResources.unavailableLabel)
            )
        }
    }
}

@Composable
private fun ActionBox(modifier: Modifier = Modifier, box: ProductCardActionBoxParams) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The heart is filled and uses the favourite colour only when comparisonInfo.isSelected is
        // true. Because clickable comes after background and padding, the 2dp padding ring is not
        // part of the tap area.
        box.comparisonInfo?.also { comparisonInfo ->
            renderIcon(
                Modifier
                    .background(AppColors.controlBackground, RoundedCornerShape(8.dp))
                    .padding(2.dp)
                    .clickable(onClick = comparisonInfo.onClick),
                if (comparisonInfo.isSelected) Icons.Heart else Icons.HeartOutline,
                IconSize.Small,
                if (comparisonInfo.isSelected) AppColors.Favorite.active else AppColors.Icon.primary,
            )
        }

        // The value is read, but nothing is rendered for it.
        box.favoritesInfo
    }
}

@Composable
internal fun ProductCardAction(
    modifier: Modifier = Modifier,
    action: ProductCardAction
) {
    // The package-qualified calls target the private composables in this file, whose names match
    // the nested action types.
    when (action) {
        is ProductCardAction.PrimaryAction -> app.productcard.PrimaryAction(modifier, action)
        is ProductCardAction.SaleAction -> app.productcard.SaleAction(modifier, action)
        is ProductCardAction.SecondaryAction -> app.productcard.SecondaryAction(modifier, action)
        is ProductCardAction.TertiaryAction -> app.productcard.TertiaryAction(modifier, action)
    }
}

@Composable
private fun SaleAction(modifier: Modifier = Modifier, action: ProductCardAction.SaleAction) {
    // A count of 0 shows a single button. Any other count, negative included, shows the counter.
    if (action.count == 0) {
        Button(
            modifier.height(32.dp).fillMaxWidth(),
            style = ButtonStyle.Fill,
            size = ButtonSize.XSmall,
            colors = ButtonColorScheme.DarkScheme(),
            text = action.title ?: stringResource(StringResources.saleActionTitle),
        ) {
            // The button reports badgeCount, or 1 when it is null. For example, a null badgeCount
            // sends 1 to onPrimaryClick.
            action.onPrimaryClick(action.badgeCount ?: 1)
        }
    } else {
        // In counter mode the same onPrimaryClick handles minus, and onSecondaryClick handles
        // plus.
        Counter(
            modifier = modifier,
            size = CounterSize.XSmall,
            editable = false,
            badgeCount = action.badgeCount,
            count = action.count,
            onMinusClick = action.onPrimaryClick,
            onPlusClick = action.onSecondaryClick
        )
    }
}

@Composable
private fun PrimaryAction(modifier: Modifier, action: ProductCardAction.PrimaryAction) {
    // The remembered text starts as the title. A click runs the callback first and then replaces
    // the text with the subtitle. If the subtitle is null, the default primary string is shown
    // from then on. The state is remembered without a key, so a later action with a different
    // title keeps the current text.
    var text by remember { mutableStateOf(action.title) }

    Button(
        modifier.height(32.dp).fillMaxWidth(),
        style = ButtonStyle.Outline,
        size = ButtonSize.XSmall,
        colors = ButtonColorScheme.DarkScheme(),
        text = text ?: stringResource(StringResources.primaryActionTitle),
        onClick = { action.onClick(); text = action.subtitle },
    )
}

@Composable
private fun SecondaryAction(modifier: Modifier, action: ProductCardAction.SecondaryAction) {
    // Works the same way as PrimaryAction: the title first, then the subtitle after a click, with
    // the secondary default string whenever the text is null.
    var text by remember { mutableStateOf(action.title) }

    Button(
        modifier.height(32.dp).fillMaxWidth(),
        style = ButtonStyle.Outline,
        size = ButtonSize.XSmall,
        colors = ButtonColorScheme.DarkScheme(),
        text = text ?: stringResource(StringResources.secondaryActionTitle),
        onClick = { action.onClick(); text = action.subtitle },
    )
}

@Composable
private fun TertiaryAction(modifier: Modifier, action: ProductCardAction.TertiaryAction) {
    // Same title-to-subtitle swap as the other actions, but drawn as a filled button with the
    // monochrome colour scheme.
    var text by remember { mutableStateOf(action.title) }

    Button(
        modifier.height(32.dp).fillMaxWidth(),
        style = ButtonStyle.Fill,
        size = ButtonSize.XSmall,
        colors = ButtonColorScheme.MonochromeScheme(),
        text = text ?: stringResource(StringResources.tertiaryActionTitle),
        onClick = { action.onClick(); text = action.subtitle },
    )
}
