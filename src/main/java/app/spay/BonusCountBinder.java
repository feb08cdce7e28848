/*
 * Flow collector that turns each emitted Number into an int with intValue and sets it as the bonus
 * count of the holder's bonuses view.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/* Shows each emitted bonus count. */
public final class BonusCountBinder implements FlowCollector {
    public final BonusesViewHolder holder;

    public BonusCountBinder(BonusesViewHolder bonusesViewHolder) {
        this.holder = bonusesViewHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.holder.bonusesView.setBonusCount(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
