/*
 * Validates login or registration input and starts the matching server request. Phone entry is
 * checked and sent by sendAuthCode; email entry goes through submitInput, which stores the trimmed
 * text and then, depending on useEmailFlow, either sends an email code or checks whether the email
 * exists. Each outcome, whether a local validation failure or a request, lands in one of four
 * LiveData fields wrapped in Event, and each request is kept as a SingleRequestSubscription so
 * resetState can dispose it. useEmailFlow stays false until updateEmailFlow runs, so it must be
 * called before submitInput for the remote config switch to apply.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg;

import io.reactivex.Single;

import app.searchhistory.SearchHistoryViewModel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.BadDataException;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LoadState;
import app.mvvm.SingleRequestSubscription;

public final class AuthOrRegViewModel extends SearchHistoryViewModel {
   private final RemoteConfigManager remoteConfigManager;
   /**
    * These LiveData fields are raw, but the getters expose them with element types, so anything
    * set here has to match the type its getter declares.
    */
   private final MutableLiveData phoneErrorLiveData;
   private final MutableLiveData resetLiveData;
   private final MutableLiveData sendCodeErrorLiveData;
   private final MutableLiveData emailErrorLiveData;
   private SingleRequestSubscription loginDisposable;
   private SingleRequestSubscription emailCodeDisposable;
   private SingleRequestSubscription sendCodeDisposable;
   /**
    * The last email that passed submitInput, trimmed; it starts empty and is the value both
    * request helpers send.
    */
   private String trimmedInput;
   private boolean useEmailFlow;
   private Job sendCodeJob;
   private Job resendJob;

   public AuthOrRegViewModel(RemoteConfigManager remoteConfigManager, PreferenceStorage preferenceStorage, AuthRepository authRepository, UserRepository productRepository, LocalDataSource localDataSource) {
      super(preferenceStorage, authRepository, productRepository, localDataSource);
      this.remoteConfigManager = remoteConfigManager;
      this.phoneErrorLiveData = new MutableLiveData();
      this.resetLiveData = new MutableLiveData();
      this.sendCodeErrorLiveData = new MutableLiveData();
      this.emailErrorLiveData = new MutableLiveData();
      this.trimmedInput = "";
   }

   /**
    * Asks getProductRepository whether the stored email exists and pairs that request with
    * phoneErrorLiveData.
    */
   private void requestPhoneCode() {
      Single single = this.getProductRepository()
         .checkExistenceEmail(this.trimmedInput);
      this.loginDisposable = new SingleRequestSubscription(
              new Pair(single, phoneErrorLiveData), false);
      trackDisposable(loginDisposable);
   }

   /**
    * Sends an email auth code to the stored trimmed input with the flag argument fixed to false,
    * pairing the request with emailErrorLiveData.
    */
   private void requestEmailCode() {
      Single single = this.getHistoryRepository().sendEmailAuthCode(this.trimmedInput, Boolean.FALSE);
      this.emailCodeDisposable = new SingleRequestSubscription(new Pair(single, emailErrorLiveData), false);
      trackDisposable(emailCodeDisposable);
   }

   /**
    * Supplies a default mode when bit 2 of mask is set: mask 2 or 3 sends with
    * SendAuthCodeMode.AUTO, and mask 0 or 1 keeps the mode passed in. All other bits and the last
    * argument are ignored.
    */
   public static void sendAuthCodeWithDefaults(AuthOrRegViewModel viewModel, String input, SendAuthCodeMode mode, int mask, Object unused) {
      if ((mask & 2) != 0) {
         mode = SendAuthCodeMode.AUTO;
      }

      viewModel.sendAuthCode(input, mode);
   }

   /**
    * Posts at most one code to sendCodeErrorLiveData and posts nothing when the number passes. An
    * empty string gives -101. An all-digit string needs exactly 11 digits, so "9123456789" gives
    * -102 while "89123456789" passes. Input with any other character must satisfy isTenDigitPhone
    * with true as its second argument.
    */
   public final void validatePhoneNumber(String number) {
      ArrayList errors = new ArrayList();
      if (number.length() == 0) {
         errors.add(-101);
      } else if (TextUtils.isDigitsOnly(number)) {
         if (number.length() != 11) {
            errors.add(-102);
         }
      } else if (!StringExtKt.isTenDigitPhone(number, true)) {
         errors.add(-102);
      }

      if (!errors.isEmpty()) {
         this.sendCodeErrorLiveData.setValue(
                 new Event(LoadState.Factory.error(
                         new BadDataException(Errors.Companion.createCustomErrors(errors))
                 ))
         );
      }
   }

   public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Object>> getResetLiveData() {
      return this.resetLiveData;
   }

   public final String getTrimmedInput() {
      return this.trimmedInput;
   }

   public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<LoadState<ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse>>> getPhoneErrorLiveData() {
      return this.phoneErrorLiveData;
   }

   public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<LoadState<ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse>>> getEmailErrorLiveData() {
      return this.emailErrorLiveData;
   }

   public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<LoadState<ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse>>> getSendCodeErrorLiveData() {
      return this.sendCodeErrorLiveData;
   }

   public final Job getSendCodeJob() {
      return this.sendCodeJob;
   }

   public final Job getResendJob() {
      return this.resendJob;
   }

   /**
    * sendCodeJob and resendJob are left untouched; resetLiveData observers hear of the reset only
    * after all three disposals.
    */
   public final void resetState() {
      // Disposes sendCodeDisposable, loginDisposable and emailCodeDisposable.
      SingleRequestSubscription subscription = this.sendCodeDisposable;
      if (subscription != null) {
         subscription.dispose();
      }

      subscription = this.loginDisposable;
      if (subscription != null) {
         subscription.dispose();
      }

      subscription = this.emailCodeDisposable;
      if (subscription != null) {
         subscription.dispose();
      }

      this.fireOneShotEvent(this.resetLiveData, null);
   }

   /**
    * Runs the same checks as validatePhoneNumber. Only when they pass is the phone normalised and
    * sent with mode and a null second argument, using sendCodeErrorLiveData as the target, so the
    * request result and a validation failure arrive on the same LiveData.
    */
   public final void sendAuthCode(
           String input,
           SendAuthCodeMode mode) {

      ArrayList<Integer> errors = new ArrayList();
      if (input.length() == 0) {
         errors.add(-101);
      } else if (TextUtils.isDigitsOnly(input)) {
         if (input.length() != 11) {
            errors.add(-102);
         }
      } else if (!StringExtKt.isTenDigitPhone(input, true)) {
         errors.add(-102);
      }

      if (errors.isEmpty()) {
         Single single = this.getHistoryRepository().sendPhoneAuthCode(
                 StringExtKt.getNormalizedPhone(input),
                 null,
                 mode
         );
         this.sendCodeDisposable = new SingleRequestSubscription(
                 new Pair(single, this.sendCodeErrorLiveData), false);
         trackDisposable(sendCodeDisposable);
      } else {
         this.sendCodeErrorLiveData.setValue(
                 new Event(
                         LoadState.Factory.error(
                                 new BadDataException(
                                         Errors.Companion.createCustomErrors(errors))
                         )
                 )
         );
      }
   }

   /**
    * Copies the remote config flag at call time; later config changes take effect only when this
    * runs again.
    */
   public final void updateEmailFlow() {
      this.useEmailFlow = this.remoteConfigManager.isTwoFaEmailEnabled();
   }

   /**
    * The jobs are only stored and returned for the caller; nothing in this class starts or cancels
    * them.
    */
   public final void setSendCodeJob(Job sendCodeJob) {
      this.sendCodeJob = sendCodeJob;
   }

   public final void setResendJob(Job resendJob) {
      this.resendJob = resendJob;
   }

   /**
    * Uses the same email checks as submitInput: an empty string gives -10, and a non-empty string
    * rejected by isValidEmail gives -12. Unlike submitInput, errors always go to
    * phoneErrorLiveData whatever useEmailFlow holds, and on success nothing is posted or stored.
    */
   public final void validateRawInput(String input) {
      List<Integer> issues = new ArrayList();
      if (input.length() == 0) {
         issues.add(-10);
      } else if (!StringExtKt.isValidEmail(input)) {
         issues.add(-12);
      }

      if (!issues.isEmpty()) {
         MutableLiveData target = this.phoneErrorLiveData;
         target.setValue(
                 new Event(
                         LoadState.Factory.error(
                                 new BadDataException(
                                         Errors.Companion.createCustomErrors(issues))
                         )
                 )
         );
      }
   }

   public final void submitInput(String input) {
      List<Integer> issues = new ArrayList();
      if (input.length() == 0) {
         issues.add(-10);
      } else if (!StringExtKt.isValidEmail(input)) {
         issues.add(-12);
      }

      if (issues.isEmpty()) {
         // Validation ran on the untrimmed text, so surrounding spaces are stripped only after
         // isValidEmail has accepted them; the trimmed value replaces trimmedInput before either
         // request reads it.
         String trimmed = StringsKt.trim(input).toString();
         this.trimmedInput = trimmed;
         if (this.useEmailFlow) {
            this.requestEmailCode();
         } else {
            this.requestPhoneCode();
         }
      } else {
         BadDataException error =
                 new BadDataException(
                         Errors.Companion.createCustomErrors(issues)
                 );
         MutableLiveData target;
         // The error goes to the LiveData of the flow that would have handled the request:
         // emailErrorLiveData when useEmailFlow is set, phoneErrorLiveData otherwise.
         if (this.useEmailFlow) {
            target = this.emailErrorLiveData;
         } else {
            target = this.phoneErrorLiveData;
         }

         target.setValue(new Event(LoadState.Factory.error(error)));
      }
   }
}
