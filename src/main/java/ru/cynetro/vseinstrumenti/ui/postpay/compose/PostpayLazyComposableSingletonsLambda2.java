/*
 * Indexed lazy-list item content that draws OperationItemPlaceholder with a null first argument.
 * The scope and the index are both ignored, so every index shows the same placeholder.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

final class PostpayLazyComposableSingletonsLambda2 implements Function4 {
    public static final PostpayLazyComposableSingletonsLambda2 INSTANCE = new PostpayLazyComposableSingletonsLambda2();

    public final void render(
            LazyItemScope lazyItemScope,
            int i10,
            Composer composer,
            int i11
    ) {
        // 641 keeps bits 0, 7 and 9 of the flags. The check passes only when bit 7 is set and bits
        // 0 and 9 are clear, as with 128, and the skip also needs the composer's permission.
        if ((i11 & 641) == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        PostpayOperationItemKt.OperationItemPlaceholder(null, composer, 0, 1);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        render((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
