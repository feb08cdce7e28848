/*
 * Draws the splash screen from SplashViewModel's UI state. While the state carries an error item,
 * it shows that item through ScreenScaffold with a callback that forwards to onAction. Otherwise
 * it shows SplashView on the accent background. restartSplashScreen and its private helper let
 * Compose rerun SplashScreen with the same arguments when the registered restart scope is
 * invalidated.
 */
package ru.cynetro.vseinstrumenti.ui.splash;

import app.ui.message.ScreenScaffold;
import app.ui.message.MessageItem;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import app.compose.ComposeJava;
import theme.AppColors;

public abstract class SplashKt {
    /**
     * Entry point for the restart scope that SplashScreen registers, returning Unit as the scope
     * callback expects.
     */
    public static Unit restartSplashScreen(SplashViewModel splashViewModel, kotlin.jvm.functions.Function0 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return recomposeSplashScreen$lambda$2(splashViewModel, onAction, modifier, changed, defaults, composer, force);
    }

    private static final Unit recomposeSplashScreen$lambda$2(SplashViewModel splashViewModel, kotlin.jvm.functions.Function0 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Reruns the composable with the original arguments and with the lowest bit set in the
        // change flags.
        SplashScreen(splashViewModel, onAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final SplashViewModel.UiState SplashScreen$lambda$0(State state) {
        return (SplashViewModel.UiState) state.getValue();
    }

    private static final Unit SplashScreen$lambda$1$lambda$0(kotlin.jvm.functions.Function0 onAction) {
        onAction.invoke();
        return Unit.INSTANCE;
    }

    public static final void SplashScreen(SplashViewModel splashViewModel, kotlin.jvm.functions.Function0 onAction, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-213933127);
        Modifier resolvedModifier;
        // Example: a defaults value with bit 4 set means the caller left the modifier out, so
        // Modifier.Companion is used whatever was passed.
        if ((defaults & 4) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        // Collects the UI state flow with lifecycle awareness and reads only its error item; a
        // non-null item selects the error layout.
        MessageItem overlay = SplashScreen$lambda$0(FlowExtKt.collectAsStateWithLifecycle(splashViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, restartComposer, 8, 7)).getErrorState();
        int none = 0;
        if (overlay != null) {
            // The two branches open groups with different keys, so Compose treats the error and
            // splash layouts as distinct content.
            restartComposer.startReplaceGroup(706662424);
            Modifier background = ComposeJava.background(SizeKt.fillMaxSize(resolvedModifier, 1.0F),
                    AppColors.Background.INSTANCE.getPrimary());
            restartComposer.startReplaceGroup(22802056);
            // Recreate the remembered callback only when onAction changed
            int invalid = (changed & 0x70 ^ 0x30) > 32 && restartComposer.changed(onAction) || (changed & 0x30) == 32 ? 1 : none;
            Object remembered = restartComposer.rememberedValue();
            // Also builds the callback on first composition, when nothing has been remembered yet.
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (kotlin.jvm.functions.Function0) () -> SplashScreen$lambda$1$lambda$0(onAction);
                restartComposer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onActionCallback = (kotlin.jvm.functions.Function0) remembered;
            restartComposer.endReplaceGroup();
            // The error layout fills the available size on the primary background color.
            ScreenScaffold.ShowScreen(background, overlay, onActionCallback, restartComposer, 0, 0);
            restartComposer.endReplaceGroup();
        } else {
            restartComposer.startReplaceGroup(706909649);
            SplashViewKt.SplashView(ComposeJava.background(SizeKt.fillMaxSize(resolvedModifier, 1.0F),
                    AppColors.Accent.INSTANCE.getMain()), restartComposer, 0, 0);
            restartComposer.endReplaceGroup();
        }
        // A null scope leaves nothing to register; otherwise the lambda reruns SplashScreen
        // through restartSplashScreen.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The resolved modifier is captured and passed to reruns along with the original
            // changed and defaults values.
            Modifier capturedModifier = resolvedModifier;
            scope.updateScope((nextComposer, force) -> restartSplashScreen(splashViewModel, onAction, capturedModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }
}
