/*
 * Turns effects from the payment flow into screen state on a view-model holder. Most branches do
 * one of two things: they pass a stage to setStatus, or they call restoreState with a copy of the
 * current state in which stage and hasErrorStage are replaced. OTP confirm and create results go
 * through handleResult. The ToolInfo branch fills missing tool data from cachedToolInfo. It then
 * either starts OTP creation, at most once per request, or picks a pay-order action from the pay
 * strategy. Several branches cast paymentState to OrderScreenViewModel and change its fields
 * directly, so that cast must hold wherever those effects arrive.
 */
package app.spay

import spay.sdk.domain.model.DeprecatedPaymentMethod
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Receives effects through handleEffect. viewModel holds the screen state, paymentState is the
 * payment component, and analytics records token-revocation outcomes.
 */
class EffectHandler(
    val viewModel: ViewModelStateHolder,
    val paymentState: SdkComponent,
    val analytics: AnalyticsInteractor,
) : EventChannel {
    // Last complete tool info, used as a fallback when a later event leaves fields empty.
    var cachedToolInfo: ToolInfo? = null

    /**
     * Maps an OTP result to a stage and an error flag. Both when expressions have no else branch,
     * so any new result type must be added to each of them or the code will not compile.
     */
    fun handleResult(result: ConfirmWrongCodeParams, timerTime: Long) {
        // The state is copied from viewModel.state.value at call time, so every field except stage
        // and hasErrorStage carries over. Each OTP-input case builds the same OneTimePasswordState
        // with the result itself and the given timerTime. The error cases share one generic
        // message instead.
        viewModel.restoreState(
            state = viewModel.state.value.copy(
                stage = when (result) {
                    is PhoneConfirmSuccess -> OneTimePasswordState(
                        state = result,
                        timerTime = timerTime,
                    )

                    is ConfirmWrongCode,
                    is ConfirmRetry,
                    is ConfirmAttemptsExhausted,
                        -> OneTimePasswordState(
                        state = result,
                        timerTime = timerTime,
                    )

                    is ConfirmCancelled,
                    is ConfirmFailed,
                    is ConfirmUnknown,
                    is CreateOtpTimeoutError,
                    is CreateOtpOrderNotFoundError,
                    is OtpWrongBundleState,
                        -> ErrorDescription(
                        msg = "Системная или внутренняя ошибка",
                    )

                    is ConfirmCodeSent -> OneTimePasswordState(
                        state = result,
                        timerTime = timerTime,
                    )

                    is OtpSent -> {
                        OneTimePasswordState(
                            state = result,
                            timerTime = timerTime,
                        )
                    }

                    is InternalError,
                    is ServerError,
                        -> ErrorDescription(msg = "Системная или внутренняя ошибка")


                },
                hasErrorStage = when (result) {
                    is PhoneConfirmSuccess -> false
                    is ConfirmWrongCode,
                    is ConfirmRetry,
                    is ConfirmAttemptsExhausted,
                        -> true

                    is ConfirmCancelled,
                    is ConfirmFailed,
                    is ConfirmUnknown,
                    is CreateOtpTimeoutError,
                    is InternalError,
                    is ServerError,
                    is CreateOtpOrderNotFoundError,
                    is OtpWrongBundleState,
                        -> true

                    is ConfirmCodeSent -> false
                    is OtpSent -> {
                        true
                    }
                },
            ),
        )
    }

    /**
     * Dispatches one effect. The state is read at the moment each branch runs, so two effects
     * handled in a row each see the stage the other left behind.
     */
    override fun handleEffect(effect: AbstractStub) {
        // The when is a statement, so an effect that matches no branch changes nothing.
        when (effect) {
            is PendingEvent -> {
                viewModel.setStatus(PendingState.INSTANCE)
            }

            is ScreenStageEvent -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = ScreenStage(
                        isLoading = effect.isLoading,
                        opacity = effect.opacity,
                    ),
                    hasErrorStage = false,
                ),
            )

            is ScreenModeEvent -> {
                // The event's result is passed on as dropSelectedCardForBnpl together with the
                // screen mode.
                viewModel.setStatus(
                    OrderScreenData(
                        mode = effect.screenMode,
                        dropSelectedCardForBnpl = effect.result,
                    ),
                )
            }

            is IdleEvent -> viewModel.setStatus(IdleState)
            is UriEvent -> viewModel.setStatus(OrderScreenData(mode = NoneMode, uri = effect.uri))
            is ActiveEvent -> viewModel.setStatus(ActiveStage.INSTANCE)
            is ErrorResultEvent -> {

                // The stage always wraps the whole result. Only the flag depends on the result's
                // type.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = ErrorEventState(
                            result = effect.result,
                        ),
                        hasErrorStage = when (effect.result) {
                            is SuccessResult -> {
                                // Only SuccessResult clears the flag. ErrorWithDismiss,
                                // ErrorWithReset and every other result set it.
                                false
                            }

                            is ErrorWithDismiss,
                            is ErrorWithReset,
                                -> true
                            else -> true
                        },
                    ),
                )
            }

            is ExceptionState -> {
                // Only error-type stages are applied, and always with the error flag set. Any
                // other stage in an ExceptionState is ignored.
                when (val stage = effect.exception) {
                    is ErrorDescription,
                    is NoInternetConnectionError,
                    is FailureStage,
                    is PayResultErrorEvent,
                    is FaultStage,
                    is ShowPayBonusesError,
                        -> viewModel.restoreState(
                        state = viewModel.state.value.copy(
                            stage = effect.exception,
                            hasErrorStage = true,
                        ),
                    )

                    else -> {}
                }
            }

            is ResultChannel -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = LoadingState(effect.loadingStatus),
                    hasErrorStage = false,
                ),
            )

            is HandlePayResult -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = when (effect.result) {
                        is RequestError ->
                            PayResultErrorEvent(effect.result.sPayApiError)

                        is PaySuccessState -> PaySuccessStage
                        is DefaultPayResult -> DefaultStage.INSTANCE
                    },
                    hasErrorStage = when (effect.result) {
                        is RequestError -> true
                        is PaySuccessState -> false
                        is DefaultPayResult -> false
                    },
                ),
            )

            is HandleDeviceCheckAction ->
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = when (effect.deviceCheckStatus) {
                            is DeviceCheckPassedStatus -> DeviceCheckPassed
                            is DeviceCheckFailedStatus -> {
                                // The failed parameters are kept only for a failed device check. A passed
                                // check carries nothing.
                                DeviceCheckFailed(notPassedDeviceParams = effect.deviceCheckStatus.notPassedDeviceParams)
                            }
                            else -> DeviceCheckPassed
                        },
                        hasErrorStage = when (effect.deviceCheckStatus) {
                            is DeviceCheckPassedStatus -> {
                                // A passed check, and any status that is neither passed nor
                                // failed, shows DeviceCheckPassed with the error flag cleared.
                                false
                            }

                            is DeviceCheckFailedStatus -> {
                                // A failed check is the only device-check case that sets the error
                                // flag.
                                true
                            }
                            else -> false
                        },
                    ),
                )

            is SdkAuthResponseEvent -> viewModel.setStatus(
                SdkAuthSuccess(
                    body = effect.back,
                ),
            )

            is SessionIdEvent -> viewModel.setStatus(
                SessionIdSet(
                    sessionId = effect.sessionId,
                ),
            )

            is HandleConfirmOtpResult -> {
                // The timer comes from the effect here. HandleCreateOtpSdkResultAction instead
                // passes a fixed 45 * 1000 = 45000 into the same method.
                handleResult(
                    result = effect.result,
                    timerTime = effect.timerTime,
                )
            }

            is HandleConfirmOtpError -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = ShowConfirmOtpCodeResultError(
                        sPayApiError = effect.errorResponse,
                    ),
                    hasErrorStage = true,
                ),
            )

            is ErrorStageEvent -> viewModel.setStatus(ErrorStage)
            is DeclinedEvent -> viewModel.setStatus(DeclinedState.INSTANCE)
            is ErrorTextEvent -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = ErrorDescription(
                        msg = "Не удалось пройти аутентификацию",
                    ),
                    hasErrorStage = true,
                ),
            )

            is CreateOtpErrorEvent2 -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = CreateOtpErrorEvent(effect.error),
                    hasErrorStage = true,
                ),
            )

            is HandleCreateOtpSdkResultAction -> handleResult(
                result = effect.result,
                timerTime = 45 * 1000L,
            )

            is PerformCreateOtpSdkAction -> {
                (effect.effect as Function0<*>).invoke()
            }

            is PerformAction -> (effect.action as Function0<*>).invoke()

            is ToolInfo -> {
                // The cache is refreshed only when the event carries both paymentTool and
                // isFastMode. payMethod may be cached as null. An event missing either field
                // leaves the previous cache as it was.
                if (effect.paymentTool != null && effect.isFastMode != null) {
                    cachedToolInfo = ToolInfo(
                        isOtp = effect.isOtp,
                        paymentTool = effect.paymentTool,
                        isFastMode = effect.isFastMode,
                        payMethod = effect.payMethod,
                    )
                }

                // isOtp is never filled from the cache. Each event decides OTP versus direct
                // payment on its own.
                val isOtp: Boolean = effect.isOtp
                // Example: an earlier event with tool A and isFastMode true was cached. A later
                // event with a null tool then pays with A. If the event has no tool and nothing
                // was cached, the !! throws a NullPointerException.
                val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool = effect.paymentTool ?: cachedToolInfo?.paymentTool!!
                // Same fallback as the tool. With neither the event nor the cache providing a
                // value, the !! throws.
                val isFastMode: Boolean = effect.isFastMode ?: cachedToolInfo?.isFastMode!!
                // Unlike the two fields above, a missing payMethod stays null and does not throw.
                val payMethod: PayMethodInfo? = effect.payMethod ?: cachedToolInfo?.payMethod

                // The chosen Stage is published through setStatus after the when. The double-OTP
                // case returns before that point.
                val action: Stage = when {
                    isOtp -> {
                        // The local name shadows the paymentState field. A component that is not
                        // an OrderScreenViewModel makes the cast throw ClassCastException.
                        val paymentState = paymentState as OrderScreenViewModel
                        // A second OTP pick while one is in progress publishes no action.
                        if (paymentState.isOtpRequested) {
                            // Re-enters handleEffect, which sets a CreateOtpErrorEvent stage with
                            // the error flag on. The return then skips setStatus below.
                            handleEffect(CreateOtpErrorEvent2(ErrorEntity.DoubleOtpCall))
                            return
                        }
                        // Throws before isOtpRequested is set, so nothing is marked as requested
                        // when merchant data is absent.
                        val merchantData = paymentState.merchantData ?: throw MerchantDataMissingException
                        // Set after the check above, so a pick that threw there may be made again.
                        paymentState.isOtpRequested = true
                        // The token and order id both come from the same merchantData snapshot
                        // read above.
                        val token = merchantData.authorization
                        val orderId = merchantData.orderId

                        // The selected tool's paymentId is sent as the payment token, alongside
                        // the order id and the component's current session id.
                        val requestBody = CreateOtpSdkRequestBody(
                            orderId = orderId,
                            sessionId = paymentState.getSessionId(),
                            paymentToken = tool.paymentId,
                        )
                        // Wraps the body with the authorization token for the create-OTP use case.
                        val params = CreateOtpSdkUseCaseParams(
                            authorization = token,
                            createOtpSdkRequest = requestBody,
                        )

                        // The callback keeps this handler and the resolved tool, fast mode and pay
                        // method, including any values taken from the cache. Payment can therefore
                        // go on after the OTP step without a new ToolInfo.
                        PerformCreateOtpAction(
                            request = params,
                            actionOnSuccess = OtpCallback(
                                effectHandler = this,
                                paymentTool = tool,
                                isFastMode = isFastMode,
                                payMethod = payMethod,
                            ),
                        )
                    }

                    else -> {
                        // Non-OTP payments branch on the current pay strategy. The cast has the
                        // same precondition as the OTP branch.
                        if ((paymentState as OrderScreenViewModel).payStrategyState.value is DeprecatedPaymentMethod) {
                            // The older action takes isFastMode as bnplEnabled and receives no
                            // payMethod.
                            OnPerformPayOrderAction(
                                selectedPaymentToolInfo = tool,
                                bnplEnabled = isFastMode,
                            )
                        } else {
                            // This action gets all three resolved values, and payMethod may be
                            // null.
                            PayOrderWithMethodAction(
                                tool = tool,
                                isFastMode = isFastMode,
                                payMethod = payMethod,
                            )
                        }
                    }
                }
                // The action stage is passed to setStatus, not written into the copied state.
                viewModel.setStatus(action)
            }

            is AskForFullEmissionAction -> {
                // The loading status is set first. The restoreState call right after replaces the
                // stage in the current state.
                viewModel.setStatus(LoadingState(FullEmissionLoading()))
                // Copies the state as it is after the loading status was set. Mode and auth result
                // go into the AskForFullEmission stage, with the flag cleared.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = AskForFullEmission(effect.mode, effect.authResult),
                        hasErrorStage = false,
                    ),
                )
            }

            is ErrorSystemEvent -> {
                // Uses the same generic system-error message as the error cases in handleResult.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = ErrorDescription(msg = "Системная или внутренняя ошибка"),
                        hasErrorStage = true,
                    ),
                )
            }

            is ShowUserProfileAction -> viewModel.setStatus(UserProfile(effect.mode))
            is DefaultLocaleOption -> {
                // DefaultLocaleState is stored with the error flag set, not cleared.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = DefaultLocaleState,
                        hasErrorStage = true,
                    ),
                )
            }

            is FraudMonEvent -> {
                // Each fraud result that carries a check result passes it into its mode. Paused,
                // check and review-hint results keep the flag off, and both deny kinds set it. Any
                // other result falls back to FraudMonWithoutMode with the flag off.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = FraudMonReviewOutcome(
                            fraudMonResult = when (val res = effect.result) {
                                is PausedState -> FraudMonWithoutMode
                                is FraudCheckState -> OtpReviewMode(res.fraudMonCheckResult)
                                is ReviewHintFraudResult -> FraudMonReviewHint(res.fraudMonCheckResult)
                                is DenyClientBlockFraudResult -> FraudMonDenyBlock(res.fraudMonCheckResult)
                                is DenyResult -> FraudMonDeny(res.fraudMonCheckResult)
                                else -> FraudMonWithoutMode
                            },
                        ),
                        hasErrorStage = when (val res = effect.result) {
                            is PausedState -> false
                            is FraudCheckState -> false
                            is ReviewHintFraudResult -> false
                            is DenyClientBlockFraudResult -> true
                            is DenyResult -> true
                            else -> false
                        },
                    ),
                )
            }

            is RevokeTokenResultEvent -> {
                // Both branches run the result's action. They differ only in the analytics code
                // tracked before it.
                when (effect.result) {
                    is TextInputType -> {
                        // Tracking comes before the action, so the event is recorded even if the
                        // action then throws.
                        analytics.track(
                            AnalyticsEvent(
                                name = AnalyticsCode.RS_FAIL_REVOKE_TOKEN_SDK,
                                type = ResultStatus.RS_GOOD,
                                screen = AnalyticsScreen.PROFILE_VIEW,
                            ),
                        )
                        // action() returns a function, which is then invoked here.
                        effect.result.action().invoke()
                    }

                    else -> {
                        // Every result that is not a TextInputType is tracked with the GOOD revoke
                        // code.
                        analytics.track(
                            AnalyticsEvent(
                                name = AnalyticsCode.RS_GOOD_REVOKE_TOKEN_SDK,
                                type = ResultStatus.RS_GOOD,
                                screen = AnalyticsScreen.PROFILE_VIEW,
                            ),
                        )
                        // Runs after tracking, as in the other branch.
                        effect.result.action().invoke()
                    }
                }
            }

            // Matched by equality rather than by type, so only that exact instance takes this
            // branch.
            SingletonRetryHandler.INSTANCE -> viewModel.setStatus(
                stage = EmptyStateHandler.INSTANCE,
            )

            is CancelledState -> viewModel.setStatus(CancelledStage)
            is ClearStageEvent -> {
                // Keeps the current stage and only clears the error flag.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        hasErrorStage = false,
                    ),
                )
            }

            is HelperCatalogEvent -> viewModel.setStatus(HelperCatalogState(effect.onAction))
            is BnplScenarioEvent -> {
                (paymentState as OrderScreenViewModel).helperScenario = HelperScenario.BNPL
                // The BNPL scenario is set on the component before the status goes to idle.
                viewModel.setStatus(IdleState)
            }

            is RestartEvent -> viewModel.setStatus(RestartStage)
            is SetLocalSessionIdAction -> (paymentState as OrderScreenViewModel).sessionIdState.value = effect.localSessionId
            is HiddenStateEvent -> viewModel.setStatus(HiddenState)
            is ErrorResult -> {
                // Wraps the API error as the stage and sets the error flag.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = ErrorWrapper(effect.sPayApiError),
                        hasErrorStage = true,
                    ),
                )
            }

            is ResetAndPayOnlineEvent -> {
                (paymentState as OrderScreenViewModel).resetForStep(FlowStep.ALL_RESPONSES)
                (paymentState as OrderScreenViewModel).payStrategyState.value = PayStrategy.PayOnline
                // Resets all responses and switches to online payment first. It then builds a
                // fresh FlowWrapper instead of copying the current state, so no other field of the
                // old state carries over.
                viewModel.restoreState(state = FlowWrapper(stage = RestartStage))
            }

            is FallbackState -> {
                // Moves to the secondary stage and clears the error flag.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = SecondaryState.INSTANCE,
                        hasErrorStage = false,
                    ),
                )
            }

            is PhoneNumberEvent -> viewModel.restoreState(
                state = viewModel.state.value.copy(
                    stage = WebViewAuthorizationWithPhoneNumber(
                        number = effect.authTwoPublicData,
                    ),
                    hasErrorStage = false,
                ),
            )

            is StartSdkAuthAction -> {
                // authModel becomes the stage's authorization and authMethod its merchantMetaData,
                // with the error flag cleared.
                viewModel.restoreState(
                    state = viewModel.state.value.copy(
                        stage = SdkAuthStarted(
                            authorization = effect.authModel,
                            merchantMetaData = effect.authMethod,
                        ),
                        hasErrorStage = false,
                    ),
                )
            }
        }
    }
}
