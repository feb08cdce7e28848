package app.spay;

import kotlin.coroutines.Continuation;

import spay.sdk.domain.model.request.BindingSessionIdRequestBody;
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.PayBindingOtpRequestBody;
import spay.sdk.domain.model.request.PayOnlineRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.request.SessionIdRequestBody;
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

/**
 * Each call follows the Kotlin suspend convention: the Continuation resumes the caller, and the
 * Object returned is either the result or the coroutine-suspended marker.
 */
public interface PaymentApi {
  Object authorizeSdk(SdkAuthRequestBody requestBody, Continuation template);

  Object createPaymentOrder(PaymentOrderRequestBody requestBody, Continuation template);

  Object getPaymentToken(PaymentTokenRequestBody requestBody, Continuation template);

  /**
   * Unlike the other calls, this one takes a TokenRequestContinuation instead of a plain
   * Continuation.
   */
  Object getPaymentTokenWithFraud(PaymentTokenRequestBody requestBody, TokenRequestContinuation callback);

  Object createOtp(CreateOtpSdkRequestBody requestBody, Continuation template);

  Object getSessionStatus(SessionIdRequestBody requestBody, Continuation template);

  Object confirmOtp(ConfirmOtpRequestBody requestBody, Continuation template);

  Object fetchBnplPaymentPlan(PaymentBnplPlanRequestBody requestBody, Continuation template);

  /**
   * getListOfCards and getCardsList take the same body type, as do fetchBnplPaymentPlan and
   * getBnplPlan.
   */
  Object getListOfCards(ListOfCardsRequestBody requestBody, Continuation template);

  Object createBindingOtp(CreateBindingOtpRequestBody requestBody, Continuation template);

  Object getBindingStatus(BindingSessionIdRequestBody requestBody, Continuation template);

  Object confirmBindingOtp(ConfirmBindingOtpRequestBody requestBody, Continuation template);

  Object getCardsList(ListOfCardsRequestBody requestBody, Continuation template);

  Object payOnline(PayOnlineRequestBody requestBody, Continuation template);

  Object getSpasiboBonuses(SpasiboBonusesRequestBody requestBody, Continuation template);

  /**
   * This is the only call that takes no request body.
   */
  Object getSdkSession(Continuation template);

  Object payBindingOtp(PayBindingOtpRequestBody requestBody, Continuation template);

  Object getBnplPlan(PaymentBnplPlanRequestBody requestBody, Continuation template);
}
