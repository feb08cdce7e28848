package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.material3.t0_2;

import i9.s_2;

import v9.a_2;
import v9.l_2;
import v9.p_2;

/**
 * Close button for the top bar. Every click sends CloseClicked through the onAction given at
 * construction.
 */
final class BalanceCloseButton implements p_2 {
    final l_2 onAction;

    BalanceCloseButton(l_2 onAction) {
        this.onAction = onAction;
    }

    private static final s_2 close(l_2 action) {
        action.invoke(BalanceAction.CloseClicked.INSTANCE);
        return s_2.a;
    }

    public final void render(androidx.compose.runtime.p_2 composer, int changed) {
        if ((changed & 0xb) == 2 && composer.k()) {
            composer.N();
            return;
        }
        // The click lambda is cached and rebuilt only when onAction differs or nothing is cached
        // yet, so clicks always reach the current onAction.
        composer.X(-1285177293);
        boolean actionChanged = composer.W(onAction);
        l_2 action = onAction;
        Object remembered = composer.C();
        if (actionChanged || remembered == androidx.compose.runtime.p_2.a.a()) {
            remembered = (a_2) () -> close(action);
            composer.u(remembered);
        }
        a_2 onClick = (a_2) remembered;
        composer.R();
        t0_2.d(onClick, null, false, null, null, null, BalanceLambdas.INSTANCE.getCloseIcon(), composer, 1572864, 62);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((androidx.compose.runtime.p_2) o, ((Number) o1).intValue());
        return s_2.a;
    }
}
