/*
 * Builds the Compose UI for one postpay contract as a top-aligned column node. Its children are
 * the contract card and, only when the contract has at least one payment, a payment day group.
 * Whether payments exist decides both if the group is emitted and how much bottom padding the card
 * gets. The function opens a restart group, emits and configures the column node, and then
 * registers a lambda that calls itself again with the same resolved arguments when the scope is
 * recomposed.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import java.util.Collection;

import ru.cynetro.vseinstrumenti.data.model.PostpayContract;
import ru.cynetro.vseinstrumenti.data.model.PostpayPayment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class PostpayContractKt {
   /**
    * Lays out a column with the contract card, followed by the payment day group only when the
    * contract has payments. Bit 1 of defaultMask selects the default modifier and bit 4 a no-op
    * handler.
    */
   public static final void PostpayContractContent(Modifier modifier, final PostpayContract contract, Function1 onEvent, Composer $composer, int $changed, int defaultMask) {
      Composer composer = $composer.startRestartGroup(-197127232);
      Modifier appliedModifier = (defaultMask & 1) != 0 ? Modifier.Companion : modifier;
      Function1 eventHandler = (defaultMask & 4) != 0 ? action -> Unit.INSTANCE : onEvent;
      Collection<PostpayPayment> payments = contract.getPayments();
      // A null payment collection counts as empty, so in both cases the payment group is left out.
      boolean paymentsEmpty = payments == null || payments.isEmpty();
      // Larger gap under the contract card when a payment schedule follows it
      float bottomPadding = DpKt.getDp(paymentsEmpty ? (float) 4 : (float) 12);
      // The column stacks children from the top with start alignment, in the order they are
      // emitted below.
      MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
              Alignment.Companion.getStart(), composer, 0);
      int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, appliedModifier);
      ComposeUiNode.Companion node = ComposeUiNode.Companion;
      Function0 factory = node.getConstructor();
      // A UI node can only be emitted when the composer has an applier; invalidApplier is called
      // to report its absence.
      if (composer.getApplier() == null) {
         androidx.compose.runtime.ComposablesKt.invalidApplier();
      }

      composer.startReusableNode();
      // On first composition a new node is built from the factory; on recomposition the existing
      // node is reused.
      if (composer.getInserting()) {
         composer.createNode(factory);
      } else {
         composer.useNode();
      }

      Composer updater = composer;
      // These calls configure the node opened above, so they must sit between startReusableNode
      // and endNode.
      ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
      ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
      ComposeJava.set(updater, hashCode, node.getSetCompositeKeyHash());
      ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(updater, materialized, node.getSetModifier());
      ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
      Modifier.Companion companion = Modifier.Companion;
      // Example: a contract with two payments gets 12 dp under its card, and the payment group
      // that follows gets 4 dp at its own bottom.
      PostpayComposablesKt.ContractCard(ComposeJava.padding(companion, 0.0F, 0.0F, 0.0F, bottomPadding), contract,
              eventHandler, composer, 0x40 | $changed & 896, 0);
      // The replace group wraps the conditional child, so adding or removing the payment group
      // does not disturb the slots of the surrounding content.
      composer.startReplaceGroup(-550614694);
      if (!paymentsEmpty) {
         // The group receives the debt flag, next payment day, due date and payments, plus the
         // same event handler as the card.
         PostpayComposablesKt.PaymentDayGroup(ComposeJava.padding(companion, 0.0F, 0.0F, 0.0F, DpKt.getDp(4)),
                 contract.getHasDebt(), contract.getNextPaymentDay(), contract.getDueDate(), contract.getPayments(), eventHandler, composer, 36870 | $changed << 9 & 458752, 0);
      }

      composer.endReplaceGroup();
      composer.endNode();
      // endRestartGroup returns null when nothing in this scope can trigger recomposition, and
      // then no restart lambda is registered.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((restartComposer, force) -> {
            // The restart call reuses the already resolved modifier and handler with the original
            // defaultMask, so the defaults resolve the same way again.
            PostpayContractContent(appliedModifier, contract, eventHandler, (Composer) restartComposer,
                    RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaultMask);
            return Unit.INSTANCE;
         });
      }

   }
}
