/*
 * Draws the tokenization screen from a Tokenize state and reports the user's choices as actions,
 * deciding nothing itself. A fixed header shows the payment's title, subtitle and amount. Below
 * it, Options lists the payment methods, CardForm collects the card's fields and Progress shows a
 * spinner while a request runs. Field marks and error texts come from the state, so they change
 * only when the business logic answers an action.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.model.BankCard
import java.math.RoundingMode

@Composable
internal fun TokenizeScreen(parameters: PaymentParameters, state: Tokenize.State, onAction: (Tokenize.Action) -> Unit) {
    Surface {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(parameters.title, style = MaterialTheme.typography.titleMedium)
            Text(parameters.subtitle, style = MaterialTheme.typography.bodyMedium)
            // Same rounding as the token request, so the amount shown matches the amount sent.
            Text(
                stringResource(R.string.kassa_amount, parameters.amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), parameters.currency.currencyCode),
                style = MaterialTheme.typography.headlineSmall
            )
            when (state) {
                is Tokenize.State.Options -> Options(state, onAction)
                is Tokenize.State.CardForm -> CardForm(state, onAction)
                is Tokenize.State.Progress -> {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.kassa_progress))
                }
            }
        }
    }
}

@Composable
private fun Options(state: Tokenize.State.Options, onAction: (Tokenize.Action) -> Unit) {
    Text(stringResource(R.string.kassa_choose_method))
    state.methods.forEach { type ->
        OutlinedButton(onClick = { onAction(Tokenize.Action.ChooseMethod(type)) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(type.title))
        }
    }
    state.error?.let { ErrorText(it) }
    // Back from Options ends the flow.
    TextButton(onClick = { onAction(Tokenize.Action.Back) }) { Text(stringResource(R.string.kassa_close)) }
}

@Composable
private fun CardForm(state: Tokenize.State.CardForm, onAction: (Tokenize.Action) -> Unit) {
    // remember has no key, so while the form stays on screen its text survives new CardForm
    // states. After Progress the form is rebuilt from state.card, which holds the submitted card.
    var number by remember { mutableStateOf(state.card.number) }
    var expiry by remember { mutableStateOf(state.card.expiry) }
    var csc by remember { mutableStateOf(state.card.csc) }
    // The invalid marks are those of the last Submit and are not rechecked while the user types.
    CardField(number, { number = it }, R.string.kassa_card_number, BankCard.Field.NUMBER in state.invalid, R.string.kassa_card_number_invalid)
    CardField(expiry, { expiry = it }, R.string.kassa_card_expiry, BankCard.Field.EXPIRY in state.invalid, R.string.kassa_card_expiry_invalid)
    CardField(csc, { csc = it }, R.string.kassa_card_csc, BankCard.Field.CSC in state.invalid, R.string.kassa_card_csc_invalid)
    state.error?.let { ErrorText(it) }
    // Sends the text as typed; validation happens in the business logic.
    Button(onClick = { onAction(Tokenize.Action.Submit(BankCard(number, expiry, csc))) }, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.kassa_pay))
    }
    // Back from the card form returns to the method list.
    TextButton(onClick = { onAction(Tokenize.Action.Back) }) { Text(stringResource(R.string.kassa_back)) }
}

@Composable
private fun CardField(value: String, onChange: (String) -> Unit, label: Int, invalid: Boolean, invalidText: Int) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = invalid,
        supportingText = if (invalid) ({ Text(stringResource(invalidText)) }) else null,
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun ErrorText(message: String) {
    // The message is formatted into the kassa_error resource and drawn in the theme's error
    // colour.
    Text(stringResource(R.string.kassa_error, message), color = MaterialTheme.colorScheme.error)
}

/**
 * The when is exhaustive, so a new PaymentMethodType does not compile until it gets a title here.
 */
private val PaymentMethodType.title: Int
    get() = when (this) {
        PaymentMethodType.BANK_CARD -> R.string.kassa_method_bank_card
        PaymentMethodType.SBERBANK -> R.string.kassa_method_sberbank
    }
