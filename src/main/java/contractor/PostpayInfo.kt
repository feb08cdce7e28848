package contractor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.format.DateTimeFormatter
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfo

/**
 * The order's postpay line: the agreement label and the repayment date; a tap opens the contract
 * (OrderFragment's postpay info row).
 */
@Composable
fun PostpayInfo(info: OrderPostpayInfo, onClick: () -> Unit) {
    val dueDate = info.postpayDueDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")).orEmpty()
    TextCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        title = stringResource(R.string.postpay_agreement_label),
        subtitle = stringResource(R.string.postpay_operation_repay_date_label) + " " + dueDate
    )
}
