/*
 * Kotlin view of the balance list's composables that the Java facades (decompiled Kotlin) hold
 * as statics: BalanceListKt calls them by these names, and each one hands on to the static.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.data.model.BalanceOperation
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt

/** A postpay contract card; a tap hands the contract's guid to onClick. */
@Composable
fun PostpayContractItem(contract: PostpayContract, modifier: Modifier = Modifier, onClick: (String) -> Unit = {}) {
    PostpayContractCard.PostpayContractItem(modifier, contract, onClick, currentComposer, 0, 0)
}

/** An operation card; a tap hands the operation's order id to onClick. */
@Composable
fun OperationItem(balanceOperation: BalanceOperation, modifier: Modifier = Modifier, onClick: (String) -> Unit = {}) {
    BalanceOperationComposables.OperationItem(modifier, balanceOperation, onClick, currentComposer, 0, 0)
}

@Composable
fun PlaceholderItem(modifier: Modifier = Modifier) {
    PostpayContractCard.PlaceholderItem(modifier, currentComposer, 0, 0)
}

@Composable
fun OperationItemPlaceholder(modifier: Modifier = Modifier) {
    BalanceOperationComposables.OperationItemPlaceholder(modifier, currentComposer, 0, 0)
}

/** The list's error row: the message, its description and a retry button. */
@Composable
fun BalanceMessageWithButton(message: String?, message2: String?, modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    BalanceButtonKt.BalanceMessageWithButton(modifier, message, message2, onButtonClick, currentComposer, 0, 0)
}

/** The operations tab's informer banner; its close icon calls onClose. */
@Composable
fun BalanceInformer(modifier: Modifier = Modifier, onClose: () -> Unit) {
    BalanceInfoBannerKt.drawInfoBanner(modifier, onClose, currentComposer, 0, 0)
}

/** The header's balance card: loading, the balance, or the error state. */
@Composable
fun PostpayBannerCard(isLoading: Boolean, balance: Price?, isError: Boolean, modifier: Modifier = Modifier) {
    BalanceCard.balanceContent(modifier, isLoading, balance, isError, currentComposer, 0, 0)
}

/** The header's debt summary; selecting a debt hands its postpay guid to onTextChanged. */
@Composable
fun PostpayDebt(postpayDebt: Price, filtersList: List<PostpayWithDebt>, modifier: Modifier = Modifier, onTextChanged: (String) -> Unit = {}) {
    PostpayDebtKt.PriceSummary(modifier, postpayDebt, filtersList, onTextChanged, currentComposer, 0, 0)
}

/** The operations / postpay tabs under the header. */
@Composable
fun BalanceHeaderTabs(selectedTab: BalanceHeaderTab, tabs: List<BalanceTab>, modifier: Modifier = Modifier) {
    BalanceHeaderTabsKt.drawHeaderTabs(modifier, selectedTab, tabs, currentComposer, 0, 0)
}
