/*
 * Draws the prices bottom sheet with Jetpack Compose: a bold title, a header row, optional B2B and
 * B2C price rows, and a full-width button that runs the callback from Params. The header row holds
 * a subtitle, a dashed leader line and the common price. PricesForB2BAndB2CContent emits the
 * column and header row as layout nodes directly on the Composer. PriceInfoRow draws one
 * label–dashes–value line, and DashedDivider paints the dashes on a one-dp canvas. Each composable
 * checks its arguments with Composer.changed, records the results in a dirty bitmask, and skips
 * its body when nothing changed. When the runtime returns a scope, each registers a lambda that
 * re-runs it with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog;

import typography.AppTypography;

import app.ui.button.ButtonKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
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
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.button.ButtonColorScheme;

import theme.AppColors;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;


import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;


import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import androidx.compose.ui.geometry.OffsetKt;

public abstract class PricesForB2BAndB2CBottomDialogContentKt {
  /**
   * $changed carries the caller's change bits, three per parameter: mask 14 for modifier and 112
   * for params. $default has bit 0 set when modifier was omitted and bit 1 when params was.
   */
  public static final void PricesForB2BAndB2CContent(Modifier modifier, PricesForB2BAndB2CBottomDialog.Params params, Composer $composer, int $changed, int $default) {
    // Opens a restart group under a fixed key. Every path, including the skip path, reaches
    // endRestartGroup below to close it.
    Composer composer = $composer.startRestartGroup(-1342071186);
    int modifierDefault = $default & 1;
    int $dirty;
    Modifier modifier2;
    // A defaulted modifier gets 6 in its slot, so Composer.changed is not consulted; the real
    // default is substituted only if the body runs.
    if (modifierDefault != 0) {
      $dirty = $changed | 6;
      modifier2 = modifier;
    } else if (($changed & 14) == 0) {
      modifier2 = modifier;
      $dirty = $changed | (composer.changed(modifier) ? 4 : 2);
    } else {
      modifier2 = modifier;
      $dirty = $changed;
    }
    // Same scheme one slot up for params: 48 when defaulted, otherwise 32 for changed or 16 for
    // unchanged.
    if (($default & 2) != 0) {
      $dirty |= 48;
    } else if (($changed & 112) == 0) {
      $dirty |= composer.changed(params) ? 32 : 16;
    }
    // Worked case: both arguments unchanged gives 2|16 = 18, and 18 & 91 = 18, so the body is
    // skipped if the composer allows skipping. A changed argument yields 4 or 32 in place of 2 or
    // 16, so the masked value is no longer 18 and the body runs.
    if (($dirty & 91) == 18 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // Substitution happens only inside the running branch. The restart lambda passes $default
      // along, so a later run substitutes again.
      if (modifierDefault != 0) {
        modifier2 = Modifier.Companion;
      }
      Arrangement arrangement = Arrangement.INSTANCE;
      Arrangement.Vertical top = arrangement.getTop();
      Alignment.Companion alignment = Alignment.Companion;
      // Children are stacked top to bottom and aligned to the start edge.
      MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
      // The key hash, composition locals and materialized modifier are gathered before the node
      // starts, then applied to it by the set calls below.
      int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier2);
      ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
      Function0 constructor = uiNode.getConstructor();
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      // On first composition a new node is built from the constructor; on later runs the existing
      // node is reused before the set calls apply the policy, locals, key and modifier.
      if (composer.getInserting()) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      ComposeJava.set(composer, columnMeasurePolicy, uiNode.getSetMeasurePolicy());
      ComposeJava.set(composer, localMap, uiNode.getSetResolvedCompositionLocals());
      ComposeJava.set(composer, compoundKeyHash, uiNode.getSetCompositeKeyHash());
      ComposeJava.reconcile(composer, uiNode.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(composer, materialized, uiNode.getSetModifier());
      String title = StringResources_androidKt.stringResource(2132018106, composer, 0);
      // Heading style with its weight forced to bold.
      TextStyle titleStyle = ComposeJava.copy(AppTypography.Heading.INSTANCE.titleStyle(), FontWeight.Companion.getBold());
      AppColors appColors = AppColors.INSTANCE;
      ComposeJava.Text(title, null, appColors.getPrimaryText(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
              false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
      Modifier.Companion companion = Modifier.Companion;
      // Full-width header row with 14 dp of top padding below the title.
      Modifier rowModifier = ComposeJava.padding(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, DpKt.getDp(14), 0.0F, 0.0F);
      // Children start at the left edge and align to the top; the divider overrides this with
      // bottom alignment.
      MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
      int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
      Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
      Function0 constructor2 = uiNode.getConstructor();
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(constructor2);
      } else {
        composer.useNode();
      }
      ComposeJava.set(composer, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
      ComposeJava.set(composer, localMap2, uiNode.getSetResolvedCompositionLocals());
      ComposeJava.set(composer, compoundKeyHash2, uiNode.getSetCompositeKeyHash());
      ComposeJava.reconcile(composer, uiNode.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(composer, materialized2, uiNode.getSetModifier());
      // Gives access to weight and align for this row's children.
      RowScope rowScope = RowScopeInstance.INSTANCE;
      String subtitle = StringResources_androidKt.stringResource(2132019023, composer, 0);
      AppTypography.Body bodyStyles = AppTypography.Body.INSTANCE;
      TextStyle subtitleStyle = bodyStyles.getRegular();
      ComposeJava.Text(subtitle, null, appColors.getSecondaryText(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
              false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066);
      // Weight 1 with fill set to true makes the divider take all width left over by the subtitle
      // and the price, which pushes the price to the row's end.
      Modifier weighted = rowScope.weight(SizeKt.fillMaxWidth(companion, 1.0F), 1.0f, true);
      float horizontalPadding = 4;
      // 4 dp on each side keeps the dashes off both texts. Bottom alignment with 5 dp of bottom
      // padding lifts the line just above the row's lower edge.
      DashedDivider(rowScope.align(ComposeJava.padding(weighted, DpKt.getDp(horizontalPadding), 0.0F,
              DpKt.getDp(horizontalPadding), DpKt.getDp(5)),
          alignment.getBottom()), composer, 0, 0);
      String commonPrice = params.getCommonPrice();
      TextStyle commonPriceStyle = bodyStyles.getRegular();
      ComposeJava.Text(commonPrice, null, appColors.getPrimaryText(), null, 0L, null, null, null, 0L, null, null, 0L,
              0, false, 0, 0, null, commonPriceStyle, composer, 0, 0, 131066);
      // Closes the header row, so the following children go back into the column.
      composer.endNode();
      // Each conditional row sits in its own replace group, so the slot table stays consistent
      // when the row appears or disappears between recompositions.
      composer.startReplaceGroup(1997071849);
      // Shown when at least one of the two strings is non-empty, so the fallback below never
      // produces an empty value. For example, an empty price with a non-empty sale text shows the
      // text, while a non-empty price wins over the text.
      if (params.getB2bPrice().length() > 0 || params.getB2bSaleText().length() > 0) {
        // Falls back to the sale text when there is no B2B price
        String b2bPrice = params.getB2bPrice();
        String b2bValue = b2bPrice.length() == 0 ? params.getB2bSaleText() : b2bPrice;
        // 384 fills PriceInfoRow's modifier slot (mask 896), so it does not compare the modifier
        // and only checks the label and value.
        PriceInfoRow(StringResources_androidKt.stringResource(2132019024, composer, 0), b2bValue,
            ComposeJava.padding(companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F), composer, 384, 0);
      }
      composer.endReplaceGroup();
      composer.startReplaceGroup(1997083529);
      // Shown only for a non-empty B2C price, whereas the common price in the header row is always
      // shown.
      if (params.getB2cPrice().length() > 0) {
        PriceInfoRow(StringResources_androidKt.stringResource(2132019025, composer, 0), params.getB2cPrice(),
            ComposeJava.padding(companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F), composer, 384, 0);
      }
      composer.endReplaceGroup();
      ButtonStyle buttonStyle = ButtonStyle.Fill;
      ButtonColorScheme.DarkScheme style = new ButtonColorScheme.DarkScheme();
      ButtonSize size = ButtonSize.Medium;
      String buttonText = StringResources_androidKt.stringResource(2132018521, composer, 0);
      Function0 onClick = params.getOnClick();
      // Full-width, 44 dp tall and 24 dp below the last price row, filled with the dark scheme;
      // tapping it runs the callback from Params.
      ButtonKt.Button(SizeKt.fillMaxWidth(ComposeJava.height(ComposeJava.padding(companion, 0.0F, DpKt.getDp(24),
              0.0F, 0.0F), DpKt.getDp(44)), 1.0F), buttonStyle, size, style, buttonText, null, null, false, false, null, null,
          onClick, composer, ButtonColorScheme.DarkScheme.$stable << 9 | 0x1b6, 0, 2016);
      // Closes the column node opened at the top.
      composer.endNode();
    }

    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      // Copied into a fresh local because a lambda may capture only effectively final variables,
      // and modifier2 is reassigned above.
      Modifier modifier3 = modifier2;
      scope.updateScope((restartComposer, force) -> PricesForB2BAndB2CContent$lambda$0(modifier3, params, $changed, $default, (Composer) restartComposer, (Integer) force));
    }
  }

  /**
   * Draws one line: label in secondary-coloured body text, a stretching dashed line, and the value
   * in the small title style. Slots use masks 14, 112 and 896 of $changed and bits 0, 1 and 2 of
   * $default.
   */
  private static final void PriceInfoRow(final String name, final String value, Modifier modifier, Composer $composer, final int $changed, final int $default) {
    int $dirty = $changed;
    Composer composer = $composer.startRestartGroup(-576021057);
    if (($default & 1) != 0) {
      $dirty = $changed | 6;
    } else if (($changed & 14) == 0) {
      $dirty = (composer.changed(name) ? 4 : 2) | $changed;
    }
    if (($default & 2) != 0) {
      $dirty |= 48;
    } else if (($changed & 112) == 0) {
      $dirty |= composer.changed(value) ? 32 : 16;
    }
    int modifierDefault = $default & 4;
    Modifier modifier2;
    if (modifierDefault != 0) {
      // 384 marks a defaulted modifier, and its 128 bit counts toward the skip pattern below.
      $dirty |= 384;
      modifier2 = modifier;
    } else if (($changed & 896) == 0) {
      modifier2 = modifier;
      $dirty |= composer.changed(modifier) ? 256 : 128;
    } else {
      modifier2 = modifier;
    }
    // Worked case: the caller passes 384 and name and value are unchanged, giving 2|16|384 = 402.
    // Then 402 & 731 = 146, so the body is skipped if the composer allows it; a changed name or
    // value supplies 4 or 32 in place of 2 or 16, and the test fails.
    if (($dirty & 731) == 146 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (modifierDefault != 0) {
        modifier2 = Modifier.Companion;
      }
      Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(modifier2, 1.0F);
      Alignment.Companion alignment = Alignment.Companion;
      Alignment.Vertical bottom = alignment.getBottom();
      // Bottom alignment makes label, dashes and value share a bottom line, even though they use
      // different text styles.
      MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), bottom, composer, 48);
      int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierFillMaxWidth);
      ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
      Function0 constructor = uiNode.getConstructor();
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      Composer composer2 = composer;
      ComposeJava.set(composer2, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
      ComposeJava.set(composer2, localMap, uiNode.getSetResolvedCompositionLocals());
      ComposeJava.set(composer2, compoundKeyHash, uiNode.getSetCompositeKeyHash());
      ComposeJava.reconcile(composer2, uiNode.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(composer2, materialized, uiNode.getSetModifier());
      RowScope rowScope = RowScopeInstance.INSTANCE;
      TextStyle nameStyle = AppTypography.Body.INSTANCE.getRegular();
      AppColors appColors = AppColors.INSTANCE;
      ComposeJava.Text(name, null, appColors.getSecondaryText(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
              false, 0, 0, null, nameStyle, composer, $dirty & 14, 0, 131066);
      // Starts from a plain Modifier, unlike the header row; weight 1 with fill still stretches
      // the dashes across the gap between label and value.
      Modifier weighted = rowScope.weight(Modifier.Companion, 1.0f, true);
      float horizontalPadding = 4;
      DashedDivider(rowScope.align(ComposeJava.padding(weighted, DpKt.getDp(horizontalPadding), 0.0F,
              DpKt.getDp(horizontalPadding), DpKt.getDp(5)),
          alignment.getBottom()), composer, 0, 0);
      TextStyle valueStyle = AppTypography.Title.INSTANCE.getSmall();
      // Shifting by 3 moves the value's bits from mask 112 into Text's first slot, for example 16
      // >> 3 = 2 and 32 >> 3 = 4.
      ComposeJava.Text(value, null, appColors.getPrimaryText(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
              false, 0, 0, null, valueStyle, composer, ($dirty >> 3) & 14, 0, 131066);
      composer.endNode();
    }

    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      Modifier modifier3 = modifier2;
      scope.updateScope((restartComposer, force) -> PriceInfoRow$lambda$0(name, value, modifier3, $changed, $default, (Composer) restartComposer, (Integer) force));
    }
  }

  /**
   * Restart entry: ORs bit 0 into $changed before updateChangedFlags; bit 0 lies inside the skip
   * mask 731.
   */
  private static final Unit PriceInfoRow$lambda$0(String name, String value, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
    PriceInfoRow(name, value, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
    return Unit.INSTANCE;
  }

  private static final void DashedDivider(Modifier modifier, Composer $composer, final int $changed, final int $default) {
    Composer it = $composer.startRestartGroup(89963778);
    int modifierDefault = $default & 1;
    // Same slot scheme in one expression: 6 when defaulted, 4 or 2 from Composer.changed when the
    // slot is empty, otherwise the caller's bits unchanged.
    int $dirty = modifierDefault != 0 ? $changed | 6 : ($changed & 14) == 0 ? (it.changed(modifier) ? 4 : 2) | $changed : $changed;
    // Mask 11 covers bits 0, 1 and 3, so an unchanged, passed modifier gives 2 and the body is
    // skipped.
    if (($dirty & 11) == 2 && it.getSkipping()) {
      it.skipToGroupEnd();
    } else {
      if (modifierDefault != 0) {
        modifier = Modifier.Companion;
      }
      // Alternating 5 px dashes and 5 px gaps, starting at phase 0.
      PathEffect dashEffect = PathEffect.Companion.dashPathEffect(new float[]{5.0f, 5.0f}, 0.0f);
      // The canvas is fixed at 1 dp tall, and its width comes entirely from the caller's modifier.
      CanvasKt.Canvas(ComposeJava.height(modifier, DpKt.getDp(1)), drawScope -> DashedDivider$lambda$1(dashEffect,
              (DrawScope) drawScope), it, 0);
    }
    ScopeUpdateScope scope = it.endRestartGroup();
    if (scope != null) {
      Modifier modifier2 = modifier;
      scope.updateScope((restartComposer, force) -> DashedDivider$lambda$2(modifier2, $changed, $default, (Composer) restartComposer, (Integer) force));
    }
  }

  // Draws a dashed line along the top edge, across the full canvas width
  private static final Unit DashedDivider$lambda$1(PathEffect dashEffect, DrawScope drawScope) {
    // Each offset packs x into the high 32 bits and y into the low 32. The end x is the high half
    // of the canvas size, and y stays 0 for both points.
    ComposeJava.drawLine(drawScope, AppColors.INSTANCE.getDivider(),
        OffsetKt.Offset(0.0f, 0.0f),
        OffsetKt.Offset(Float.intBitsToFloat((int) (ComposeJava.getSize(drawScope) >> 32)), 0.0f), dashEffect);
    return Unit.INSTANCE;
  }

  /**
   * Restart entry: ORs bit 0 into $changed before updateChangedFlags; bit 0 lies inside the skip
   * mask 11.
   */
  private static final Unit DashedDivider$lambda$2(Modifier $modifier, int $changed, int $default, Composer $composer, int $force) {
    DashedDivider($modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
    return Unit.INSTANCE;
  }

  /**
   * Restart entry: ORs bit 0 into $changed before updateChangedFlags; bit 0 lies inside the skip
   * mask 91.
   */
  private static final Unit PricesForB2BAndB2CContent$lambda$0(Modifier modifier, PricesForB2BAndB2CBottomDialog.Params params, int $changed, int $default, Composer $composer, int $force) {
    PricesForB2BAndB2CContent(modifier, params, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
    return Unit.INSTANCE;
  }
}
