/*
 * Compose content lambda that, on each pass that is not skipped, reads the activity's
 * MarchViewModel and hands it to EsiaController with two activity-bound callbacks, a one-argument
 * consumer and a no-argument action. Each callback lives in its own remembered slot inside a keyed
 * replace group. It is rebuilt only when the activity instance changes, and otherwise the same
 * object is passed on every recomposition. Compose calls invoke with the composer and the changed
 * flags.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

import kotlin.reflect.KFunction;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.MarchViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of {@link EsiaActivity}: hosts the ESIA controller with callbacks bound to the activity.
 */
public final class EsiaScreenContent implements Function2 {
    public final EsiaActivity activity;

    public EsiaScreenContent(EsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean the caller reports no change for this lambda. The body is
        // skipped only if the composer also allows skipping; otherwise everything below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1733910131, changed, -1,
                        "ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity.onCreate.<anonymous>.<anonymous> (EsiaActivity.kt:38)");
            }
            MarchViewModel model = activity.getViewModel();
            EsiaActivity callbackOwner = activity;
            // This keyed group gives the consumer callback its own slot, apart from the action
            // group with a different key, so the two remembered values never swap.
            composer.startReplaceGroup(-1280058757);
            boolean callbackOwnerChanged = composer.changedInstance(callbackOwner);
            Object callbackValue = composer.rememberedValue();
            // A new reference is built only if composer.E reports a different activity or the slot
            // still holds the empty marker from Function2.a.a(). Otherwise the stored object from
            // composer.C() is reused, so EsiaController gets the same callback instance on later
            // passes.
            if (callbackOwnerChanged || callbackValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The new reference must implement both KFunction and Function1, since it is cast
                // to each below; any other type fails with ClassCastException.
                callbackValue = new EsiaActivityConsumerReference(callbackOwner);
                composer.updateRememberedValue(callbackValue);
            }
            KFunction callbackFunction = (KFunction) callbackValue;
            composer.endReplaceGroup();
            Function1 callback = (Function1) callbackFunction;
            EsiaActivity actionOwner = activity;
            composer.startReplaceGroup(-1280057385);
            boolean actionOwnerChanged = composer.changedInstance(actionOwner);
            Object actionValue = composer.rememberedValue();
            // Same reuse rule as for the consumer: a new reference only for a different activity
            // or an empty slot. It is passed to EsiaController as a Function0.
            if (actionOwnerChanged || actionValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                actionValue = new EsiaActivityActionReference(actionOwner);
                composer.updateRememberedValue(actionValue);
            }
            KFunction actionFunction = (KFunction) actionValue;
            composer.endReplaceGroup();

            // Changed flags of 0 give EsiaController no stability information, so it compares its
            // own arguments.
            EsiaControllerKt.EsiaController(model, callback, (kotlin.jvm.functions.Function0) actionFunction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
