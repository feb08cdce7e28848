/*
 * Builds the top card of the balance screen. It shows a tappable legal-entity row, the balance
 * banner and an optional debt block with filters. Below that it shows either a loading skeleton or
 * the tab strip with an "only active" checkbox, depending on loading and postpay state. Every user
 * interaction goes upward through the single onAction callback as a BalanceAction. The only state
 * held here is the checkbox's local checked flag. createTabs builds the two tab entries and lets
 * their clicks through only when neither loading nor error is set.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

import app.ui.compose.renderIcon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.checkbox.Checkbox
import androidx.compose.ui.state.ToggleableState
import theme.AppColors
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import app.ui.compose.IconView
import app.ui.modifier.noRippleClickable
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.Price
import app.ui.skeleton.Skeleton
import typography.AppTypography

@Composable
fun BalanceHeaderItem(
    modifier: Modifier = Modifier,
    person: JuridicalPerson?,
    isPersonSelectionDisabled: Boolean,
    isError: Boolean,
    isLoading: Boolean,
    balance: Price?,
    isPostpay: Boolean? = null,
    postpayDebt: Price?,
    filtersList: List<PostpayWithDebt>?,
    selectedTab: BalanceHeaderTab? = null,
    isOnlyActive: Boolean,
    displayPostpayCard: Boolean,
    onAction: (BalanceAction) -> Unit = {}
) {
    // Local copy of the "only active" flag, reset whenever isOnlyActive changes
    var isCheckedLocal by remember { mutableStateOf(isOnlyActive) }
    // Copies a new isOnlyActive into the local flag when the caller changes it. Between such
    // changes, a tap flips the checkbox locally at once, without waiting for the caller to send
    // the value back.
    LaunchedEffect(isOnlyActive) {
        isCheckedLocal = isOnlyActive
    }
    // The clip comes before the background, so the background is painted inside the shape with
    // only the bottom corners rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
            .background(AppColors.background)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 20.dp
            )
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .noRippleClickable {
                    // When selection is disabled the row still takes taps but sends no action.
                    if (!isPersonSelectionDisabled) onAction(BalanceAction.ChangeJuridicalPersonClicked)
                }
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(2132017732),
                    color = AppColors.TextColors.secondary,
                    style = AppTypography.Styles.caption
                )
                // Falls back to a placeholder when no person is set. With selection disabled there
                // is no arrow, so the name may wrap to three lines. Otherwise it is cut to one
                // line with an ellipsis.
                Text(
                    text = person?.name ?: stringResource(id = R.string.postpay_header_legal_entity_placeholder),
                    color = AppColors.TextColors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isPersonSelectionDisabled) 3 else 1,
                    style = AppTypography.Styles.title
                )
            }
            // The arrow appears only when tapping the row does something.
            if (!isPersonSelectionDisabled) {
                renderIcon(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    icon = Icons.SmallArrowRight,
                    size = IconSize.Small,
                    tint = AppColors.IconColors.primary
                )
            }
        }
        PostpayBannerCard(
            isLoading = isLoading,
            balance = balance,
            isError = isError
        )
        // Shown only after loading ends, with a non-null debt and at least one filter entry. A
        // null or empty filtersList hides the block.
        if (!isLoading && postpayDebt != null && !filtersList.isNullOrEmpty()) {
            PostpayDebt(
                modifier = Modifier.padding(top = 16.dp),
                postpayDebt = postpayDebt,
                filtersList = filtersList,
                onTextChanged = { text -> onAction(BalanceAction.OnTextChanged(text)) }
            )
        }

        // The skeleton shows only while loading with postpay status still unknown. With
        // isLoading=true and isPostpay=true the tabs render but their clicks are ignored. When
        // isPostpay is false, or null after loading, nothing is drawn below the debt block.
        if (isLoading && isPostpay == null) {
            Skeleton(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .height(44.dp)
                    .fillMaxWidth()
            )
        } else if (isPostpay == true) {
            // The operationsTabEnabled gate covers both tabs, not just OPERATIONS, so all tab
            // clicks are dropped during loading or after an error.
            val tabs = createTabs(operationsTabEnabled = !isError && !isLoading, onAction = onAction)
            // A null selectedTab falls back to OPERATIONS.
            BalanceHeaderTabs(
                selectedTab = selectedTab ?: BalanceHeaderTab.OPERATIONS,
                tabs = tabs
            )
            if (displayPostpayCard) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.background)
                        .padding(top = 20.dp)
                ) {
                    Checkbox(
                        ToggleableState(isCheckedLocal),
                        {
                            // Flips the local flag first and then reports the new value, so
                            // unchecked to checked sends OnlyActiveOnChecked(true).
                            isCheckedLocal = !isCheckedLocal
                            onAction(BalanceAction.OnlyActiveOnChecked(isCheckedLocal))
                        },
                        Modifier.align(Alignment.CenterVertically),
                        true
                    )
                    Text(
                        text = stringResource(2132019015),
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppColors.TextColors.primary,
                        style = AppTypography.Styles.regular
                    )
                }
            }
        }
    }
}

@Composable
private fun createTabs(
    operationsTabEnabled: Boolean = true,
    onAction: (BalanceAction) -> Unit
): List<BalanceTab> {
    val tabs = ArrayList<BalanceTab>()
    // Each tab's lambda receives its own tab and forwards it as OnTabClicked only when the gate is
    // open.
    tabs.add(
        BalanceTab(BalanceHeaderTab.OPERATIONS, stringResource(2132017545)) { tab ->
            if (operationsTabEnabled) {
                onAction(BalanceAction.OnTabClicked(tab))
            }
        }
    )
    tabs.add(
        BalanceTab(BalanceHeaderTab.POSTPAY, stringResource(2132017546)) { tab ->
            if (operationsTabEnabled) {
                onAction(BalanceAction.OnTabClicked(tab))
            }
        }
    )
    return tabs
}
