package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.model.BankCard

/** The tokenization screen: choose a way to pay, give its data, get a token. */
internal object Tokenize {

    sealed class State {
        /** The ways to pay; [error] is the text of the last failed attempt. */
        data class Options(val methods: List<PaymentMethodType>, val error: String? = null) : State()

        data class CardForm(
            val card: BankCard = BankCard("", "", ""),
            val invalid: Set<BankCard.Field> = emptySet(),
            val error: String? = null
        ) : State()

        data class Progress(val type: PaymentMethodType, val card: BankCard?) : State()
    }

    sealed class Action {
        data class ChooseMethod(val type: PaymentMethodType) : Action()
        data class Submit(val card: BankCard) : Action()
        data object Back : Action()
        data class Tokenized(val result: TokenizationResult) : Action()
        data class Failed(val message: String) : Action()
    }

    sealed class Effect {
        data class Done(val result: TokenizationResult) : Effect()
        data object Close : Effect()
    }
}
