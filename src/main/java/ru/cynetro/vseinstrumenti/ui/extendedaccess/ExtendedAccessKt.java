/*
 * Renders, through direct calls to the Jetpack Compose composer, a section that shows the state of
 * extended access. ExtendedAccessSection builds a rounded, scrollable column with a title row, a
 * cropped image and HTML-derived paragraphs, then a close icon with a loader. It then adds at most
 * one block pinned to the bottom, chosen by the info's status: an access-code card with a copy
 * button, a configure button, or an open-link button. Each user action reaches the caller only as
 * an ExtendedAccessEvent passed to onEvent. Each composable records its parameters in
 * changed/dirty bit slots and skips its body when they are unchanged. It then registers a restart
 * lambda that re-enters through a public bridge and a private restart method with the force bit
 * set.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Dp;
import androidx.core.text.HtmlCompat;

import app.ui.button.ButtonColorScheme;


import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.compose.IconView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import loader.LoaderKt;

import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo;
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses;
import ru.cynetro.vseinstrumenti.extensions.SpannableExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.utils.CustomStrongTagHandler;

import theme.AppColors;

import typography.AppTypography;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members. The public bridge methods are the targets of the restart lambdas,
 * which re-enter the private composables with the arguments of the last run.
 */
public abstract class ExtendedAccessKt {

    /**
     * Re-entry point for ConfigureButton's restart lambda. It forwards everything to
     * restartConfigureButton, which sets the force bit.
     */
    public static Unit configureButtonBridge(BoxScope boxScope, Modifier modifier, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        return restartConfigureButton(boxScope, modifier, onEvent, changed, defaults, composer, force);
    }

    /**
     * Called from ExtendedAccessSection's restart lambda with the modifier and handler from the
     * previous run and the original changed and defaults bits.
     */
    public static Unit extendedAccessSectionBridge(Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        return restartExtendedAccessSection(modifier, info, onEvent, changed, defaults, composer, force);
    }

    /**
     * Used as the onEvent handler when bit 4 of ExtendedAccessSection's defaults is set. It
     * ignores the event.
     */
    public static Unit noopActionBridge(ExtendedAccessEvent event) {
        return NoopAction(event);
    }

    /**
     * Re-entry point for AccessCodeCard's restart lambda. It passes the receiver, modifier, info
     * and handler through unchanged.
     */
    public static Unit accessCodeCardBridge(BoxScope boxScope, Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        return restartAccessCodeCard(boxScope, modifier, info, onEvent, changed, defaults, composer, force);
    }

    /**
     * Re-entry point for OpenLinkButton's restart lambda. It passes the link exactly as captured
     * by the last run.
     */
    public static Unit openLinkButtonBridge(BoxScope boxScope, Modifier modifier, String link, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        return restartOpenLinkButton(boxScope, modifier, link, onEvent, changed, defaults, composer, force);
    }

    /**
     * Draws the bottom card with the access code and a copy button inside the caller's Box.
     * changed keeps bit 0 for force, then one 3-bit slot per parameter: receiver (mask 14),
     * modifier (112), info (896) and onEvent (7168). In defaults, bit 0 means the modifier was
     * omitted, and bits 1 and 2 mark info and onEvent as settled without comparing them. The card
     * emits a Box holding a Row.
     */
    private static final void AccessCodeCard(BoxScope boxScope, Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1050169069);
        // When the top bit of defaults is set, the receiver slot is marked 6 without comparing.
        // Otherwise, if the caller left the slot at 0, the composer compares the receiver and
        // records 4 when it differs or 2 when it is the same.
        if ((defaults & 0x80000000) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(boxScope) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 1;
        Modifier cardModifier;
        // An omitted modifier marks its slot 48 at once. The real default, Modifier.Companion, is
        // substituted only after the skip check.
        if (modifierDefault != 0) {
            dirty |= 48;
            cardModifier = modifier;
        } else if ((changed & 112) == 0) {
            cardModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            cardModifier = modifier;
        }
        // Each slot is compared only when the caller left it at zero. A value the caller supplied
        // for that slot is kept unchanged.
        if ((defaults & 2) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(info) ? 256 : 128;
        }
        if ((defaults & 4) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changedInstance(onEvent) ? 2048 : 1024;
        }
        // The body is skipped only when the composer allows skipping and the masked flags equal
        // 1170. That needs the force bit clear, bits 8, 64, 512 and 4096 clear, and each unchanged
        // marker 2, 16, 128 and 1024 present. Example: if info compared different, its slot holds
        // 256 instead of 128, bit 128 is missing, and the body runs again.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                cardModifier = Modifier.Companion;
            }
            Modifier.Companion companion = Modifier.Companion;
            // The outer Box spans the full width with the background colour and is pinned to the
            // bottom centre of the caller's Box through its BoxScope.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            AppColors appColors = AppColors.INSTANCE;
            Modifier background = ComposeJava.background(fillMaxWidth, appColors.getBackground());
            Alignment.Companion alignment = Alignment.Companion;
            Modifier boxModifier = boxScope.align(background, alignment.getBottomCenter());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // Every layout below follows this node pattern. It captures the composite key hash,
            // the current locals and the materialized modifier, then creates a node while
            // inserting or reuses the existing one. It then writes the policy, locals, key hash
            // and modifier into that node. Each startReusableNode must be matched by one endNode,
            // in reverse order.
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxConstructor = node.getConstructor();
            // Emitting a node needs an applier. invalidApplier is called when the composer has
            // none.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = restartComposer;
            ComposeJava.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScope boxScopeInstance = BoxScopeInstance.INSTANCE;
            IntrinsicSize size = IntrinsicSize.Min;
            // The card's height is the minimum intrinsic height of its content, so the code text
            // and the button share one row height. The card sits at the bottom centre of the outer
            // Box.
            Modifier cardWidth = SizeKt.fillMaxWidth(boxScopeInstance.align(IntrinsicKt.height(cardModifier, size),
                    alignment.getBottomCenter()), 1.0F);
            float topPadding = DpKt.getDp(8);
            // Padding comes before clip and background in the chain. The 16 dp side and bottom
            // margins and the 8 dp top margin therefore stay outside the 16 dp rounded surface
            // colour.
            Modifier cardBackground = ComposeJava.background(ClipKt.clip(ComposeJava.padding(cardWidth, DpKt.getDp(16),
                    topPadding, DpKt.getDp(16), DpKt.getDp(16)),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(16))), appColors.getSurface());
            float startPadding = DpKt.getDp(16);
            // Padding applied after the background sets the Row's inner spacing: 16 dp at the
            // start and 12 dp on the other three sides.
            Modifier rowModifier = ComposeJava.padding(cardBackground, startPadding, DpKt.getDp(12), DpKt.getDp(12), DpKt.getDp(12));
            Alignment.Vertical centerVertical = alignment.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertical, restartComposer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            Function0 rowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            // A weight of 1 with fill lets the code text take whatever width the button leaves,
            // with an 8 dp gap before the button.
            Modifier codeModifier = ComposeJava.padding(RowScopeInstance.INSTANCE.weight(companion, 1.0F, true), 0.0F,
                    0.0F, DpKt.getDp(8), 0.0F);
            String accessCode = info.getAccessCode();
            // A null access code is formatted as an empty argument, so the resource string still
            // renders.
            String codeText = StringResources_androidKt.stringResource(2132018303, new Object[]{accessCode == null ? "" : accessCode}, restartComposer, 64);
            TextStyle codeStyle = AppTypography.Heading.INSTANCE.titleStyle();
            GenericFontFamily fontFamily = FontFamily.Companion.getSansSerif();
            ComposeJava.Text(codeText, codeModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, ComposeJava.copy(codeStyle, appColors.getTextPrimary(),
                    fontFamily), restartComposer, 0, 0, 131068);
            // The copy button reuses the caller's modifier, fixed at 40 dp tall and no wider than
            // its minimum intrinsic width.
            Modifier buttonModifier = IntrinsicKt.width(ComposeJava.height(cardModifier, DpKt.getDp(40)), size);
            ButtonStyle buttonStyle = ButtonStyle.Fill;
            ButtonColorScheme.DarkScheme darkScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize buttonSize = ButtonSize.Medium;
            Icons icons = Icons.Copy;
            String copyText = StringResources_androidKt.stringResource(2132017747, restartComposer, 0);
            restartComposer.startReplaceGroup(-49723778);
            // The cached click lambda is rebuilt on first composition, or when the onEvent slot
            // reads exactly 2048 or the info slot exactly 256. Otherwise the lambda from an
            // earlier run is reused, along with the info and onEvent it captured.
            int invalid = ((dirty & 7168) == 2048 ? 1 : 0) | ((dirty & 896) == 256 ? 1 : 0);
            Object rememberedClick = restartComposer.rememberedValue();
            if (invalid != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = (Function0<Unit>) () -> copyAccessCode(onEvent, info);
                restartComposer.updateRememberedValue(rememberedClick);
            }
            Function0<Unit> onCopyClick = (Function0<Unit>) rememberedClick;
            restartComposer.endReplaceGroup();
            ButtonKt.Button(buttonModifier, buttonStyle, buttonSize, darkScheme, copyText, null, icons, false, false, null, null, onCopyClick, restartComposer,
                    ButtonColorScheme.DarkScheme.$stable << 9 | 0x1801b0, 0, 1952);
            // Closes the Row, then the outer Box, in reverse of the order they were opened.
            restartComposer.endNode();
            restartComposer.endNode();
        }
        // When the composer returns a scope, a lambda is registered that re-runs the card through
        // accessCodeCardBridge with the same changed and defaults bits.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The modifier is captured as passed. On a restart, bit 0 of defaults is still set for
            // an omitted modifier, so Modifier.Companion is chosen again.
            Modifier finalModifier = cardModifier;
            scope.updateScope((nextComposer, force) -> accessCodeCardBridge(boxScope, finalModifier, info, onEvent, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Reads the access code at click time from the info the lambda captured. The code may be null.
     */
    private static final Unit copyAccessCode(Function1<? super ExtendedAccessEvent, Unit> onEvent, ExtendedAccessInfo info) {
        onEvent.invoke(new ExtendedAccessEvent.CopyClicked(info.getAccessCode()));
        return Unit.INSTANCE;
    }

    /**
     * The restart path ORs in bit 0 so the re-run cannot skip, then lets updateChangedFlags adjust
     * the slot bits before calling the card.
     */
    private static final Unit restartAccessCodeCard(BoxScope boxScope, Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        AccessCodeCard(boxScope, modifier, info, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Top-level section. Its slots are modifier (mask 14), info (112) and onEvent (896). In
     * defaults, bit 0 omits the modifier, bit 1 marks info settled, and bit 2 replaces onEvent
     * with a no-op. info's status must be non-null, because a Java switch on a null enum throws
     * NullPointerException.
     */
    public static final void ExtendedAccessSection(Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(693031716);
        int modifierDefault = defaults & 1;
        Modifier sectionModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            sectionModifier = modifier;
        } else if ((changed & 14) == 0) {
            sectionModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            sectionModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(info) ? 32 : 16;
        }
        int onEventDefault = defaults & 4;
        Function1<? super ExtendedAccessEvent, Unit> eventHandler;
        if (onEventDefault != 0) {
            dirty |= 384;
            eventHandler = onEvent;
        } else if ((changed & 896) == 0) {
            eventHandler = onEvent;
            dirty |= restartComposer.changedInstance(onEvent) ? 256 : 128;
        } else {
            eventHandler = onEvent;
        }
        // With three parameters the masks shrink. 731 covers bit 0 plus bits 1, 3, 4, 6, 7 and 9,
        // and 146 = 2 + 16 + 128 is the all-unchanged pattern.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                sectionModifier = Modifier.Companion;
            }
            if (onEventDefault != 0) {
                // The no-op handler is assigned only in a running body. A restart still carries
                // bit 4 of defaults, so the no-op is picked again on that run.
                eventHandler = event -> noopActionBridge(event);
            }
            // These dimensions set the corner radius, the column padding and the bottom padding
            // computed below.
            ExtendedAccessInformationBlockDimens sectionDimens = ExtendedAccessKtBridgeKt.defaultDimens();
            // The scroll position and the nested-scroll interop connection are remembered across
            // recompositions. The connection lets the column's scrolling cooperate with an
            // enclosing Android View that supports nested scrolling.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, restartComposer, 0, 1);
            NestedScrollConnection nestedScrollConnection = NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, restartComposer, 0, 1);
            CharSequence accessCode = info.getAccessCode();
            // A block height drops to 0 dp when the access code or link is null or empty. This
            // mirrors the checks that later decide whether the card or the link button is drawn.
            float accessCodeHeight = accessCode != null && accessCode.length() > 0 ? sectionDimens.getAccessCodeBlockHeight() : DpKt.getDp(0);
            CharSequence link = info.getLink();
            float linkHeight = link != null && link.length() > 0 ? sectionDimens.getButtonBlockHeight() : DpKt.getDp(0);
            ExtendedAccessStatuses status = info.getStatusType();
            // Bottom padding leaves room for the block shown over the content for the current status.
            float bottomPadding;
            // Example: with a block height of 72 dp, spacing of 16 dp and an inset of 24 dp,
            // CONFIGURED with a code gives 72 + 16 + 24 = 112 dp, and without a code gives 40 dp.
            // NOT_CONFIGURED always reserves the button block height, RESTRICTED reserves it only
            // for a non-empty link, and any other status reserves spacing plus inset.
            switch (status) {
                case CONFIGURED:
                    bottomPadding = DpKt.getDp(DpKt.getDp(accessCodeHeight + sectionDimens.getBottomSpacing()) + sectionDimens.getBottomInset());
                    break;
                case RESTRICTED:
                    bottomPadding = DpKt.getDp(DpKt.getDp(linkHeight + sectionDimens.getBottomSpacing()) + sectionDimens.getBottomInset());
                    break;
                case NOT_CONFIGURED:
                    bottomPadding = DpKt.getDp(DpKt.getDp(sectionDimens.getButtonBlockHeight() + sectionDimens.getBottomSpacing()) + sectionDimens.getBottomInset());
                    break;
                default:
                    bottomPadding = DpKt.getDp(sectionDimens.getBottomSpacing() + sectionDimens.getBottomInset());
                    break;
            }
            restartComposer.startReplaceGroup(-1873788196);
            Object rememberedText = restartComposer.rememberedValue();
            // The trimmed text is computed on the first run of this group only, because no key is
            // checked; the cached value stays for the life of this slot. A null text becomes an
            // empty string, which splits into one blank piece and yields no paragraphs.
            if (rememberedText == Composer.Companion.getEmpty()) {
                String text = info.getText();
                rememberedText = StringsKt.trimIndent(text == null ? "" : text);
                restartComposer.updateRememberedValue(rememberedText);
            }
            String html = (String) rememberedText;
            restartComposer.endReplaceGroup();
            // Splits the HTML text into paragraphs and marks bold parts for the custom tag handler.
            Iterable paragraphs = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(html, "<p>", "", false), "</p>", "<br/>", false), "<strong>", "<customStrong>", false), "</strong>", "</customStrong>", false), new String[]{"<br/>"}, false, 0);
            // Only paragraphs that pass the StringsKt.isBlank check are kept. The spacer logic below
            // counts from the first kept one.
            ArrayList nonBlankParagraphs = new ArrayList<>();
            // Example: "<p>A</p><p><strong>B</strong></p>" becomes
            // "A<br/><customStrong>B</customStrong><br/>". That splits into "A",
            // "<customStrong>B</customStrong>" and an empty piece, and only the first two are
            // added. The replacements are case-sensitive, so upper-case tags are neither removed
            // nor split on.
            for (Object paragraph : paragraphs) {
                if (!StringsKt.isBlank((String) paragraph)) {
                    nonBlankParagraphs.add(paragraph);
                }
            }
            // Only the top two corners are rounded. Clip comes before background so the colour
            // follows that shape, and nested scroll is attached to the root Box.
            Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(sectionModifier, 1.0F),
                    ComposeJava.RoundedCornerShape(sectionDimens.getCornerRadius(), sectionDimens.getCornerRadius(), 0.0F, 0.0F));
            AppColors appColors = AppColors.INSTANCE;
            Modifier rootModifier = NestedScrollModifierKt.nestedScroll(ComposeJava.background(clipped,
                    appColors.getBackground()), nestedScrollConnection, null);
            Alignment.Companion alignment = Alignment.Companion;
            // The root Box stacks the scrolling column, the close row and the optional bottom
            // block from the top start. The bottom block is drawn last, so it lies over the
            // content.
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int rootKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rootLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rootConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rootConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rootUpdater = restartComposer;
            ComposeJava.set(rootUpdater, rootPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rootUpdater, rootLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rootUpdater, rootKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rootUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rootUpdater, rootMaterialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The column is focusable and scrolls vertically. Its padding applies inside the
            // scroll, so bottomPadding adds scrollable space that lets the last paragraph move
            // clear of the bottom block.
            Modifier scrollModifier = ComposeJava.padding(ScrollKt.verticalScroll(FocusableKt.focusable(SizeKt.fillMaxWidth(companion, 1.0F), true, null), scrollState, true, null, false), sectionDimens.getStartPadding(), sectionDimens.getTopPadding(), sectionDimens.getEndPadding(), bottomPadding);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, scrollModifier);
            Function0 columnConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertical = alignment.getCenterVertically();
            // The title row centres the optional check icon and the title text vertically.
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertical, restartComposer, 48);
            int titleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap titleRowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            Function0 titleRowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(titleRowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer titleRowUpdater = restartComposer;
            ComposeJava.set(titleRowUpdater, titleRowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(titleRowUpdater, titleRowLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(titleRowUpdater, titleRowKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(titleRowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(titleRowUpdater, titleRowMaterialized, node.getSetModifier());
            RowScopeInstance titleRowScope = RowScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(2031106551);
            Iterable shownParagraphs;
            // Only CONFIGURED gets a check icon in the success colour, followed by an 8 dp gap.
            // Both branches keep the same list of paragraphs.
            if (info.getStatusType() == ExtendedAccessStatuses.CONFIGURED) {
                Modifier checkModifier = ComposeJava.padding(companion, 0.0F, 0.0F, DpKt.getDp(8), 0.0F);
                Icons icons = Icons.CheckCircle;
                long successColor = appColors.getSuccess();
                IconSize iconSize = IconSize.Normal;
                shownParagraphs = nonBlankParagraphs;
                IconView.renderIcon(checkModifier, icons, iconSize, successColor, restartComposer, 438, 0);
            } else {
                shownParagraphs = nonBlankParagraphs;
            }
            restartComposer.endReplaceGroup();
            String title = info.getTitle();
            restartComposer.startReplaceGroup(2031120222);
            // A null title falls back to a string resource. An empty title is shown as it is.
            String titleText = title == null ? StringResources_androidKt.stringResource(2132018313, restartComposer, 0) : title;
            restartComposer.endReplaceGroup();
            TextStyle titleStyle = AppTypography.Heading.INSTANCE.getLarge();
            GenericFontFamily titleFontFamily = FontFamily.Companion.getSansSerif();
            ComposeJava.Text(titleText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ComposeJava.copy(titleStyle, appColors.getTextPrimary(),
                    titleFontFamily), restartComposer, 0, 0, 131070);
            restartComposer.endNode();
            // The image fills the width below a 16 dp gap, is twice as wide as it is tall, has 12
            // dp rounded corners and is cropped. The same drawable serves as both placeholder and
            // error image.
            Modifier imageSize = AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F,
                    DpKt.getDp(16), 0.0F, 0.0F), 1.0F), 2.0F, false);
            Modifier imageModifier = ClipKt.clip(imageSize, ComposeJava.RoundedCornerShape(DpKt.getDp(12)));
            ContentScale contentScale = ContentScale.Companion.getCrop();
            String image = info.getImage();
            Painter placeholder = PainterResources_androidKt.painterResource(2131232294, restartComposer, 0);
            Painter errorPainter = PainterResources_androidKt.painterResource(2131232294, restartComposer, 0);
            int painterStable = Painter.$stable;
            ExtendedAccessKtBridgeKt.asyncImage(image, "Image", imageModifier, placeholder, errorPainter, contentScale, restartComposer, 0);
            Modifier textsModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(16), 0.0F, 0.0F);
            MeasurePolicy textsPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0);
            int textsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap textsLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier textsMaterialized = ComposedModifierKt.materializeModifier(restartComposer, textsModifier);
            Function0 textsConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(textsConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer textsUpdater = restartComposer;
            ComposeJava.set(textsUpdater, textsPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(textsUpdater, textsLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(textsUpdater, textsKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(textsUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(textsUpdater, textsMaterialized, node.getSetModifier());
            restartComposer.startReplaceGroup(2031158238);
            int index = 0;
            // index counts the added paragraphs. throwIndexOverflow is called if the counter wraps
            // past Integer.MAX_VALUE into negative numbers.
            for (Object item : shownParagraphs) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String paragraph = (String) item;
                restartComposer.startReplaceGroup(2031159261);
                // The first paragraph gets no spacer. Each later one gets 12 dp when it opens with
                // a customStrong tag (matched ignoring case) and 8 dp otherwise. Each branch has
                // its own replace group, so switching between them does not mix remembered slots.
                if (index != 0) {
                    if (StringsKt.startsWith(paragraph, "<customStrong>", true)) {
                        restartComposer.startReplaceGroup(2088637966);
                        SpacerKt.Spacer(ComposeJava.height(Modifier.Companion, DpKt.getDp(12)), restartComposer, 6);
                        restartComposer.endReplaceGroup();
                    } else {
                        restartComposer.startReplaceGroup(2088740111);
                        SpacerKt.Spacer(ComposeJava.height(Modifier.Companion, DpKt.getDp(8)), restartComposer, 6);
                        restartComposer.endReplaceGroup();
                    }
                }
                restartComposer.endReplaceGroup();
                restartComposer.startReplaceGroup(2007046770);
                // The parsed text is cached per paragraph and rebuilt only on first composition or
                // when the paragraph string differs from the last run. HtmlCompat parses the
                // markup, using a CustomStrongTagHandler for the customStrong tags, and
                // buildComposeText turns the result into an AnnotatedString.
                boolean paragraphChanged = restartComposer.changed(paragraph);
                Object rememberedParagraph = restartComposer.rememberedValue();
                if (paragraphChanged || rememberedParagraph == Composer.Companion.getEmpty()) {
                    rememberedParagraph = SpannableExtensionsKt.buildComposeText(HtmlCompat.fromHtml(paragraph, 63, null, new CustomStrongTagHandler(17)));
                    restartComposer.updateRememberedValue(rememberedParagraph);
                }
                AnnotatedString annotatedParagraph = (AnnotatedString) rememberedParagraph;
                restartComposer.endReplaceGroup();
                Modifier paragraphModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                TextStyle bodyStyle = AppTypography.Body.INSTANCE.getRegular();
                GenericFontFamily bodyFontFamily = FontFamily.Companion.getSansSerif();
                ComposeJava.Text(annotatedParagraph, paragraphModifier, 0L, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, ComposeJava.copy(bodyStyle,
                        AppColors.INSTANCE.getTextPrimary(), bodyFontFamily), restartComposer, 48, 0, 262140);
                index = nextIndex;
            }
            // Closes the loop's replace group, then the paragraph column, then the scrolling
            // column.
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            restartComposer.endNode();
            Modifier.Companion closeCompanion = Modifier.Companion;
            // The close row is a full-width Box laid over the top of the section. Its children are
            // centred at the end unless they align themselves.
            Modifier closeBoxModifier = SizeKt.fillMaxWidth(closeCompanion, 1.0F);
            Alignment.Companion closeAlignment = Alignment.Companion;
            MeasurePolicy closeBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(closeAlignment.getCenterEnd(), false);
            int closeBoxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap closeBoxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier closeBoxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, closeBoxModifier);
            ComposeUiNode.Companion closeNode = ComposeUiNode.Companion;
            Function0 closeBoxConstructor = closeNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(closeBoxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer closeBoxUpdater = restartComposer;
            ComposeJava.set(closeBoxUpdater, closeBoxPolicy, closeNode.getSetMeasurePolicy());
            ComposeJava.set(closeBoxUpdater, closeBoxLocalMap, closeNode.getSetResolvedCompositionLocals());
            ComposeJava.set(closeBoxUpdater, closeBoxKeyHash, closeNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(closeBoxUpdater, closeNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(closeBoxUpdater, closeBoxMaterialized, closeNode.getSetModifier());
            BoxScope closeBoxScope = BoxScopeInstance.INSTANCE;
            // The cross icon has 8 dp of padding on top, end and bottom, none at the start, and a
            // 12 dp rounded clip applied before it is made clickable.
            Modifier closeIconModifier = ClipKt.clip(ComposeJava.padding(closeCompanion, 0.0F, DpKt.getDp(8),
                    DpKt.getDp(8), DpKt.getDp(8)),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(12)));
            restartComposer.startReplaceGroup(1658002742);
            int onEventFlags = dirty & 896;
            // The close lambda is rebuilt on first composition or when the onEvent slot reads
            // exactly 256. It captures eventHandler, so when onEvent was omitted a click goes to
            // the no-op.
            int closeInvalid = onEventFlags == 256 ? 1 : 0;
            Object rememberedClose = restartComposer.rememberedValue();
            if (closeInvalid != 0 || rememberedClose == Composer.Companion.getEmpty()) {
                Function1<? super ExtendedAccessEvent, Unit> closeHandler = eventHandler;
                rememberedClose = (Function0<Unit>) () -> closeSection(closeHandler);
                restartComposer.updateRememberedValue(rememberedClose);
            }
            Function0<Unit> onCloseClick = (Function0<Unit>) rememberedClose;
            restartComposer.endReplaceGroup();
            IconView.renderIcon(closeBoxScope.align(ComposeJava.clickable(closeIconModifier, true, null, null, null,
                    onCloseClick), closeAlignment.getTopEnd()), Icons.Cross,
                    IconSize.Normal, AppColors.INSTANCE.getIconSecondary(), restartComposer, 432, 0);
            // Loader shares the close row's Box scope and keeps its other arguments at their
            // defaults.
            LoaderKt.Loader(closeBoxScope, null, restartComposer, 6, 1);
            restartComposer.endNode();
            CharSequence currentAccessCode = info.getAccessCode();
            ExtendedAccessStatuses currentStatus = info.getStatusType();
            CharSequence currentLink = info.getLink();
            // At most one bottom block is drawn. The card needs CONFIGURED and a non-empty code,
            // the configure button needs NOT_CONFIGURED, and the link button needs RESTRICTED and
            // a non-empty link. The empty replace group in the last branch keeps the group
            // structure consistent between runs.
            if (currentStatus == ExtendedAccessStatuses.CONFIGURED && currentAccessCode != null && currentAccessCode.length() > 0) {
                restartComposer.startReplaceGroup(-1271497583);
                // Shifting the section's flags left by 3 moves its info slot (112) onto the card's
                // info slot (896) and its onEvent slot (896) onto the card's onEvent slot (7168).
                // The 6 marks the receiver, and defaults 1 omits the modifier. Example: unchanged
                // info 16 becomes 128, and unchanged onEvent 128 becomes 1024.
                int shiftedFlags = dirty << 3;
                AccessCodeCard(boxScopeInstance, null, info, eventHandler, restartComposer, shiftedFlags & 7168 | (shiftedFlags & 896 | 6), 1);
                restartComposer.endReplaceGroup();
            } else if (currentStatus == ExtendedAccessStatuses.NOT_CONFIGURED) {
                restartComposer.startReplaceGroup(-1271249552);
                // ConfigureButton's onEvent slot uses the same bits (896) as the section's, so
                // those flags pass through without shifting.
                ConfigureButton(boxScopeInstance, null, eventHandler, restartComposer, 6 | onEventFlags, 1);
                restartComposer.endReplaceGroup();
            } else if (currentStatus == ExtendedAccessStatuses.RESTRICTED && currentLink != null && currentLink.length() > 0) {
                restartComposer.startReplaceGroup(-1271034753);
                // Only the onEvent slot is forwarded, shifted into 7168. The link slot stays at 0,
                // so OpenLinkButton compares the link itself.
                OpenLinkButton(boxScopeInstance, null, info.getLink(), eventHandler, restartComposer, dirty << 3 & 7168 | 6, 1);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1270845374);
                restartComposer.endReplaceGroup();
            }
            // Closes the root Box.
            restartComposer.endNode();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = sectionModifier;
            Function1<? super ExtendedAccessEvent, Unit> finalHandler = eventHandler;
            // Re-runs the section with the handler and modifier from this run. The original
            // defaults bits still apply, so the default values are chosen again.
            scope.updateScope((nextComposer, force) -> extendedAccessSectionBridge(finalModifier, info, finalHandler, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Returns without acting on the event.
     */
    private static final Unit NoopAction(ExtendedAccessEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Sends the close event through whichever handler the close lambda captured.
     */
    private static final Unit closeSection(Function1<? super ExtendedAccessEvent, Unit> onEvent) {
        onEvent.invoke(ExtendedAccessEvent.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit restartExtendedAccessSection(Modifier modifier, ExtendedAccessInfo info, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        ExtendedAccessSection(modifier, info, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a full-width button pinned to the bottom centre of the caller's Box. Its slots are
     * receiver (mask 14), modifier (112) and onEvent (896). In defaults, bit 0 omits the modifier
     * and bit 1 marks onEvent settled.
     */
    private static final void ConfigureButton(BoxScope boxScope, Modifier modifier, Function1<? super ExtendedAccessEvent, Unit> onEvent, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-2125982456);
        if ((defaults & 0x80000000) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(boxScope) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 1;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            buttonModifier = modifier;
        } else if ((changed & 112) == 0) {
            buttonModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            buttonModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changedInstance(onEvent) ? 256 : 128;
        }
        // Same skip rule as the section's: with three slots, 146 is the all-unchanged pattern
        // under mask 731.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                buttonModifier = Modifier.Companion;
            }
            // Padding precedes the height in the chain, so the 44 dp applies inside the margins.
            // The whole block takes 60 dp, including the 16 dp bottom margin.
            Modifier align = boxScope.align(SizeKt.fillMaxWidth(ComposeJava.height(ComposeJava.padding(buttonModifier,
                    DpKt.getDp(16), 0.0F, DpKt.getDp(16), DpKt.getDp(16)), DpKt.getDp(44)), 1.0F), Alignment.Companion.getBottomCenter());
            ButtonStyle buttonStyle = ButtonStyle.Fill;
            ButtonColorScheme.DarkScheme darkScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize buttonSize = ButtonSize.Medium;
            String configureText = StringResources_androidKt.stringResource(2132017855, restartComposer, 0);
            restartComposer.startReplaceGroup(1070275332);
            // The click lambda is rebuilt on first composition or when the onEvent slot reads
            // exactly 256.
            int invalid = (dirty & 896) != 256 ? 0 : 1;
            Object rememberedClick = restartComposer.rememberedValue();
            if (invalid != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = (Function0<Unit>) () -> handleConfigureClick(onEvent);
                restartComposer.updateRememberedValue(rememberedClick);
            }
            Function0<Unit> onConfigureClick = (Function0<Unit>) rememberedClick;
            restartComposer.endReplaceGroup();
            ButtonKt.Button(align, buttonStyle, buttonSize, darkScheme, configureText, null, null, false, false, null, null, onConfigureClick, restartComposer,
                    ButtonColorScheme.DarkScheme.$stable << 9 | 432, 0, 2016);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = buttonModifier;
            scope.updateScope((nextComposer, force) -> configureButtonBridge(boxScope, finalModifier, onEvent, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Sends ExtendedAccessEvent.CloseClicked through the captured handler.
     */
    private static final Unit handleConfigureClick(Function1<? super ExtendedAccessEvent, Unit> onEvent) {
        onEvent.invoke(ExtendedAccessEvent.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Sets the force bit and lets updateChangedFlags adjust the slots before calling
     * ConfigureButton again.
     */
    private static final Unit restartConfigureButton(BoxScope boxScope, Modifier modifier, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        ConfigureButton(boxScope, modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same layout as ConfigureButton, with an arrow icon added. Its slots are receiver
     * (mask 14), modifier (112), link (896) and onEvent (7168). In defaults, bit 0 omits the
     * modifier, and bits 1 and 2 mark link and onEvent as settled.
     */
    private static final void OpenLinkButton(BoxScope boxScope, Modifier modifier, String link, Function1<? super ExtendedAccessEvent, Unit> onEvent, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1522435561);
        if ((defaults & 0x80000000) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(boxScope) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 1;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            buttonModifier = modifier;
        } else if ((changed & 112) == 0) {
            buttonModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            buttonModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(link) ? 256 : 128;
        }
        if ((defaults & 4) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changedInstance(onEvent) ? 2048 : 1024;
        }
        // Four slots again, so the masks are 5851 and 1170, as in AccessCodeCard.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                buttonModifier = Modifier.Companion;
            }
            Modifier align = boxScope.align(SizeKt.fillMaxWidth(ComposeJava.height(ComposeJava.padding(buttonModifier,
                    DpKt.getDp(16), 0.0F, DpKt.getDp(16), DpKt.getDp(16)), DpKt.getDp(44)), 1.0F), Alignment.Companion.getBottomCenter());
            ButtonStyle buttonStyle = ButtonStyle.Fill;
            ButtonColorScheme.DarkScheme darkScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize buttonSize = ButtonSize.Medium;
            Icons icons = Icons.StickArrowDiagonalRight;
            String buttonText = StringResources_androidKt.stringResource(2132018305, restartComposer, 0);
            restartComposer.startReplaceGroup(2087475028);
            // The lambda is rebuilt when the onEvent slot reads 2048 or the link slot reads 256.
            // The cached lambda holds the link from the run that built it.
            int invalid = ((dirty & 7168) == 2048 ? 1 : 0) | ((dirty & 896) == 256 ? 1 : 0);
            Object rememberedClick = restartComposer.rememberedValue();
            if (invalid != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = (Function0<Unit>) () -> openLink(onEvent, link);
                restartComposer.updateRememberedValue(rememberedClick);
            }
            Function0<Unit> onOpenLinkClick = (Function0<Unit>) rememberedClick;
            restartComposer.endReplaceGroup();
            ButtonKt.Button(align, buttonStyle, buttonSize, darkScheme, buttonText, null, icons, false, false, null, null, onOpenLinkClick, restartComposer,
                    ButtonColorScheme.DarkScheme.$stable << 9 | 0x1801b0, 0, 1952);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = buttonModifier;
            scope.updateScope((nextComposer, force) -> openLinkButtonBridge(boxScope, finalModifier, link, onEvent, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Wraps the link in the event unchanged. Within the section this button appears only for a
     * non-empty link.
     */
    private static final Unit openLink(Function1<? super ExtendedAccessEvent, Unit> onEvent, String link) {
        onEvent.invoke(new ExtendedAccessEvent.AdditionalInformationClicked(link));
        return Unit.INSTANCE;
    }

    /**
     * Sets the force bit and lets updateChangedFlags adjust the slots before calling
     * OpenLinkButton again.
     */
    private static final Unit restartOpenLinkButton(BoxScope boxScope, Modifier modifier, String link, Function1<? super ExtendedAccessEvent, Unit> onEvent, int changed, int defaults, Composer composer, int force) {
        OpenLinkButton(boxScope, modifier, link, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
