/*
 * Compose UI for a bottom dialog that shows one of four informational bodies, chosen by a
 * GetOrderByCodeInfoDialogType value. OrderByCodeInfoDialog wraps BottomDialog, and its content
 * lambda switches on the type to call CheckoutAvailable, CheckoutDisabled, OrdersInfo or
 * OrganizationsInfo, each of which lays out a column of text. User actions leave only through the
 * onEvent callback as BannerEvent values: dismissing the dialog or pressing the close button emits
 * CloseClicked, and tapping the inline link emits MyOrganizationsLinkClicked. Every composable
 * follows one protocol: open a restart group, fold the caller's changed flags and defaults mask
 * into a dirty mask, and skip when nothing changed. Otherwise it emits its layout node, then
 * registers a restart lambda that reruns it with the same arguments.
 */
package app.notice;

import typography.AppTypography;

import app.ui.button.ButtonKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import app.ui.button.ButtonColorScheme;
import theme.AppColors;
import app.ui.components.BottomDialogKt;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.LinkInteractionListener;

import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.Dp;
import app.compose.ComposeJava;
import androidx.compose.ui.unit.DpKt;

public abstract class OrderInfoComposables {

    /**
     * The link argument is ignored; every click on the link emits MyOrganizationsLinkClicked.
     */
    private static final void ordersInfoLinkClicked(Function1 onEvent, LinkAnnotation link) {
        onEvent.invoke(BannerEvent.MyOrganizationsLinkClicked.INSTANCE);
    }

    /**
     * Restart entry for OrdersInfo: reruns it with the original changed flags plus bit 0, the
     * force bit, so the dirty mask can no longer match the skip value; force itself is ignored.
     */
    private static final Unit ordersInfoRecomposed(Modifier modifier, Function1 onEvent, int changed, int defaults,
            Composer composer, int force) {
        OrdersInfo(modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Column with a title and a body text from string resources. Defaults bit 0 substitutes
     * Modifier.Companion and bit 1 a no-op onEvent; the body itself never invokes onEvent.
     */
    public static final void OrganizationsInfo(Modifier modifier, Function1 onEvent, Composer parentComposer,
            int changed, int defaults) {
        // The modifier's state sits in bits 1-3 of the changed flags: 2 means same as last time, 4
        // different, 6 static, 0 not yet known.
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1192452814);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked static (6), so it can never be the reason to redraw.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        Function1 currentOnEvent;
        // Skip only when the force bit is clear and the modifier slot reads 2; onEvent has no slot
        // in this test, so a new callback alone does not rerun the body.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentOnEvent = onEvent;
        } else {
            // Defaults are resolved only on the drawing path; after a skip the restart lambda
            // keeps the raw arguments and resolves them on the rerun.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            currentOnEvent = (defaults & 2) != 0
                    ? (event -> organizationsInfoDefaultOnEvent((BannerEvent) event))
                    : onEvent;
            // Column layout node holding the title and the description
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            // The long composite key hash is folded to an int before being stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            // The constructor is only invoked when the composer is inserting.
            Function0 constructor = node.getConstructor();
            // invalidApplier throws, so a composer without an applier fails before any node is
            // touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is created on first insertion and reused afterwards; endNode at the end of
            // this branch closes it, so every exit from the branch must pass there.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // Hands measure policy, composition locals, key hash and modifier to the node's
            // setters; every body in this class uses this same order.
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String tvText = StringResources_androidKt.stringResource(2132017530, composer, 0);
            TextStyle tvStyle = AppTypography.Title.INSTANCE.getRegular();
            AppColors.Palette palette = AppColors.Palette.INSTANCE;
            // Title text in the regular title style and the palette's text color.
            ComposeJava.Text(tvText, null, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, tvStyle, composer, 0, 0, 131066);
            // 8dp top padding separates the body from the title above it.
            Modifier tv2Modifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            String tv2Text = StringResources_androidKt.stringResource(2132017529, composer, 0);
            TextStyle tv2Style = AppTypography.Body.INSTANCE.getRegular();
            // Changed flags 48 are the static value for the second argument's slot (bits 4-6),
            // since this padding modifier is built only from constants.
            ComposeJava.Text(tv2Text, tv2Modifier, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, tv2Style, composer, 48, 0, 131064);
            composer.endNode();
        }
        // endRestartGroup returns null when the runtime has no need to restart this group;
        // otherwise the lambda below becomes its restart entry.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            // Captures the resolved arguments plus the original changed and defaults, so a rerun
            // derives its dirty mask from the same inputs.
            updateScope.updateScope((nextComposer, force) -> organizationsInfoRecomposed(finalModifier, finalOnEvent, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * No-op handler used when defaults bit 1 is set; it ignores the event.
     */
    private static final Unit organizationsInfoDefaultOnEvent(BannerEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OrganizationsInfo; see ordersInfoRecomposed for the force-bit rule.
     */
    private static final Unit organizationsInfoRecomposed(Modifier modifier, Function1 onEvent, int changed,
            int defaults, Composer composer, int force) {
        OrganizationsInfo(modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Column with one paragraph whose embedded link text is accent-colored and clickable; a click
     * sends MyOrganizationsLinkClicked to onEvent.
     */
    public static final void OrdersInfo(Modifier modifier, Function1 onEvent, Composer parentComposer, int changed,
            int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(617686479);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // onEvent's state sits in bits 4-6: 16 same, 32 different, 48 static.
        int onEventDefault = defaults & 2;
        Function1 currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x30;
            currentOnEvent = onEvent;
        } else if ((changed & 0x70) == 0) {
            currentOnEvent = onEvent;
            // changedInstance compares by reference, so a caller passing a freshly built lambda
            // each time reports 32 and forces a redraw.
            dirty |= composer.changedInstance(onEvent) ? 32 : 16;
        } else {
            currentOnEvent = onEvent;
        }
        // Worked case: force bit clear, modifier same (2) and onEvent same (16) gives 18 under
        // mask 0x5b, which covers bits 0, 1, 3, 4 and 6, so the body is skipped.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onEventDefault != 0) {
                currentOnEvent = event -> ordersInfoDefaultOnEvent((BannerEvent) event);
            }
            // The link text is the format argument of the full sentence, so it can be searched for
            // in the formatted result.
            Object[] formatArgs = new Object[1];
            String linkText = StringResources_androidKt.stringResource(2132017528, composer, 0);
            formatArgs[0] = linkText;
            String fullText = StringResources_androidKt.stringResource(2132017527, formatArgs, composer, 64);
            // indexOf takes the first case-sensitive match and returns -1 when the formatted text
            // lacks the link text.
            int linkStart = kotlin.text.StringsKt.indexOf(fullText, linkText, 0, false);
            // End is exclusive: a 6-character link found at index 10 covers 10 up to 16.
            int linkEnd = linkText.length() + linkStart;
            composer.startReplaceGroup(-1372644833);
            // Full text with the inserted part styled and clickable
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            builder.append(fullText);
            // Only the link range gets the accent color; the rest keeps the base text style.
            builder.addStyle(ComposeJava.SpanStyle(AppColors.Accent.INSTANCE.linkColor(), null), linkStart, linkEnd);
            composer.startReplaceGroup(-1395594779);
            // Worked case: an onEvent slot of 32 (different) or an empty slot rebuilds the
            // listener; 16 or 48 reuse the remembered one, which calls the handler captured when
            // it was built.
            int onEventChanged = (dirty & 0x70) != 32 ? 0 : 1;
            Object remembered = composer.rememberedValue();
            if (onEventChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function1 callback = currentOnEvent;
                remembered = (LinkInteractionListener) link -> ordersInfoLinkClicked(callback, link);
                composer.updateRememberedValue(remembered);
            }
            LinkInteractionListener linkListener = (LinkInteractionListener) remembered;
            composer.endReplaceGroup();
            // The click range matches the styled range exactly.
            builder.addLink(new LinkAnnotation.Clickable("ClickableLinkTag", null, linkListener), linkStart,
                    linkEnd);
            // The annotated text is rebuilt on each drawing pass; only the listener is remembered.
            AnnotatedString annotatedText = builder.toAnnotatedString();
            composer.endReplaceGroup();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            // Node setup from here to endNode repeats OrganizationsInfo's sequence.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // This Text overload takes the AnnotatedString, so the color and link ranges built
            // above take effect.
            ComposeJava.Text(annotatedText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, AppTypography.Body.INSTANCE.getRegular(), composer, 0, 0, 262142);
            composer.endNode();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            // Same restart pattern as OrganizationsInfo, pointing at ordersInfoRecomposed.
            updateScope.updateScope((nextComposer, force) -> ordersInfoRecomposed(finalModifier, finalOnEvent, changed, defaults,
                    nextComposer, force));
        }
    }

    /**
     * No-op default for OrdersInfo's onEvent; a link click with it does nothing.
     */
    private static final Unit ordersInfoDefaultOnEvent(BannerEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Same title-and-body column as OrganizationsInfo with its own string resources; only the
     * modifier takes part in the skip test.
     */
    public static final void CheckoutAvailable(Modifier modifier, Function1 onEvent, Composer parentComposer,
            int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(677449551);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        Function1 currentOnEvent;
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentOnEvent = onEvent;
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            currentOnEvent = (defaults & 2) != 0
                    ? (event -> checkoutAvailableDefaultOnEvent((BannerEvent) event))
                    : onEvent;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String tvText = StringResources_androidKt.stringResource(2132017524, composer, 0);
            TextStyle tvStyle = AppTypography.Title.INSTANCE.getRegular();
            AppColors.Palette palette = AppColors.Palette.INSTANCE;
            ComposeJava.Text(tvText, null, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, tvStyle, composer, 0, 0, 131066);
            Modifier tv2Modifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            String tv2Text = StringResources_androidKt.stringResource(2132017523, composer, 0);
            TextStyle tv2Style = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(tv2Text, tv2Modifier, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, tv2Style, composer, 48, 0, 131064);
            composer.endNode();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            updateScope.updateScope((nextComposer, force) -> checkoutAvailableRecomposed(finalModifier, finalOnEvent, changed,
                    defaults, nextComposer, force));
        }
    }

    private static final Unit checkoutAvailableDefaultOnEvent(BannerEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CheckoutAvailable with the force bit set.
     */
    private static final Unit checkoutAvailableRecomposed(Modifier modifier, Function1 onEvent, int changed,
            int defaults, Composer composer, int force) {
        CheckoutAvailable(modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Title, explanation and a full-width close button; pressing the button sends CloseClicked
     * through onEvent.
     */
    public static final void CheckoutDisabled(Modifier modifier, Function1 onEvent, Composer parentComposer,
            int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-2066978240);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int onEventDefault = defaults & 2;
        Function1 currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x30;
            currentOnEvent = onEvent;
        } else if ((changed & 0x70) == 0) {
            currentOnEvent = onEvent;
            dirty |= composer.changedInstance(onEvent) ? 32 : 16;
        } else {
            currentOnEvent = onEvent;
        }
        // Same 18 rule as OrdersInfo: modifier and onEvent slots must both read same with force
        // clear.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            // The default no-op is chosen before the button's click lambda captures currentOnEvent
            // below.
            currentOnEvent = onEventDefault != 0
                    ? (event -> checkoutDisabledDefaultOnEvent((BannerEvent) event))
                    : currentOnEvent;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String titleText = StringResources_androidKt.stringResource(2132017526, composer, 0);
            TextStyle headerStyle = AppTypography.Title.INSTANCE.getRegular();
            AppColors.Palette palette = AppColors.Palette.INSTANCE;
            ComposeJava.Text(titleText, null, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, headerStyle, composer, 0, 0, 131066);
            Modifier.Companion companion = Modifier.Companion;
            Modifier expModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            String expText = StringResources_androidKt.stringResource(2132017525, composer, 0);
            TextStyle expStyle = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(expText, expModifier, palette.textColor(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, expStyle, composer, 48, 0, 131064);
            // Full-width 44dp button, 24dp below the explanation
            Modifier buttonModifier = ComposeJava.height(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F,
                    DpKt.getDp(24), 0.0F, 0.0F), 1.0F), DpKt.getDp(44));
            ButtonStyle pillStyle = ButtonStyle.Fill;
            ButtonSize buttonSize = ButtonSize.Small;
            // A new MonochromeScheme is built each drawing pass; its stability flag is passed to
            // Button below.
            ButtonColorScheme.MonochromeScheme buttonColors = new ButtonColorScheme.MonochromeScheme();
            String exitText = StringResources_androidKt.stringResource(2132017855, composer, 0);
            composer.startReplaceGroup(-858387420);
            // The click lambda is rebuilt only when onEvent reads 32 (different) or nothing is
            // remembered yet.
            int onEventChanged = (dirty & 0x70) != 32 ? 0 : 1;
            Object remembered = composer.rememberedValue();
            if (onEventChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function1 callback = currentOnEvent;
                remembered = (Function0) () -> checkoutDisabledCloseClicked(callback);
                composer.updateRememberedValue(remembered);
            }
            Function0 buttonOnClick = (Function0) remembered;
            composer.endReplaceGroup();
            // Changed flags: 0x1b6 sets static (6) in each of the first three slots, for modifier,
            // style and size, and the shift by 9 puts the colors' stability in the fourth.
            ButtonKt.Button(buttonModifier, pillStyle, buttonSize, buttonColors, exitText, null, null, false,
                    false, null, null, buttonOnClick, composer,
                    ButtonColorScheme.MonochromeScheme.$stable << 9 | 0x1b6, 0, 2016);
            composer.endNode();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            updateScope.updateScope((nextComposer, force) -> checkoutDisabledRecomposed(finalModifier, finalOnEvent, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Click handler for CheckoutDisabled's button; sends CloseClicked to onEvent.
     */
    private static final Unit checkoutDisabledCloseClicked(Function1 onEvent) {
        onEvent.invoke(BannerEvent.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CheckoutDisabled, with the same force-bit rule as the others.
     */
    private static final Unit checkoutDisabledRecomposed(Modifier modifier, Function1 onEvent, int changed,
            int defaults, Composer composer, int force) {
        CheckoutDisabled(modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final Unit checkoutDisabledDefaultOnEvent(BannerEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Bottom dialog whose body depends on dialogType; dismissing it sends CloseClicked. Defaults
     * bit 0 substitutes Modifier.Companion, bit 1 only marks dialogType static without replacing
     * it, and bit 2 substitutes a no-op onEvent.
     */
    public static final void OrderByCodeInfoDialog(Modifier modifier, GetOrderByCodeInfoDialogType dialogType,
            Function1 onEvent, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(1906449511);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // dialogType sits in bits 4-6 and is compared by equality, unlike onEvent, which is
            // compared by reference.
            dirty |= composer.changed(dialogType) ? 32 : 16;
        }
        int onEventDefault = defaults & 4;
        Function1 currentOnEvent;
        if (onEventDefault != 0) {
            // onEvent sits in bits 7-9: 128 same, 256 different, 0x180 static.
            dirty |= 0x180;
            currentOnEvent = onEvent;
        } else if ((changed & 0x380) == 0) {
            currentOnEvent = onEvent;
            dirty |= composer.changedInstance(onEvent) ? 256 : 128;
        } else {
            currentOnEvent = onEvent;
        }
        Modifier currentModifier;
        // Worked case: all three slots same gives 2 + 16 + 128 = 146 under mask 0x2db, so with the
        // force bit clear the dialog is skipped.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            if (modifierDefault != 0) {
                // Reassigns the parameter itself, so currentModifier below and the restart lambda
                // both see Modifier.Companion.
                modifier = Modifier.Companion;
            }
            if (onEventDefault != 0) {
                currentOnEvent = event -> dialogDefaultOnEvent((BannerEvent) event);
            }
            composer.startReplaceGroup(-1279668134);
            // onDismiss is rebuilt only when onEvent reads 256 (different) or no value is
            // remembered yet.
            int onEventChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (onEventChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function1 callback = currentOnEvent;
                remembered = (Function0) () -> dialogDismissed(callback);
                composer.updateRememberedValue(remembered);
            }
            Function0 onDismiss = (Function0) remembered;
            composer.endReplaceGroup();
            // The content lambda captures dialogType and this handler; rememberComposableLambda
            // keeps one instance and updates its block each pass, so new captures take effect.
            Function1 contentOnEvent = currentOnEvent;
            // Dialog body depends on the dialog type
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1491578495, true, new Function2() {
                public final void content(Composer contentComposer, int contentChanged) {
                    // The content group skips when not forced and BottomDialog reports it
                    // unchanged.
                    if ((contentChanged & 0xb) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                        return;
                    }
                    // A null dialogType makes the switch throw NullPointerException before any
                    // branch runs.
                    GetOrderByCodeInfoDialogType type = dialogType;
                    // Each case opens its own replace group key, so switching types swaps the
                    // whole subtree instead of reusing another body's slots.
                    switch (type) {
                        case CHECKOUT_AVAILABLE:
                            contentComposer.startReplaceGroup(1329577752);
                            // Null modifier with defaults 1 makes the child fall back to
                            // Modifier.Companion; changed 0 leaves every argument unknown so the
                            // child compares them itself.
                            OrderInfoComposables.CheckoutAvailable(null, contentOnEvent, contentComposer, 0, 1);
                            contentComposer.endReplaceGroup();
                            return;
                        case CHECKOUT_DISABLED:
                            contentComposer.startReplaceGroup(1329581783);
                            OrderInfoComposables.CheckoutDisabled(null, contentOnEvent, contentComposer, 0, 1);
                            contentComposer.endReplaceGroup();
                            return;
                        case ORDERS_INFO:
                            contentComposer.startReplaceGroup(1329585585);
                            OrderInfoComposables.OrdersInfo(null, contentOnEvent, contentComposer, 0, 1);
                            contentComposer.endReplaceGroup();
                            return;
                        case ORGANIZATIONS_INFO:
                            contentComposer.startReplaceGroup(1329589428);
                            OrderInfoComposables.OrganizationsInfo(null, contentOnEvent, contentComposer, 0, 1);
                            contentComposer.endReplaceGroup();
                            return;
                        // Reached only for an enum constant not handled above; the empty group is
                        // opened and closed before throwing so groups stay balanced.
                        default:
                            contentComposer.startReplaceGroup(1329575736);
                            contentComposer.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                    }
                }

                // Function2 entry point: unboxes the changed flags and delegates to content.
                @Override
                public Object invoke(Object composer, Object changed) {
                    content((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54);
            currentModifier = modifier;
            // Flags pass the modifier's slot through and add 0x30 and 0x180000, the static values
            // for the second argument and the seventh, the content lambda.
            BottomDialogKt.BottomDialog(currentModifier, true, false, 0.0F, onDismiss, null, (kotlin.jvm.functions.Function2) content, composer,
                    dirty & 0xe | 0x180030, 44);
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            // The restart lambda passes dialogType unchanged, since it is never replaced by a
            // default.
            updateScope.updateScope((nextComposer, force) -> dialogRecomposed(finalModifier, dialogType, finalOnEvent, changed,
                    defaults, nextComposer, force));
        }
    }

    private static final Unit dialogDefaultOnEvent(BannerEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * BottomDialog's dismiss callback; sends CloseClicked to onEvent.
     */
    private static final Unit dialogDismissed(Function1 onEvent) {
        onEvent.invoke(BannerEvent.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OrderByCodeInfoDialog, rerunning it with the force bit set as in the other
     * restart helpers.
     */
    private static final Unit dialogRecomposed(Modifier modifier, GetOrderByCodeInfoDialogType dialogType,
            Function1 onEvent, int changed, int defaults, Composer composer, int force) {
        OrderByCodeInfoDialog(modifier, dialogType, onEvent, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
