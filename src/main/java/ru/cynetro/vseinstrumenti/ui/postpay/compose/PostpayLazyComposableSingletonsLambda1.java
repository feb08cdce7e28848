/*
 * Lazy-list item content that draws LoadingPlaceholder with a null first argument and ignores the
 * item scope. invoke casts the three boxed arguments and forwards them to render.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class PostpayLazyComposableSingletonsLambda1 implements Function3 {
    public static final PostpayLazyComposableSingletonsLambda1 INSTANCE = new PostpayLazyComposableSingletonsLambda1();

    public final void render(
            LazyItemScope lazyItemScope,
            Composer composer,
            int i10
    ) {
        // 81 keeps bits 0, 4 and 6; the check passes only when bit 4 is set and the other two are
        // clear, for example 16 or 18 (18 & 81 = 16).
        if ((i10 & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        PostpayComposablesKt.LoadingPlaceholder(null, composer, 0, 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
