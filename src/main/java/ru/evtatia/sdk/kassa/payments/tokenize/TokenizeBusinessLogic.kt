/*
 * Maps each action of the tokenization screen, with its current state, to the next state and the
 * work that yields the following action. Showing a state waits for the view. Tokenizing waits for
 * the repository and answers Tokenized or Failed, which then come back here.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import org.threeten.bp.YearMonth
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.ViewModelDependencies

internal typealias TokenizeOut = Out<Tokenize.State, Tokenize.Action>

/**
 * Card data is checked here before any request; a failed request goes back to the form it came
 * from with the error's text.
 */
internal class TokenizeBusinessLogic(
    private val dependencies: ViewModelDependencies<Tokenize.State, Tokenize.Action, Tokenize.Effect>,
    private val repository: TokenizeRepository,
    private val methods: List<PaymentMethodType>,
    private val now: () -> YearMonth = YearMonth::now
) : (Tokenize.State, Tokenize.Action) -> TokenizeOut {

    override fun invoke(state: Tokenize.State, action: Tokenize.Action): TokenizeOut = when (action) {
        is Tokenize.Action.ChooseMethod -> when (action.type) {
            PaymentMethodType.BANK_CARD -> show(Tokenize.State.CardForm())
            else -> tokenize(Tokenize.State.Progress(action.type, null))
        }
        is Tokenize.Action.Submit -> {
            // The month is read at each Submit, and an expiry in the current month passes because
            // isBefore is false for equal months. Only a card with no invalid field is tokenized,
            // so the repository's requireNotNull finds an expiry month.
            val invalid = action.card.invalidFields(now())
            if (invalid.isEmpty()) tokenize(Tokenize.State.Progress(PaymentMethodType.BANK_CARD, action.card))
            else show(Tokenize.State.CardForm(action.card, invalid))
        }
        Tokenize.Action.Back -> when (state) {
            is Tokenize.State.CardForm -> show(Tokenize.State.Options(methods))
            else -> effect(state, Tokenize.Effect.Close)
        }
        is Tokenize.Action.Tokenized -> effect(state, Tokenize.Effect.Done(action.result))
        is Tokenize.Action.Failed -> when (val card = (state as? Tokenize.State.Progress)?.card) {
            // Failed only follows a Progress state. A non-card method has a null card, so it
            // returns to Options with the error, while a card returns to its form still filled.
            null -> show(Tokenize.State.Options(methods, action.message))
            else -> show(Tokenize.State.CardForm(card, error = action.message))
        }
    }

    private fun show(state: Tokenize.State): TokenizeOut = Out(state) { input { dependencies.showState(state) } }

    private fun effect(state: Tokenize.State, effect: Tokenize.Effect): TokenizeOut = Out(state) {
        output { dependencies.showEffect(effect) }
        input { dependencies.showState(state) }
    }

    private fun tokenize(state: Tokenize.State.Progress): TokenizeOut = Out(state) {
        input {
            // A failure with no message is shown by its class name, so IllegalStateException()
            // gives the text IllegalStateException.
            repository.tokenize(state.type, state.card).fold(
                { Tokenize.Action.Tokenized(it) },
                { Tokenize.Action.Failed(it.message ?: it.javaClass.simpleName) }
            )
        }
    }
}
