package app.spay

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/* The pay-with-bonuses screen's four collectors (SpayBonusFragment.onViewInflated), each showing one flow of its view model. */

/** The points the order takes. */
internal class BonusFeeCollector(
    private val binding: SpayBonusBinding,
    private val fragment: SpayBonusFragment,
    private val context: Context,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        binding.bonusName.text = context.getString(R.string.spay_bonus_fee, value)
    }
}

/** The user's bonus balance. */
internal class BonusBalanceCollector(
    private val binding: SpayBonusBinding,
    private val fragment: SpayBonusFragment,
    private val context: Context,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        binding.balance.setBonusCount(value.toInt())
    }
}

/** The payment's stages: the button waits while the payment loads; a paid order plays the screen's sound. */
internal class BonusEventCollector(
    private val binding: SpayBonusBinding,
    private val fragment: SpayBonusFragment,
) : FlowCollector<Stage> {
    override suspend fun emit(value: Stage) {
        binding.button.isEnabled = value !is LoadingState
        if (value is PaySuccessStage) fragment.playSound()
    }
}

/** The title and the card that pays the rest. */
internal class BonusScreenStateCollector(
    private val binding: SpayBonusBinding,
    private val fragment: SpayBonusFragment,
) : FlowCollector<ListOfCardsResponseBody.PaymentToolInfo.Tool?> {
    override suspend fun emit(value: ListOfCardsResponseBody.PaymentToolInfo.Tool?) {
        binding.titleText.text = fragment.getString(R.string.spay_bonus_title)
        binding.bankName.text = value?.cardNumber
    }
}
