/*
 * Builds two Compose list rows that differ in their left element. ItemImageIconView shows an
 * optional image with a badge and shape, and ItemValueIconView shows an optional value text with
 * its own painter. Both show an optional tinted icon with a badge on the right. Each view resolves
 * defaults from its defaults mask, records change flags in changed and changed1, and then either
 * skips or builds a TextContent, a left element and a right element for ListItem inside a restart
 * group. The lambda each view stores with updateScope calls its restart method, which goes through
 * the matching recompose method back into the view with the force bit set. The two views share no
 * state apart from the Composer they are handed.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextContent;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import app.compose.ComposeJava;

public abstract class IconItemsKt {
    /**
     * This is the restart entry for ItemValueIconView, called by its updateScope lambda. It
     * forwards every argument to recomposeItemValueIconView.
     */
    public static Unit restartItemValueIconView(String title, Modifier modifier, TextType titleType, String value,
            Painter valuePainter, Painter rightPainter, long rightTint, Painter rightBadgePainter, boolean isEnabled,
            boolean isLoading, boolean htmlTextEnabled, Function0<Unit> action, int changed, int changed1,
            int defaults, Composer composer, int force) {
        return recomposeItemValueIconView(title, modifier, titleType, value, valuePainter, rightPainter, rightTint,
                rightBadgePainter, isEnabled, isLoading, htmlTextEnabled, action, changed, changed1, defaults,
                composer, force);
    }

    /**
     * This is the restart entry for ItemImageIconView, called by its updateScope lambda. It
     * forwards every argument to recomposeItemImageIconView.
     */
    public static Unit restartItemImageIconView(String title, Modifier modifier, TextType titleType,
            Painter leftPainter, Painter leftBadgePainter, Painter rightPainter, long rightTint,
            Painter rightBadgePainter, boolean isEnabled, boolean isLoading, boolean htmlTextEnabled,
            IconShapeType leftShapeType, Function0<Unit> action, int changed, int changed1, int defaults,
            Composer composer, int force) {
        return recomposeItemImageIconView(title, modifier, titleType, leftPainter, leftBadgePainter, rightPainter,
                rightTint, rightBadgePainter, isEnabled, isLoading, htmlTextEnabled, leftShapeType, action, changed,
                changed1, defaults, composer, force);
    }

    /**
     * Renders a row with an optional image on the left and an optional icon on the right. changed
     * holds 3-bit slots for the ten parameters from title to isLoading in bits 1-30, with bit 0 as
     * the force flag. changed1 holds htmlTextEnabled, leftShapeType and action in bits 1-3, 4-6
     * and 7-9. defaults runs from 1 for title to 0x1000 for action.
     */
    public static final void ItemImageIconView(String title, Modifier modifier, TextType titleType,
            Painter leftPainter, Painter leftBadgePainter, Painter rightPainter, long rightTint,
            Painter rightBadgePainter, boolean isEnabled, boolean isLoading, boolean htmlTextEnabled,
            IconShapeType leftShapeType, Function0<Unit> action, Composer composer, int changed, int changed1,
            int defaults) {
        // Collect which arguments changed since the previous composition
        int dirty = changed;
        // dirty1 starts from changed1 because the htmlTextEnabled branch may leave it
        // unassigned.
        int dirty1 = changed1;
        // Opens the restart group closed by endRestartGroup at the end. Both branches reach that
        // call, so the group is balanced.
        Composer startedComposer = composer.startRestartGroup(-35630751);
        // In the title slot, 6 marks a default. Otherwise the composer supplies 4 (differs) or 2
        // (equal), unless the caller already set the slot. The later blocks repeat this per slot:
        // for example, rightPainter uses mask 0x30000 and adds 131072 when it changed.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(title) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // No copy is made here, because titleType2 is assigned on both branches further down.
        int titleTypeDefault = defaults & 4;
        if (titleTypeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= startedComposer.changed(titleType) ? 256 : 128;
        }
        int leftPainterDefault = defaults & 8;
        Painter leftPainter2;
        if (leftPainterDefault != 0) {
            dirty |= 0xc00;
            leftPainter2 = leftPainter;
        } else if ((changed & 0xc00) == 0) {
            leftPainter2 = leftPainter;
            // Painters and action are compared with changedInstance, which uses reference
            // identity, so an equal but new Painter still counts as changed.
            dirty |= startedComposer.changedInstance(leftPainter) ? 2048 : 1024;
        } else {
            leftPainter2 = leftPainter;
        }
        int leftBadgePainterDefault = defaults & 0x10;
        Painter leftBadgePainter2;
        if (leftBadgePainterDefault != 0) {
            dirty |= 0x6000;
            leftBadgePainter2 = leftBadgePainter;
        } else if ((changed & 0x6000) == 0) {
            leftBadgePainter2 = leftBadgePainter;
            dirty |= startedComposer.changedInstance(leftBadgePainter) ? 16384 : 8192;
        } else {
            leftBadgePainter2 = leftBadgePainter;
        }
        int rightPainterDefault = defaults & 0x20;
        Painter rightPainter2;
        if (rightPainterDefault != 0) {
            dirty |= 0x30000;
            rightPainter2 = rightPainter;
        } else {
            // Here the copy is made before the flag test, which gives the same result as the other
            // blocks.
            rightPainter2 = rightPainter;
            if ((changed & 0x30000) == 0) {
                dirty |= startedComposer.changedInstance(rightPainter) ? 131072 : 65536;
            }
        }
        int rightTintDefault = defaults & 0x40;
        if (rightTintDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            // rightTint is a long and is compared by value, so the same colour passed again counts
            // as unchanged.
            dirty |= startedComposer.changed(rightTint) ? 1048576 : 524288;
        }
        int rightBadgePainterDefault = defaults & 0x80;
        if (rightBadgePainterDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startedComposer.changedInstance(rightBadgePainter) ? 8388608 : 4194304;
        }
        int isEnabledDefault = defaults & 0x100;
        if (isEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startedComposer.changed(isEnabled) ? 67108864 : 33554432;
        }
        int isLoadingDefault = defaults & 0x200;
        if (isLoadingDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= startedComposer.changed(isLoading) ? 536870912 : 268435456;
        }
        // The three parameters after isLoading overflow changed. Each of them reads and writes
        // changed1 and dirty1 using the same 6, 4 and 2 values.
        int htmlTextEnabledDefault = defaults & 0x400;
        if (htmlTextEnabledDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (startedComposer.changed(htmlTextEnabled) ? 4 : 2);
        }
        int leftShapeTypeDefault = defaults & 0x800;
        if (leftShapeTypeDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= startedComposer.changed(leftShapeType) ? 32 : 16;
        }
        int actionDefault = defaults & 0x1000;
        if (actionDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= startedComposer.changedInstance(action) ? 256 : 128;
        }
        TextType titleType2;
        Painter rightBadgePainter2;
        IconShapeType leftShapeType2;
        Function0<Unit> action2;
        // The dirty test is the same one used for ten slots. 0x93 checks bit 0 plus bits 1, 4 and
        // 7 of dirty1, and 146 (0x92) requires all three extra slots to be unchanged or defaulted
        // with no force flag.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x93) == 146 && startedComposer.getSkipping()) {
            // On skip the raw arguments are kept and the restart lambda replays them with the same
            // defaults mask, so defaults are resolved when the body next runs.
            startedComposer.skipToGroupEnd();
            titleType2 = titleType;
            rightBadgePainter2 = rightBadgePainter;
            leftShapeType2 = leftShapeType;
            action2 = action;
        } else {
            // Defaults are filled in only on the render path. Note that the left shape falls back
            // to RECTANGLE here.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (titleTypeDefault != 0) {
                titleType2 = TextType.PRIMARY;
            } else {
                titleType2 = titleType;
            }
            if (leftPainterDefault != 0) {
                leftPainter2 = null;
            }
            if (leftBadgePainterDefault != 0) {
                leftBadgePainter2 = null;
            }
            if (rightPainterDefault != 0) {
                rightPainter2 = null;
            }
            if (rightTintDefault != 0) {
                // A defaulted tint becomes the value ComposeJava returns for Color.Companion, and
                // it is then boxed into a Color when the icon is built.
                rightTint = ComposeJava.getUnspecified(Color.Companion);
            }
            if (rightBadgePainterDefault != 0) {
                rightBadgePainter2 = null;
            } else {
                rightBadgePainter2 = rightBadgePainter;
            }
            if (isEnabledDefault != 0) {
                isEnabled = true;
            }
            isLoading = isLoadingDefault != 0 ? false : isLoading;
            // htmlTextEnabled itself is overwritten, so the restart lambda captures the resolved
            // flag. The skip branch keeps the raw argument.
            if (htmlTextEnabledDefault != 0) {
                htmlTextEnabled = false;
            }
            if (leftShapeTypeDefault != 0) {
                leftShapeType2 = IconShapeType.RECTANGLE;
            } else {
                leftShapeType2 = leftShapeType;
            }
            if (actionDefault != 0) {
                action2 = null;
            } else {
                action2 = action;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-35630751, dirty, dirty1,
                        "ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemImageIconView (IconItems.kt:52)");
            }
            // title gets no default value. Its defaults bit only marks the slot as static, so the
            // title as passed, even null, goes into TextContent.
            TextContent.Default textContent = new TextContent.Default(title, titleType2, htmlTextEnabled);
            // No image is drawn without leftPainter. A leftBadgePainter or leftShapeType passed
            // alone has no effect.
            LeftElement.Image image = leftPainter2 != null
                    ? new LeftElement.Image(leftPainter2, leftShapeType2, leftBadgePainter2)
                    : null;
            RightElement.Icon icon;
            // The right icon, its tint and its badge appear only with a non-null rightPainter. A
            // rightBadgePainter alone gives no right element.
            if (rightPainter2 != null) {
                icon = RightElement.Icon.of(rightPainter2, ComposeJava.boxColor(rightTint), rightBadgePainter2);
            } else {
                icon = null;
            }
            // Shifting by 12 moves isEnabled (bits 25-27) and isLoading (bits 28-30) to ListItem's
            // bits 13-15 and 16-18. modifier keeps bits 4-6. action sits in dirty1 bits 7-9, and
            // << 18 puts it at ListItem's bits 25-27. title is wrapped in a new TextContent, so
            // its slot stays 0.
            int shiftedDirty = dirty >> 12;
            // For example, a changed action sets 256 in dirty1, and 256 << 18 = 67108864 lands in
            // ListItem's action slot. defaults 704 sets bits 6, 7 and 9, so ListItem resolves its
            // own defaults where false, null and null are passed.
            ListItemsConstructorKt.ListItem(textContent, modifier2, image, icon, isEnabled, isLoading, false, null,
                    action2, null, startedComposer,
                    dirty & 0x70 | 0xe000 & shiftedDirty | shiftedDirty & 0x70000 | dirty1 << 18 & 0xe000000, 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Reached from both branches. The locals below capture the resolved values that the
        // restart lambda replays.
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            TextType titleType3 = titleType2;
            Painter leftPainter3 = leftPainter2;
            Painter leftBadgePainter3 = leftBadgePainter2;
            Painter rightPainter3 = rightPainter2;
            long rightTint2 = rightTint;
            Painter rightBadgePainter3 = rightBadgePainter2;
            boolean isEnabled2 = isEnabled;
            boolean isLoading2 = isLoading;
            boolean htmlTextEnabled2 = htmlTextEnabled;
            IconShapeType leftShapeType3 = leftShapeType2;
            Function0<Unit> action3 = action2;
            // The original changed, changed1 and defaults go along, so defaults are resolved
            // again when restarted.
            endRestartGroup.updateScope((nextComposer, force) -> restartItemImageIconView(title, modifier3, titleType3,
                    leftPainter3, leftBadgePainter3, rightPainter3, rightTint2, rightBadgePainter3, isEnabled2,
                    isLoading2, htmlTextEnabled2, leftShapeType3, action3, changed, changed1, defaults,
                    nextComposer, force));
        }
    }

    /**
     * Sets the force bit in changed before passing both flag words through updateChangedFlags.
     * changed1 has no force bit of its own, and defaults passes through unchanged.
     */
    private static final Unit recomposeItemImageIconView(String title, Modifier modifier, TextType titleType,
            Painter leftPainter, Painter leftBadgePainter, Painter rightPainter, long rightTint,
            Painter rightBadgePainter, boolean isEnabled, boolean isLoading, boolean htmlTextEnabled,
            IconShapeType leftShapeType, Function0<Unit> action, int changed, int changed1, int defaults,
            Composer composer, int force) {
        ItemImageIconView(title, modifier, titleType, leftPainter, leftBadgePainter, rightPainter, rightTint,
                rightBadgePainter, isEnabled, isLoading, htmlTextEnabled, leftShapeType, action, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders a row with an optional value text on the left and an optional icon on the right.
     * changed holds slots for the ten parameters from title to isLoading, and changed1 holds
     * htmlTextEnabled (bits 1-3) and action (bits 4-6). defaults runs from 1 for title to 0x800
     * for action.
     */
    public static final void ItemValueIconView(String title, Modifier modifier, TextType titleType, String value,
            Painter valuePainter, Painter rightPainter, long rightTint, Painter rightBadgePainter, boolean isEnabled,
            boolean isLoading, boolean htmlTextEnabled, Function0<Unit> action, Composer composer, int changed,
            int changed1, int defaults) {
        // Collect which arguments changed since the previous composition
        int dirty = changed;
        // Opens the restart group that endRestartGroup closes after both the skip and the render
        // branch.
        Composer startedComposer = composer.startRestartGroup(-499820187);
        // The title pattern repeats for each slot below: 6 for a default, 4 or 2 from the composer
        // when the caller left the slot at 0, and otherwise the caller's value.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(title) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int titleTypeDefault = defaults & 4;
        TextType titleType2;
        if (titleTypeDefault != 0) {
            dirty |= 0x180;
            titleType2 = titleType;
        } else if ((changed & 0x180) == 0) {
            titleType2 = titleType;
            dirty |= startedComposer.changed(titleType) ? 256 : 128;
        } else {
            titleType2 = titleType;
        }
        // value and valuePainter use the slots held by the image and its badge in
        // ItemImageIconView, so both views share the same slot layout from rightPainter to
        // isLoading.
        int valueDefault = defaults & 8;
        String value2;
        if (valueDefault != 0) {
            dirty |= 0xc00;
            value2 = value;
        } else if ((changed & 0xc00) == 0) {
            value2 = value;
            dirty |= startedComposer.changed(value) ? 2048 : 1024;
        } else {
            value2 = value;
        }
        int valuePainterDefault = defaults & 0x10;
        Painter valuePainter2;
        if (valuePainterDefault != 0) {
            dirty |= 0x6000;
            valuePainter2 = valuePainter;
        } else if ((changed & 0x6000) == 0) {
            valuePainter2 = valuePainter;
            // valuePainter is compared by reference through changedInstance, so a new Painter
            // object counts as changed.
            dirty |= startedComposer.changedInstance(valuePainter) ? 16384 : 8192;
        } else {
            valuePainter2 = valuePainter;
        }
        int rightPainterDefault = defaults & 0x20;
        Painter rightPainter2;
        if (rightPainterDefault != 0) {
            dirty |= 0x30000;
            rightPainter2 = rightPainter;
        } else {
            rightPainter2 = rightPainter;
            if ((changed & 0x30000) == 0) {
                dirty |= startedComposer.changedInstance(rightPainter) ? 131072 : 65536;
            }
        }
        int rightTintDefault = defaults & 0x40;
        if (rightTintDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= startedComposer.changed(rightTint) ? 1048576 : 524288;
        }
        int rightBadgePainterDefault = defaults & 0x80;
        if (rightBadgePainterDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startedComposer.changedInstance(rightBadgePainter) ? 8388608 : 4194304;
        }
        int isEnabledDefault = defaults & 0x100;
        if (isEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startedComposer.changed(isEnabled) ? 67108864 : 33554432;
        }
        int isLoadingDefault = defaults & 0x200;
        if (isLoadingDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= startedComposer.changed(isLoading) ? 536870912 : 268435456;
        }
        int htmlTextEnabledDefault = defaults & 0x400;
        int dirty1;
        if (htmlTextEnabledDefault != 0) {
            // dirty1 is assigned on every branch here, so unlike in ItemImageIconView it needs no
            // starting value.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (startedComposer.changed(htmlTextEnabled) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int actionDefault = defaults & 0x800;
        if (actionDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            // The slot test reads changed1, so the htmlTextEnabled result above cannot mark action
            // as already known.
            dirty1 |= startedComposer.changedInstance(action) ? 32 : 16;
        }
        Function0<Unit> action2;
        Painter rightBadgePainter2;
        boolean htmlTextEnabled2;
        // 0x13 checks bit 0 plus bits 1 and 4 of dirty1, and 18 (0x12) requires both slots to be
        // unchanged or defaulted with no force flag.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x13) == 18 && startedComposer.getSkipping()) {
            // On skip the raw arguments are kept, and the restart lambda replays them with the
            // same defaults mask.
            startedComposer.skipToGroupEnd();
            action2 = action;
            rightBadgePainter2 = rightBadgePainter;
            htmlTextEnabled2 = htmlTextEnabled;
        } else {
            // Defaults are filled in only on the render path: Modifier.Companion, PRIMARY, no
            // value, no painters, the ComposeJava tint value, enabled, not loading, plain text and
            // no action.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (titleTypeDefault != 0) {
                titleType2 = TextType.PRIMARY;
            }
            if (valueDefault != 0) {
                value2 = null;
            }
            if (valuePainterDefault != 0) {
                valuePainter2 = null;
            }
            if (rightPainterDefault != 0) {
                rightPainter2 = null;
            }
            if (rightTintDefault != 0) {
                rightTint = ComposeJava.getUnspecified(Color.Companion);
            }
            if (rightBadgePainterDefault != 0) {
                rightBadgePainter2 = null;
            } else {
                rightBadgePainter2 = rightBadgePainter;
            }
            if (isEnabledDefault != 0) {
                isEnabled = true;
            }
            // htmlTextEnabled2 starts as false, so a defaulted flag stays false and only an
            // explicit argument is copied in.
            htmlTextEnabled2 = false;
            isLoading = isLoadingDefault != 0 ? false : isLoading;
            if (htmlTextEnabledDefault == 0) {
                htmlTextEnabled2 = htmlTextEnabled;
            }
            action2 = actionDefault != 0 ? null : action;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-499820187, dirty, dirty1,
                        "ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemValueIconView (IconItems.kt:175)");
            }
            // title has no default value, so the title as passed, even null, goes into
            // TextContent.
            TextContent.Default textContent = new TextContent.Default(title, titleType2, htmlTextEnabled2);
            // The left side needs value text. With a null value the valuePainter is dropped, so a
            // painter alone draws nothing.
            LeftElement.Value leftValue = value2 != null ? new LeftElement.Value(value2, valuePainter2) : null;
            RightElement.Icon icon;
            // The right icon, its tint and its badge appear only with a non-null rightPainter.
            if (rightPainter2 != null) {
                icon = RightElement.Icon.of(rightPainter2, ComposeJava.boxColor(rightTint), rightBadgePainter2);
            } else {
                icon = null;
            }
            // isEnabled and isLoading sit in bits 25-30 and shift down 12 into ListItem's bits
            // 13-18. action sits in dirty1 bits 4-6, and << 21 moves it to ListItem's bits 25-27.
            int shiftedDirty = dirty >> 12;
            // For example, a changed isEnabled adds 67108864 to dirty, and 67108864 >> 12 = 16384
            // is the 'differs' value of ListItem's fifth slot. A changed action sets 32 in dirty1,
            // and 32 << 21 = 67108864. defaults 704 lets ListItem pick its own values where false,
            // null and null are passed.
            ListItemsConstructorKt.ListItem(textContent, modifier2, leftValue, icon, isEnabled, isLoading, false,
                    null, action2, null, startedComposer,
                    dirty & 0x70 | 0xe000 & shiftedDirty | shiftedDirty & 0x70000 | dirty1 << 21 & 0xe000000, 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The copy keeps the value that was resolved on the render branch, or the raw value on
        // skip, for the restart lambda.
        String value3 = value2;
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            TextType titleType3 = titleType2;
            Painter valuePainter3 = valuePainter2;
            Painter rightPainter3 = rightPainter2;
            long rightTint2 = rightTint;
            Painter rightBadgePainter3 = rightBadgePainter2;
            boolean isEnabled2 = isEnabled;
            boolean isLoading2 = isLoading;
            boolean htmlTextEnabled3 = htmlTextEnabled2;
            Function0<Unit> action3 = action2;
            // The original changed, changed1 and defaults go along, so defaults are resolved
            // again when restarted.
            endRestartGroup.updateScope((nextComposer, force) -> restartItemValueIconView(title, modifier3, titleType3,
                    value3, valuePainter3, rightPainter3, rightTint2, rightBadgePainter3, isEnabled2, isLoading2,
                    htmlTextEnabled3, action3, changed, changed1, defaults, nextComposer, force));
        }
    }

    /**
     * Sets the force bit in changed before both flag words go through updateChangedFlags. defaults
     * passes through unchanged, so the rerun resolves the same defaults.
     */
    private static final Unit recomposeItemValueIconView(String title, Modifier modifier, TextType titleType,
            String value, Painter valuePainter, Painter rightPainter, long rightTint, Painter rightBadgePainter,
            boolean isEnabled, boolean isLoading, boolean htmlTextEnabled, Function0<Unit> action, int changed,
            int changed1, int defaults, Composer composer, int force) {
        ItemValueIconView(title, modifier, titleType, value, valuePainter, rightPainter, rightTint, rightBadgePainter,
                isEnabled, isLoading, htmlTextEnabled, action, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
