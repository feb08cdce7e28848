package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import i9.s_2;

import java.util.Collection;

import ru.cynetro.vseinstrumenti.data.model.PostpayContract;
import ru.cynetro.vseinstrumenti.data.model.PostpayPayment;

import v9.a_2;
import v9.l_2;

import units.i_2;

public abstract class PostpayContractKt {
   /**
    * Lays out a column with the contract card, followed by the payment day group only when the
    * contract has payments. Bit 1 of i selects the default modifier and bit 4 a no-op handler.
    */
   public static final void PostpayContractContent(Modifier modifier, final PostpayContract contract, l_2 onEvent, Composer $composer, int $changed, int i) {
      Composer composer = $composer.j(-197127232);
      Modifier appliedModifier = (i & 1) != 0 ? Modifier.v1 : modifier;
      l_2 eventHandler = (i & 4) != 0 ? action -> s_2.a : onEvent;
      Collection<PostpayPayment> payments = contract.getPayments();
      // A null payment list counts as empty, so PaymentDayGroup is never called with null or with
      // an empty list.
      boolean paymentsEmpty = payments == null || payments.isEmpty();
      // Larger gap under the contract card when a payment schedule follows it
      float bottomPadding = i_2.h(paymentsEmpty ? (float) 4 : (float) 12);
      MeasurePolicy measurePolicy = C_2.a(Arrangement.a.j(), Alignment.a.k(), composer, 0);
      int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
      M_2 localMap = composer.s();
      Modifier materialized = ComposedModifierKt.f(composer, appliedModifier);
      ComposeUiNode.Companion node = ComposeUiNode.z1;
      a_2 factory = node.b();
      if (composer.l() == null) {
         androidx.compose.runtime.m_2.d();
      }

      composer.H();
      if (composer.g()) {
         composer.M(factory);
      } else {
         composer.t();
      }

      Composer updater = k2.b(composer);
      k2.f(updater, measurePolicy, node.f());
      k2.f(updater, localMap, node.h());
      k2.c(updater, hashCode, node.c());
      k2.d(updater, node.a());
      k2.f(updater, materialized, node.g());
      ColumnScopeInstance columnScope = ColumnScopeInstance.a;
      Modifier.a_2 companion = Modifier.v1;
      // The card gets only bottom padding: 4 with no payments and 12 when the payment group
      // follows.
      PostpayComposablesKt.ContractCard(PaddingKt.r(companion, 0.0F, 0.0F, 0.0F, bottomPadding, 7, null), contract, eventHandler, composer, 0x40 | $changed & 896, 0);
      composer.X(-550614694);
      if (!paymentsEmpty) {
         // The payment group receives the debt flag, next payment day and due date along with the
         // payments, plus a bottom padding of 4.
         PostpayComposablesKt.PaymentDayGroup(PaddingKt.r(companion, 0.0F, 0.0F, 0.0F, i_2.h(4), 7, null), contract.getHasDebt(), contract.getNextPaymentDay(), contract.getDueDate(), contract.getPayments(), eventHandler, composer, 36870 | $changed << 9 & 458752, 0);
      }

      composer.R();
      composer.w();
      A1_2 scope = composer.m();
      if (scope != null) {
         scope.a((restartComposer, force) -> {
            PostpayContractContent(appliedModifier, contract, eventHandler, (Composer) restartComposer, f1_2.a($changed | 1), i);
            return s_2.a;
         });
      }

   }
}
