/*
 * Drives the payment-type screen: the fragment reports user actions here and observes one-shot
 * Event LiveData for what to do next. paymentStatus carries the LoadState of the create-payment
 * request. A PaymentButton set beforehand supplies the order id, amount, email, hash and from
 * values. createPayment stores the TokenizationResult, builds a CreatePaymentRequest from it and
 * the button, and runs it through OrdersRepository as a LifecycleSingleTask paired with
 * paymentStatus. The stored tokenization result later decides the method type sent by
 * onPaymentMethodSelected and the flag set by updatePayment, so both fall back to defaults until
 * createPayment has run.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import kotlin.NoWhenBranchMatchedException;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.model.Payment;
import ru.cynetro.vseinstrumenti.data.model.PaymentButton;
import ru.cynetro.vseinstrumenti.data.model.PaymentItem;
import ru.cynetro.vseinstrumenti.data.model.User;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.request.CreatePaymentRequest;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.evtatia.sdk.kassa.payments.TokenizationResult;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

public final class SelectPaymentTypeViewModel extends BaseViewModel {
   private final OrdersRepository ordersRepository;
   private final PreferenceStorage preferenceStorage;
   private final LocalDataSource database;
   /**
    * LoadState of the latest createPayment request; onCheckoutRequested reads it to tell whether a
    * payment is in flight.
    */
   private final MutableLiveData paymentStatus;
   private final MutableLiveData bankCardEvent;
   private final MutableLiveData paymentUrlEvent;
   private final MutableLiveData evtatiaEvent;
   private final MutableLiveData closeEvent;
   private final MutableLiveData paymentMethodTypeEvent;
   private final MutableLiveData checkoutCompletedEvent;
   private final MutableLiveData loadingState;
   private final MutableLiveData newCardEvent;
   /**
    * Set through setPaymentButton before createPayment; while it is null, every request field
    * takes its fallback value.
    */
   private PaymentButton paymentButton;
   /**
    * Written only by createPayment and null until then.
    */
   private TokenizationResult tokenizationResult;
   private LifecycleSingleTask paymentJob;

   public SelectPaymentTypeViewModel(OrdersRepository ordersRepository, PreferenceStorage preferenceStorage, LocalDataSource database) {
      this.ordersRepository = ordersRepository;
      this.preferenceStorage = preferenceStorage;
      this.database = database;
      this.paymentStatus = new MutableLiveData();
      this.bankCardEvent = new MutableLiveData();
      this.paymentUrlEvent = new MutableLiveData();
      this.evtatiaEvent = new MutableLiveData();
      this.closeEvent = new MutableLiveData();
      this.paymentMethodTypeEvent = new MutableLiveData();
      this.checkoutCompletedEvent = new MutableLiveData();
      this.loadingState = new MutableLiveData();
      this.newCardEvent = new MutableLiveData();
   }

   // Falls back to loading = false when bit 0 of the mask is set.
   public static void setLoadingWithDefaults$default(SelectPaymentTypeViewModel viewModel, boolean loading, int mask, Object marker) {
      if ((mask & 1) != 0) {
         loading = false;
      }

      viewModel.setLoading(loading);
   }

   public final TokenizationResult getTokenizationResult() {
      return this.tokenizationResult;
   }

   public final MutableLiveData<Event<Object>> getBankCardEvent() {
      return this.bankCardEvent;
   }

   public final MutableLiveData<Event<Object>> getCloseEvent() {
      return this.closeEvent;
   }

   public final MutableLiveData<Event<kotlin.Pair<String, PaymentMethodType>>> getPaymentMethodTypeEvent() {
      return this.paymentMethodTypeEvent;
   }

   public final MutableLiveData<Event<Object>> getCheckoutCompletedEvent() {
      return this.checkoutCompletedEvent;
   }

   public final MutableLiveData<Event<Boolean>> getLoadingState() {
      return this.loadingState;
   }

   public final MutableLiveData<Event<Object>> getNewCardEvent() {
      return this.newCardEvent;
   }

   public final MutableLiveData<Event<String>> getPaymentUrlEvent() {
      return this.paymentUrlEvent;
   }

   public final MutableLiveData<Event<Object>> getEvtatiaEvent() {
      return this.evtatiaEvent;
   }

   public final MutableLiveData<LoadState<Payment>> getPaymentStatus() {
      return this.paymentStatus;
   }

   public final String getUserPhone() {
      // Reads the user LiveData's current value without observing it, so the result reflects
      // whatever user is cached at call time; no user, or a user without a phone, gives an empty
      // string.
      User user = (User)this.database.getUserLiveData().getValue();
      if (user != null) {
         String phone = user.getPhone();
         if (phone != null) {
            return phone;
         }
      }

      return "";
   }

   public final void onCheckoutRequested() {
      // While paymentStatus holds Loading, a new-card event is sent; any other state, including no
      // value yet, sends the bank-card event.
      if (!(this.paymentStatus.getValue() instanceof LoadState.Loading)) {
         this.fireOneShotEvent(this.bankCardEvent, null);
      } else {
         this.fireOneShotEvent(this.newCardEvent, null);
      }

   }

   public final void onCloseRequested() {
      this.fireOneShotEvent(this.closeEvent, null);
   }

   public final void onPaymentMethodSelected(String value) {
      TokenizationResult result = this.tokenizationResult;
      // Before createPayment there is no result, so BANK_CARD is used; afterwards the tokenized
      // method type is used, still falling back to BANK_CARD if that is null.
      PaymentMethodType methodType = null;
      if (result != null) {
         methodType = result.getPaymentMethodType();
      }

      PaymentMethodType selectedType = methodType;
      if (methodType == null) {
         selectedType = PaymentMethodType.BANK_CARD;
      }

      // Sends the pair (value, type); for example, onPaymentMethodSelected("x") before any
      // tokenization sends ("x", BANK_CARD).
      this.fireOneShotEvent(this.paymentMethodTypeEvent, TuplesKt.to(value, selectedType));
   }

   public final void onPaymentItemSelected(PaymentItem item) {
      PaymentItem.PaymentType paymentType;
      if (item != null) {
         paymentType = item.getPaymentType();
      } else {
         paymentType = null;
      }

      // A null item, or an item whose payment type is null, is ignored and fires no event.
      if (paymentType == null) {
         return;
      }

      switch(paymentType) {
      case WEB:
         String paymentUrl = item.getPaymentUrl();
         // A WEB item without a payment URL fires nothing.
         if (paymentUrl != null) {
            this.fireOneShotEvent(this.paymentUrlEvent, paymentUrl);
         }
         return;
      case EVTATIA:
         this.fireOneShotEvent(this.evtatiaEvent, null);
         return;
      // Any type other than WEB or EVTATIA throws here, so a new payment type needs its own case.
      default:
         throw new NoWhenBranchMatchedException();
      }
   }

   public final void onCheckoutCompleted() {
      this.fireOneShotEvent(this.checkoutCompletedEvent, null);
   }

   public final void setLoading(boolean loading) {
      // Goes out as a one-shot event rather than as lasting state, matching the Event<Boolean>
      // type exposed by getLoadingState.
      this.fireOneShotEvent(this.loadingState, loading);
   }

   /**
    * The payment was confirmed in the confirmation step: the screen finishes as after a payment
    * that needs no confirmation (Sber payments are told apart by the tokenized method type).
    */
   public final void updatePayment() {
      TokenizationResult result = this.tokenizationResult;
      // The flag becomes true only when the stored tokenization used PaymentMethodType.SBERBANK;
      // with no result yet, or any other method, it is false.
      this.setLoading(result != null && result.getPaymentMethodType() == PaymentMethodType.SBERBANK);
   }

   public final void setPaymentButton(PaymentButton paymentButton) {
      this.paymentButton = paymentButton;
   }

   public final void createPayment(TokenizationResult tokenizationResult) {
      // Stored before the request is built, so onPaymentMethodSelected and updatePayment see this
      // result even if the request later fails.
      this.tokenizationResult = tokenizationResult;
      PaymentButton button = this.paymentButton;
      String orderId;
      // A missing button or order id sends an empty order id instead of failing.
      if (button == null || (orderId = button.getOrderId()) == null) {
         orderId = "";
      }

      // tokenizationResult must be non-null, since getPaymentToken is called on it directly.
      String paymentToken = tokenizationResult.getPaymentToken();
      button = this.paymentButton;
      int amount;
      // No button gives amount 0; email, unlike the string fields around it, stays null when the
      // button is missing.
      if (button != null) {
         amount = button.getAmount();
      } else {
         amount = 0;
      }

      button = this.paymentButton;
      String email;
      if (button != null) {
         email = button.getEmail();
      } else {
         email = null;
      }

      button = this.paymentButton;
      String hash;
      // Hash and from fall back to an empty string, as the order id does.
      if (button == null || (hash = button.getHash()) == null) {
         hash = "";
      }

      button = this.paymentButton;
      String from;
      if (button == null || (from = button.getFrom()) == null) {
         from = "";
      }

      // Arguments go in the order token, order id, amount, email, from, hash.
      CreatePaymentRequest request = new CreatePaymentRequest(paymentToken, orderId, amount, email, from, hash);
      Single single = this.ordersRepository.createPayment(request);
      // Pairing the Single with paymentStatus is what links this request to the state that
      // onCheckoutRequested checks for Loading.
      LifecycleSingleTask task = new LifecycleSingleTask(new kotlin.Pair(single, this.paymentStatus));
      this.paymentJob = task;
      this.trackDisposable(task);
   }
}
