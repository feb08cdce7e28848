/*
 * Draws the country picker as a modal bottom sheet: a title headline above a lazy list with one
 * row per entry in state.countries. The row whose country equals state.selectedCountry gets a
 * checkmark icon, and padded dividers separate the rows. Clicks and dismissal are only forwarded
 * to the caller, which owns both the selection and whether the sheet is shown.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryLargeView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemValueIconView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneCountriesScreen(
    state: PhoneCountriesUiState.Content,
    sheetState: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        state = sheetState,
        content = {
            HeadlinePrimaryLargeView(
                text = stringResource(id = R.string.auth_phone_countries_screen_title)
            )

            LazyColumn {
                // The indexed variant supplies the position that the divider check below compares
                // against lastIndex.
                itemsIndexed(
                    items = state.countries,
                ) { index, country ->
                    val painter =
                        if (country == state.selectedCountry) painterResource(id = R.drawable.ic_apply_m)
                        else null
                    // A click only reports the country; the checkmark moves only when the caller
                    // passes a new selectedCountry back in state.
                    ItemValueIconView(
                        title = country.title,
                        painter = painter,
                        iconTint = YooTheme.Instance.colors.tint,
                        onClick = { onItemClick(country) }
                    )
                    // no divider after the last country
                    if (index < state.countries.lastIndex) {
                        // With two countries lastIndex is 1, so only the row at index 0 gets a
                        // divider.
                        PaddingItemDivider(YooTheme.Instance.dimens.spaceM)
                    }
                }
            }
        },
        onDismiss = onDismiss
    )
}
