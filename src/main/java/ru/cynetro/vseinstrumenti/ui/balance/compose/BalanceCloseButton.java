/*
 * Renders the close icon button of the balance top bar, and each tap sends
 * BalanceAction.CloseClicked to the handler passed in. invoke adapts the runtime's (Composer,
 * flags) call to render.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.material3.IconButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BalanceCloseButton implements Function2 {
    /**
     * This handler receives every close tap. It is compared on each pass to decide whether the
     * click lambda must be rebuilt.
     */
    final Function1 onAction;

    BalanceCloseButton(Function1 onAction) {
        this.onAction = onAction;
    }

    private static final Unit close(Function1 action) {
        action.invoke(BalanceAction.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(-1285177293);
        // The click lambda is rebuilt only on the first pass or when onAction changes, so the
        // button keeps a stable callback between recompositions.
        boolean actionChanged = composer.changed(onAction);
        Function1 action = onAction;
        Object remembered = composer.rememberedValue();
        if (actionChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> close(action);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.endReplaceGroup();
        // 1572864 (0x180000) sets static in the seventh argument slot, which holds the icon
        // content.
        IconButtonKt.IconButton(onClick, null, false, null, null, null, BalanceLambdas.instance.getIconContent(), composer, 1572864, 62);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((androidx.compose.runtime.Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
