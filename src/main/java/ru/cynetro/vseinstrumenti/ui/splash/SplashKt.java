package ru.cynetro.vseinstrumenti.ui.splash;

import Ob.f_2;
import Ob.k_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.compose.FlowExtKt;

import i9.s_2;

public abstract class SplashKt {
    public static s_2 restartSplashScreen(SplashViewModel splashViewModel, v9.a_2 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return recomposeSplashScreen$lambda$2(splashViewModel, onAction, modifier, changed, defaults, composer, force);
    }

    /**
     * Restart path: changed | 1 sets the lowest bit before the flags are passed back into
     * SplashScreen, which is how Compose forces a recompose.
     */
    private static final s_2 recomposeSplashScreen$lambda$2(SplashViewModel splashViewModel, v9.a_2 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        SplashScreen(splashViewModel, onAction, modifier, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }

    private static final SplashViewModel.UiState SplashScreen$lambda$0(f2_2 state) {
        return (SplashViewModel.UiState) state.getValue();
    }

    private static final s_2 SplashScreen$lambda$1$lambda$0(v9.a_2 onAction) {
        onAction.invoke();
        return s_2.a;
    }

    public static final void SplashScreen(SplashViewModel splashViewModel, v9.a_2 onAction, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.j(-213933127);
        Modifier resolvedModifier;
        // Bit 4 of defaults marks an omitted modifier, which falls back to Modifier.Companion.
        if ((defaults & 4) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        // The UI state is collected as Compose state. A non-null overlay replaces the splash view,
        // and both branches fill the size over a themed background.
        k_2 overlay = SplashScreen$lambda$0(FlowExtKt.b(splashViewModel.getUiState(), null, null, null, restartComposer, 8, 7)).getOverlay();
        int none = 0;
        if (overlay != null) {
            restartComposer.X(706662424);
            Modifier background = BackgroundKt.d(SizeKt.f(resolvedModifier, 0.0F, 1, null), z7.a_2.a_3.a.a(), null, 2, null);
            restartComposer.X(22802056);
            // Recreate the remembered callback only when onAction changed
            int invalid = (changed & 0x70 ^ 0x30) > 32 && restartComposer.W(onAction) || (changed & 0x30) == 32 ? 1 : none;
            Object remembered = restartComposer.C();
            // The callback is also built on first composition, when the slot still holds the empty
            // marker.
            if (invalid != 0 || remembered == Composer.Companion.a()) {
                remembered = (v9.a_2) () -> SplashScreen$lambda$1$lambda$0(onAction);
                restartComposer.u(remembered);
            }
            v9.a_2 onActionCallback = (v9.a_2) remembered;
            restartComposer.R();
            f_2.b(background, overlay, onActionCallback, restartComposer, 0, 0);
            restartComposer.R();
        } else {
            restartComposer.X(706909649);
            SplashViewKt.SplashView(BackgroundKt.d(SizeKt.f(resolvedModifier, 0.0F, 1, null), z7.a_2.d_2.a.b(), null, 2, null), restartComposer, 0, 0);
            restartComposer.R();
        }
        // When a restart scope exists, it re-runs SplashScreen with the same arguments and the
        // already resolved modifier.
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            Modifier capturedModifier = resolvedModifier;
            scope.a((nextComposer, force) -> restartSplashScreen(splashViewModel, onAction, capturedModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }
}
