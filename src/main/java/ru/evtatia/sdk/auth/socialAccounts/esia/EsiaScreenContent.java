package ru.evtatia.sdk.auth.socialAccounts.esia;

import C9.g_2;

import androidx.compose.runtime.A_2;

import i9.s_2;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.MarchViewModel;

import v9.l_2;
import v9.p_2;

/**
 * Composable content of {@link EsiaActivity}: hosts the ESIA controller with callbacks bound to the activity.
 */
public final class EsiaScreenContent implements p_2 {
    public final EsiaActivity activity;

    public EsiaScreenContent(EsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and composer.k() returns true, the body is
        // skipped through composer.N() and EsiaController is not called again.
        if ((changed & 3) == 2 && composer.k()) {
            composer.N();
        } else {
            if (A_2.j()) {
                A_2.n(1733910131, changed, -1,
                        "ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity.onCreate.<anonymous>.<anonymous> (EsiaActivity.kt:38)");
            }
            MarchViewModel model = activity.getViewModel();
            EsiaActivity callbackOwner = activity;
            composer.X(-1280058757);
            boolean callbackOwnerChanged = composer.E(callbackOwner);
            Object callbackValue = composer.C();
            // A new reference is built only if composer.E reports a different activity or the slot
            // still holds the empty marker from p_2.a.a(). Otherwise the stored object from
            // composer.C() is reused, so EsiaController gets the same callback instance on later
            // passes.
            if (callbackOwnerChanged || callbackValue == androidx.compose.runtime.p_2.a.a()) {
                callbackValue = new EsiaActivityConsumerReference(callbackOwner);
                composer.u(callbackValue);
            }
            g_2 callbackFunction = (g_2) callbackValue;
            // Each X group is closed by R before the next one opens, so the two cached slots stay
            // separate.
            composer.R();
            l_2 callback = (l_2) callbackFunction;
            EsiaActivity actionOwner = activity;
            composer.X(-1280057385);
            boolean actionOwnerChanged = composer.E(actionOwner);
            Object actionValue = composer.C();
            if (actionOwnerChanged || actionValue == androidx.compose.runtime.p_2.a.a()) {
                actionValue = new EsiaActivityActionReference(actionOwner);
                composer.u(actionValue);
            }
            g_2 actionFunction = (g_2) actionValue;
            composer.R();

            // The consumer reference is passed as the callback and the action reference as the
            // third argument.
            EsiaControllerKt.EsiaController(model, callback, (v9.a_2) actionFunction, composer, 0);
            if (A_2.j()) {
                A_2.m();
            }
        }
        return s_2.a;
    }
}
