/*
 * Builds the B2B landing screen in Compose. landingB2BScreen collects the view model's UiState and
 * hands it to landingB2BContent, together with a retry action that notifies the view model.
 * landingB2BContent draws a full-size Box and picks one branch per state: a Scaffold with a top
 * bar and loading body, a Scaffold whose body shows the error through showMessageWithAction, the
 * caller's content for loaded data, or nothing. showMessageWithAction and the preview embed
 * inflated Android layouts through AndroidView. Each public composable, when given a restart
 * scope, registers a lambda that re-invokes it with the same arguments and bit 0 set in its flags.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;



import theme.AppColors;
import app.compose.ComposeJava;

/**
 * Static members only; there is no instance state.
 */
public abstract class LandingB2BScreenKt {
    /**
     * No-op action used when landingB2BContent is called with bit 8 of defaultMask set, meaning
     * actionCallback was left at its default.
     */
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    /**
     * Inflates the message layout with a null parent, so the root comes back detached and
     * AndroidView can attach it. factoryContext is the context from AndroidView's factory and is
     * ignored; the captured LocalContext is used instead.
     */
    private static final View inflateMessageView(Context context, String message, final Function0 actionCallback, Context factoryContext) {
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.view_landing_b2_b, null);
        Button button = (Button) viewInflate.findViewById(R.id.button_8);
        TextView textView = (TextView) viewInflate.findViewById(R.id.base_description_view);
        // Null and empty messages both fall back to the base_title_2 string, so the text view
        // shows a fallback instead of nothing.
        if (message == null || message.length() <= 0) {
            textView.setText(context.getString(R.string.base_title_2));
        } else {
            textView.setText(message);
        }
        // A null action hides the button with GONE, so it takes no space. Otherwise the click is
        // forwarded and the button is made visible explicitly, whatever visibility the layout
        // declares.
        if (actionCallback == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LandingB2BScreenKt.onActionClick(actionCallback, it);
                }
            });
            button.setVisibility(View.VISIBLE);
        }
        return viewInflate;
    }

    /**
     * Ignores the clicked view and just runs the action.
     */
    private static final void onActionClick(Function0 actionCallback, View view) {
        actionCallback.invoke();
    }

    /**
     * Shows a message with an optional action inside Compose. changedFlags carries change flags for the
     * parameters. In defaultMask, bit 1 marks message as defaulted and bit 2 marks actionCallback as
     * defaulted, which turns it into null.
     */
    public static final void showMessageWithAction(final String message, Function0 actionCallback, Composer composer, final int changedFlags, final int defaultMask) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-22061918);
        int changed;
        // Slot 0 (mask 14) holds message and slot 1 (mask 112) holds actionCallback. A defaulted
        // parameter gets a fixed value (6 or 48). A caller-supplied one is checked only if the
        // caller left its slot at zero, giving 4 or 32 when it changed and 2 or 16 when not.
        if ((defaultMask & 1) != 0) {
            changed = changedFlags | 6;
        } else if ((changedFlags & 14) == 0) {
            changed = (composerStartRestartGroup.changed(message) ? 4 : 2) | changedFlags;
        } else {
            changed = changedFlags;
        }
        if ((defaultMask & 2) != 0) {
            changed |= 48;
        } else if ((changedFlags & 112) == 0) {
            changed |= composerStartRestartGroup.changedInstance(actionCallback) ? 32 : 16;
        }
        // The body is skipped only when changed & 91 equals exactly 18. For example, changedFlags
        // 0 and defaultMask 3 give 0 | 6 | 48 = 54, and 54 & 91 = 18, so a skipping composer
        // skips. If instead message changed and the action did not, 4 | 16 = 20, 20 & 91 = 16, and
        // the body runs.
        if ((changed & 91) != 18 || !composerStartRestartGroup.getSkipping()) {
            // actionCallback is cleared inside the body, so a defaulted action reaches
            // inflateMessageView as null and hides the button.
            if ((defaultMask & 2) != 0) {
                actionCallback = null;
            }
            final Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The factory lambda needs an effectively final copy because actionCallback may have
            // been reassigned to null above.
            final Function0 actionCallback2 = actionCallback;
            AndroidView_androidKt.AndroidView(factoryContext -> LandingB2BScreenKt.inflateMessageView(context, message,
                    actionCallback2, (Context) factoryContext), SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, composerStartRestartGroup, 48, 4);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope is needed, and only a non-null scope
        // gets the re-invoke lambda.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures actionCallback after the defaulting step, while defaultMask travels along,
            // so a restart sees bit 2 and clears it again.
            final Function0 actionCallback3 = actionCallback;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> LandingB2BScreenKt.updateShowMessageWithAction(message, actionCallback3, changedFlags, defaultMask, (Composer) restartComposer, ((Integer) restartChanged).intValue()));
        }
    }

    /**
     * Has no skip check, so every pass re-reads the UI state and calls landingB2BContent.
     */
    public static final void landingB2BScreen(final LandingB2BViewModel landingB2BViewModel, final Function3 content, Composer composer, final int changedFlags) {
        Composer composerStartRestartGroup = composer.startRestartGroup(299861330);
        // defaultMask 4 makes landingB2BContent use a plain Modifier, and a new retry lambda is
        // passed instead of the default no-op. Only the content slot's bits (changedFlags & 112)
        // carry over, since content is second in both signatures, and the value 8 is added for the
        // state slot.
        landingB2BContent(landingB2BScreen$lambda$1(SnapshotStateKt.collectAsState(landingB2BViewModel.getUiState(), null, composerStartRestartGroup, 8, 1)), content, null, () -> LandingB2BScreenKt.retry(landingB2BViewModel), composerStartRestartGroup, (changedFlags & 112) | 8, 4);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the view model and content so a restart rebuilds the screen from the view
            // model's current state.
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> LandingB2BScreenKt.updateLandingB2BScreen(landingB2BViewModel, content, changedFlags, (Composer) restartComposer, ((Integer) restartChanged).intValue()));
        }
    }

    /**
     * Reading the collected value inside composition subscribes landingB2BScreen, so each new
     * UiState recomposes it.
     */
    private static final LandingB2BViewModel.UiState landingB2BScreen$lambda$1(State<LandingB2BViewModel.UiState> state) {
        return state.getValue();
    }

    /**
     * Calls notifyPageEvent once per press and returns Unit for the Function0 contract.
     */
    private static final Unit retry(LandingB2BViewModel landingB2BViewModel) {
        landingB2BViewModel.notifyPageEvent();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: re-invokes landingB2BScreen with bit 0 set in changedFlags before
     * updateChangedFlags adjusts them.
     */
    private static final Unit updateLandingB2BScreen(LandingB2BViewModel landingB2BViewModel, Function3 composableRowContent, int changedFlags, Composer composer, int force) {
        landingB2BScreen(landingB2BViewModel, composableRowContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Renders one UiState inside a full-size Box. Priority is loading, then a non-empty error,
     * then data; if none applies, the Box stays empty. In defaultMask, bit 4 defaults modifier and bit 8
     * defaults actionCallback to a no-op.
     */
    public static final void landingB2BContent(final LandingB2BViewModel.UiState state, final Function3 content, Modifier modifier, Function0 actionCallback, Composer composer, final int changedFlags, final int defaultMask) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-284475409);
        // Resolves the defaults for modifier and actionCallback. The resolved values, not the raw
        // parameters, are used below and captured for restarts.
        Modifier companion = (defaultMask & 4) != 0 ? Modifier.Companion : modifier;
        Function0 actionCallback2 = (defaultMask & 8) != 0 ? () -> LandingB2BScreenKt.doNothing() : actionCallback;
        // fillMaxSize is chained onto the caller's modifier, so anything the caller set is kept
        // and applied first.
        Modifier modifierThen = SizeKt.fillMaxSize(companion, 1.0F);
        // Center alignment applies to whichever single child the branch below emits.
        MeasurePolicy measurePolicyC = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int intValueCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierThen);
        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
        Function0 constructor = companion3.getConstructor();
        // As with the other hand-built nodes, a missing applier fails immediately.
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        // The node is created on first insertion and reused afterward. Its measure policy, locals,
        // key hash and modifier are then set on it in that order.
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(constructor);
        } else {
            composerStartRestartGroup.useNode();
        }
        ComposeJava.set(composerStartRestartGroup, measurePolicyC, companion3.getSetMeasurePolicy());
        ComposeJava.set(composerStartRestartGroup, compositionLocalMapCurrentCompositionLocalMap, companion3.getSetResolvedCompositionLocals());
        ComposeJava.set(composerStartRestartGroup, intValueCurrentCompositeKeyHash, companion3.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerStartRestartGroup, companion3.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerStartRestartGroup, modifierMaterialize, companion3.getSetModifier());
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        // Each branch uses its own replace-group key, so moving between states replaces the
        // previous branch's subtree rather than patching it.
        if (state.isLoading()) {
            composerStartRestartGroup.startReplaceGroup(1691975594);
            // The Scaffold again fills max size on the caller's modifier, then pads for the
            // safe-drawing insets so bars and body stay clear of system UI.
            Modifier modifierThen2 = WindowInsetsPadding_androidKt.safeDrawingPadding(SizeKt.fillMaxSize(companion, 1.0F));
            final Function0 actionCallback3 = actionCallback2;
            // rememberComposableLambda keeps one lambda object under this key and swaps in the
            // newly built block each pass, so the top bar always runs with the current action.
            ComposeJava.Scaffold(modifierThen2, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-343106767, true, new Function2() {
                public final void renderTopBar(Composer composer2, int changed) {
                    // The same skip rule as the button content classes: flags masked with 11 equal
                    // to 2, with skipping allowed, keep the previous top bar.
                    if ((changed & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    LandingB2bComposables landingB2bComposables = LandingB2bComposables.INSTANCE;
                    Function0 action = actionCallback3;
                    TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                    AppColors appColors = AppColors.INSTANCE;
                    // The title slot gets emptyContent and the button slot an IconButtonContent
                    // bound to the resolved action; the colors use white as their first color,
                    // with the other color arguments passed as zero.
                    ComposeJava.TopAppBar(landingB2bComposables.getEmptyContent(), null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1013657045, true,
                            new IconButtonContent(action), composer2, 54), null, 0.0f, null, ComposeJava.topAppBarColors(topAppBarDefaults, appColors.getWhite(), 0L, 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 18, 62), null, composer2, 390, 186);
                }

                @Override
                public Object invoke(Object rawComposer, Object rawChanged) {
                    renderTopBar((Composer) rawComposer, ((Number) rawChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54), null, null, null, 0, 0L, 0L, null, LandingB2bComposables.INSTANCE.getBoxContent(), composerStartRestartGroup, 805306416, 508);
            composerStartRestartGroup.endReplaceGroup();
        } else {
            // Error is read once; null and empty strings both fall through to the data check.
            String error = state.getError();
            if (error != null && error.length() > 0) {
                composerStartRestartGroup.startReplaceGroup(1693290924);
                Modifier modifierThen3 = WindowInsetsPadding_androidKt.safeDrawingPadding(SizeKt.fillMaxSize(companion, 1.0F));
                final Function0 actionCallback4 = actionCallback2;
                ComposeJava.Scaffold(modifierThen3, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-640394918, true, new Function2() {
                    public final void renderTopBar(Composer composer2, int changed) {
                        if ((changed & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        LandingB2bComposables landingB2bComposables = LandingB2bComposables.INSTANCE;
                        Function0 action = actionCallback4;
                        TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                        AppColors appColors = AppColors.INSTANCE;
                        // Differs from the loading top bar only in its title content and in using
                        // TextButtonContent with the back icon, still bound to the screen's
                        // action.
                        ComposeJava.TopAppBar(landingB2bComposables.getPlaceholderContent(), null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-794117676, true,
                                new TextButtonContent(action), composer2, 54), null, 0.0f, null, ComposeJava.topAppBarColors(topAppBarDefaults, appColors.getWhite(), 0L, 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 18, 62), null, composer2, 390, 186);
                    }

                    @Override
                    public Object invoke(Object rawComposer, Object rawChanged) {
                        renderTopBar((Composer) rawComposer, ((Number) rawChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }, composerStartRestartGroup, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1932159525, true, new Function3() {
                    public final void renderContent(PaddingValues paddingValues, Composer composer2, int changed) {
                        // The body receives the Scaffold's inner padding, and the skip check also
                        // compares those PaddingValues, so new insets redraw the body.
                        if ((((changed & 14) == 0 ? changed | (composer2.changed(paddingValues) ? 4 : 2) : changed) & 91) == 18 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        // The Scaffold padding goes on the body Box so the message is laid out
                        // below the top bar.
                        Modifier modifierPadding = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), paddingValues);
                        // Captures this call's state; because the block is replaced every pass,
                        // the body always sees the latest state.
                        final LandingB2BViewModel.UiState uiState = state;
                        MeasurePolicy measurePolicyC2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int intValueCurrentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                        Modifier modifierMaterialize2 = ComposedModifierKt.materializeModifier(composer2, modifierPadding);
                        ComposeUiNode.Companion companion5 = ComposeUiNode.Companion;
                        Function0 constructor2 = companion5.getConstructor();
                        if (composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor2);
                        } else {
                            composer2.useNode();
                        }
                        ComposeJava.set(composer2, measurePolicyC2, companion5.getSetMeasurePolicy());
                        ComposeJava.set(composer2, compositionLocalMapCurrentCompositionLocalMap2,
                                companion5.getSetResolvedCompositionLocals());
                        ComposeJava.set(composer2, intValueCurrentCompositeKeyHash2, companion5.getSetCompositeKeyHash());
                        ComposeJava.reconcile(composer2, companion5.getApplyOnDeactivatedNodeAssertion());
                        ComposeJava.set(composer2, modifierMaterialize2, companion5.getSetModifier());
                        BoxScopeInstance boxScopeInstance2 = BoxScopeInstance.INSTANCE;
                        // The message and its button come from the state's own error and onRetry,
                        // not from actionCallback, so a null onRetry hides the button. Zero flags
                        // make showMessageWithAction compare both values itself.
                        LandingB2BScreenKt.showMessageWithAction(uiState.getError(), uiState.getOnRetry(), composer2, 0, 0);
                        // Closes the inner Box before the body lambda returns.
                        composer2.endNode();
                    }

                    @Override
                    public Object invoke(Object rawPadding, Object rawComposer, Object rawChanged) {
                        renderContent((PaddingValues) rawPadding, (Composer) rawComposer, ((Number) rawChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }, composerStartRestartGroup, 54), composerStartRestartGroup, 805306416, 508);
                composerStartRestartGroup.endReplaceGroup();
            } else if (state.getLandingContent() != null) {
                composerStartRestartGroup.startReplaceGroup(1694680716);
                // Keeps only bits 4 to 6 of changedFlags (mask 112), which belong to content, and
                // adds 8 for the state slot.
                content.invoke(state, composerStartRestartGroup, (changedFlags & 112) | 8);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                // An empty group with its own key still fills the slot when there is nothing to
                // show, so the group structure stays consistent across passes.
                composerStartRestartGroup.startReplaceGroup(1694741569);
                composerStartRestartGroup.endReplaceGroup();
            }
        }
        // Ends the outer Box node for every branch, including the empty one.
        composerStartRestartGroup.endNode();
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the values actually used. Because defaultMask is passed on unchanged, defaulted
            // parameters are recomputed on restart, so a defaulted action becomes a new no-op.
            final Modifier modifier2 = companion;
            final Function0 actionCallback5 = actionCallback2;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> LandingB2BScreenKt.updateLandingB2BContent(state, content, modifier2, actionCallback5, changedFlags, defaultMask, (Composer) restartComposer, ((Integer) restartChanged).intValue()));
        }
    }

    /**
     * Restart entry: sets bit 0 in changedFlags before updateChangedFlags and passes the original
     * defaultMask, so the defaults are applied again.
     */
    private static final Unit updateShowMessageWithAction(String message, Function0 actionCallback, int changedFlags, int defaultMask, Composer composer, int force) {
        showMessageWithAction(message, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: re-invokes landingB2BContent with the captured values and bit 0 set in
     * changedFlags.
     */
    private static final Unit updateLandingB2BContent(LandingB2BViewModel.UiState uiState, Function3 composableRowContent, Modifier modifier, Function0 actionCallback, int changedFlags, int defaultMask, Composer composer, int force) {
        landingB2BContent(uiState, composableRowContent, modifier, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Preview that shows a static inflated layout. With no parameters, a zero changedFlags together with the
     * composer's permission is enough to skip.
     */
    public static final void landingB2BPreview(Composer composer, final int changedFlags) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-178390861);
        if (changedFlags != 0 || !composerStartRestartGroup.getSkipping()) {
            final Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The layout is inflated from the composition's context captured above; the factory's
            // own context is passed along but not read.
            AndroidView_androidKt.AndroidView(factoryContext -> LandingB2BScreenKt.inflatePreviewView(context, (Context) factoryContext),
                    SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, composerStartRestartGroup, 48, 4);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> LandingB2BScreenKt.updateLandingB2BPreview(changedFlags, (Composer) restartComposer, ((Integer) restartChanged).intValue()));
        }
    }

    /**
     * Inflates the preview layout with a null parent so AndroidView receives a detached root.
     */
    private static final View inflatePreviewView(Context context, Context factoryContext) {
        return LayoutInflater.from(context).inflate(R.layout.view_landing_b2_b_2, null);
    }

    /**
     * Restart entry: sets bit 0 before updateChangedFlags, and landingB2BPreview skips only when
     * its changedFlags is 0.
     */
    private static final Unit updateLandingB2BPreview(int changedFlags, Composer composer, int force) {
        landingB2BPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
