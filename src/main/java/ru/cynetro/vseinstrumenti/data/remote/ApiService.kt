/*
 * Declares the Retrofit HTTP interface for the store's backend. It covers authentication, catalog,
 * cart, orders, comparison, favorites, reviews, push registration and legal-entity accounts.
 * Retrofit builds the implementation at runtime. Each method's annotation supplies the verb and a
 * relative path, and most paths resolve against the base URL configured on the Retrofit instance.
 * Results come in three styles: RxJava 2 Single, suspend functions for coroutines, and raw Call
 * for blocking or callback use. Several endpoints are declared twice, once in each style, with the
 * same verb and path. Nearly every response is decoded into ResponseWrapper; the only exceptions
 * are the Call<Void> push registration and the Response-typed fingerprint call. The interface
 * holds no state of its own.
 */
package ru.cynetro.vseinstrumenti.data.remote

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.cynetro.vseinstrumenti.data.model.AddressBound
import ru.cynetro.vseinstrumenti.data.model.Addresses
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.model.CancellationSurveyResult
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.ContractorType
import ru.cynetro.vseinstrumenti.data.model.Discussions
import ru.cynetro.vseinstrumenti.data.model.DocumentsResponse
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.FastOrderSettings
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesResponse
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.FeedbackItem
import ru.cynetro.vseinstrumenti.data.model.Holiday
import ru.cynetro.vseinstrumenti.data.model.InformationMenu
import ru.cynetro.vseinstrumenti.data.model.InformationPage
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategories
import ru.cynetro.vseinstrumenti.data.model.Manufacturers
import ru.cynetro.vseinstrumenti.data.model.MyDiscussions
import ru.cynetro.vseinstrumenti.data.model.MyReviews
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderCancelRequest
import ru.cynetro.vseinstrumenti.data.model.OrderCancelResponse
import ru.cynetro.vseinstrumenti.data.model.OrderGuestStatus
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.Orders
import ru.cynetro.vseinstrumenti.data.model.Payment
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks
import ru.cynetro.vseinstrumenti.data.model.Products
import ru.cynetro.vseinstrumenti.data.model.ProductsBlocks
import ru.cynetro.vseinstrumenti.data.model.Promo
import ru.cynetro.vseinstrumenti.data.model.QuickOrderProduct
import ru.cynetro.vseinstrumenti.data.model.ReceivedCart
import ru.cynetro.vseinstrumenti.data.model.Regions
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.Reviews
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewBody
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.model.Shops
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.Suggestion
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.ViewingProducts
import ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddManufacturerToFavoriteRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddSearchHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddToCartRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddToFavoritesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AnonymousAuthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AuthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.BalanceOperationsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ChangePasswordRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckEmailCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckPhoneCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CompleteMediaUploadRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ConfirmPhoneRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CouponApplyRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CreateMediaUploadRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CreatePaymentRequest
import ru.cynetro.vseinstrumenti.data.remote.request.DefermentRequest
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogRequest
import ru.cynetro.vseinstrumenti.data.remote.request.EditGetByCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.EditProfileRequest
import ru.cynetro.vseinstrumenti.data.remote.request.EdmsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.FastOrderSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.FiltersReportRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetComparisonCollectionBody
import ru.cynetro.vseinstrumenti.data.remote.request.GetComparisonCollectionsUnauthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoritesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsIdsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetRecommendationsProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetViewHistoryProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ItemsSelectRequest
import ru.cynetro.vseinstrumenti.data.remote.request.LinkFingerprintRequest
import ru.cynetro.vseinstrumenti.data.remote.request.MigrateMindboxSdkRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ParseUrlRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PhoneSmsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PostLikeReviewRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractOperationsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductDescriptionReportRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductSpecsReportRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductsHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PushSubscribeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PushSubscribeResponse
import ru.cynetro.vseinstrumenti.data.remote.request.RateChatOperatorRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RefreshTokenRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RegistrationRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RestorePasswordRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ReviewSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendAuthCodeToEmailRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendAuthCodeToPhoneRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendPushTokenRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SetInCartRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SyncComparisonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateInCartRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateMindboxUuidRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateProductViewHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateSearchHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UserContractorRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ViewRecommendationBlockRequest
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionRequest
import ru.cynetro.vseinstrumenti.data.remote.response.ActionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AnalogsInComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AuthResponse
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceOperationsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo
import ru.cynetro.vseinstrumenti.data.remote.response.CartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartSharedUrlResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CheckCodeResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ConsumablesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CreateMediaUploadResponse
import ru.cynetro.vseinstrumenti.data.remote.response.DefermentResponse
import ru.cynetro.vseinstrumenti.data.remote.response.DeviceSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse
import ru.cynetro.vseinstrumenti.data.remote.response.GeocoderResponse
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonsListResponse
import ru.cynetro.vseinstrumenti.data.remote.response.JwtTokensResponse
import ru.cynetro.vseinstrumenti.data.remote.response.LandingAdvantagesB2BResponse
import ru.cynetro.vseinstrumenti.data.remote.response.LinkFingerprintResponse
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemResponse
import ru.cynetro.vseinstrumenti.data.remote.response.NearestRegionResponse
import ru.cynetro.vseinstrumenti.data.remote.response.NewsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceiptCodeResponse
import ru.cynetro.vseinstrumenti.data.remote.response.OrderResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ParseUrlResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PayOrderResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PhoneCheckResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractOperationsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductAlternativesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductsForReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductsHistoryResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PromoPopupResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PromocodesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewOptionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorActionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorSalesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SearchBarcodeResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SearchProductsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ServersListResponse
import ru.cynetro.vseinstrumenti.data.remote.response.StreamsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SubscriptionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.TreatmentsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.UnauthComparisonHistoryResponse
import ru.cynetro.vseinstrumenti.data.remote.response.UpdateInCartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.UploadMediaPartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ViewHistoryResponse
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeCategoriesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeChildCategoriesResponse
import ru.cynetro.vseinstrumenti.ui.landingb2b.ManagerCallRequest

interface ApiService {

    /**
     * The request object is turned into JSON by the converter registered on Retrofit. The result
     * type, AuthResponse, is shared with getUser, registration, confirmPhone, editProfile and the
     * code-login checks, so callers can handle all of them the same way.
     */
    @POST("auth/login/")
    fun auth(@Body body: AuthRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * Takes no arguments, so the user returned depends only on what the HTTP client attaches to
     * the request. Its path, user/, is also used by deleteAccount (DELETE), registration (POST)
     * and editProfile (PATCH); only the verb tells them apart.
     */
    @GET("user/")
    fun getUser(): Single<ResponseWrapper<AuthResponse>>

    /**
     * order_number is always sent. email, phone and selected_payment_id each drop out when null.
     * For example, payOrder("123") requests payment/pay-order/?order_number=123. Adding a phone of
     * "+7" sends it percent-encoded as phone=%2B7.
     */
    @GET("payment/pay-order/")
    fun payOrder(
        @Query("order_number") orderId: String,
        @Query("email") email: String? = null,
        @Query("phone") phone: String? = null,
        @Query("selected_payment_id") paymentType: String? = null
    ): Single<ResponseWrapper<PayOrderResponse>>

    /**
     * A POST whose body is the serialized CreatePaymentRequest. The decoded result is a Payment
     * model rather than a response-specific class.
     */
    @POST("payment/")
    fun createPayment(@Body body: CreatePaymentRequest): Single<ResponseWrapper<Payment>>

    @POST("auth/logout/")
    fun logout(): Single<ResponseWrapper<Session>>

    /**
     * Same path as getUser and editProfile, but with DELETE. No identifier is passed, so the
     * account affected is whichever one the request's credentials resolve to.
     */
    @DELETE("user/")
    fun deleteAccount(): Single<ResponseWrapper<Session>>

    /**
     * First step of email login. checkEmailCodeForLogin takes the code that follows, and it
     * returns an AuthResponse instead of this call's response type.
     */
    @POST("auth/send-auth-code-to-email/")
    fun sendAuthCodeToEmail(@Body body: SendAuthCodeToEmailRequest): Single<ResponseWrapper<SendAuthCodeToEmailResponse>>

    /**
     * Returns an AuthResponse on success, the same type as auth. Callers can therefore store the
     * result the same way as a password login.
     */
    @POST("auth/check-auth-email-code-for-login/")
    fun checkEmailCodeForLogin(@Body body: CheckEmailCodeRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * The email goes in the query string, so Retrofit percent-encodes characters such as "@" and
     * "+". A null argument is not possible because the type is non-null.
     */
    @GET("auth/check-existence-email/")
    fun checkExistenceEmail(@Query("email") email: String): Single<ResponseWrapper<EmailCheckResponse>>

    /**
     * Returns a Call instead of a Single. The caller must execute() it, which blocks the current
     * thread, or enqueue() it. A Call can run only once, so a retry needs clone(). The path sits
     * at the root, not under auth/.
     */
    @POST("issue-access-token/")
    fun refreshTokenSync(@Body body: RefreshTokenRequest): Call<ResponseWrapper<JwtTokensResponse>>

    /**
     * Twin of anonymousAuthSync. Both POST the same body to auth/device/ and decode a Session;
     * this one runs when the Single is subscribed.
     */
    @POST("auth/device/")
    fun anonymousAuth(@Body body: AnonymousAuthRequest): Single<ResponseWrapper<Session>>

    /**
     * Blocking or callback form of anonymousAuth. It follows the same single-execution rule as
     * every Call, so re-sending needs clone().
     */
    @POST("auth/device/")
    fun anonymousAuthSync(@Body body: AnonymousAuthRequest): Call<ResponseWrapper<Session>>

    /**
     * First step of phone login. checkPhoneCodeForLogin then exchanges the code for an
     * AuthResponse.
     */
    @POST("auth/send-auth-code-to-phone/")
    fun sendAuthCodeToPhone(@Body body: SendAuthCodeToPhoneRequest): Single<ResponseWrapper<SendAuthCodeToPhoneResponse>>

    /**
     * Mirrors checkEmailCodeForLogin, but for phone codes. It decodes the same AuthResponse.
     */
    @POST("auth/check-auth-phone-code-for-login/")
    fun checkPhoneCodeForLogin(@Body body: CheckPhoneCodeRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * Shares CheckCodeRequest with checkCodeForLogin, yet decodes a different type:
     * CheckCodeResponse here, AuthResponse there. The same request object can be sent to either
     * endpoint.
     */
    @POST("auth/check-auth-code-for-registration/")
    fun checkCodeForRegistration(@Body body: CheckCodeRequest): Single<ResponseWrapper<CheckCodeResponse>>

    /**
     * Same request type as checkCodeForRegistration, but decodes an AuthResponse. This is the type
     * the other login calls return.
     */
    @POST("auth/check-auth-code-for-login/")
    fun checkCodeForLogin(@Body body: CheckCodeRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * A POST on user/ creates the account. The same path with GET, PATCH and DELETE reads, edits
     * and deletes it.
     */
    @POST("user/")
    fun registration(@Body body: RegistrationRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * The response is an AuthResponse, so a caller can replace its cached user data with the
     * result.
     */
    @POST("user/phone-confirm/")
    fun confirmPhone(@Body body: ConfirmPhoneRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * A PATCH on user/. Which fields change depends on what the serializer writes from
     * EditProfileRequest; for example, whether null fields are emitted is up to the converter
     * configuration.
     */
    @PATCH("user/")
    fun editProfile(@Body body: EditProfileRequest): Single<ResponseWrapper<AuthResponse>>

    /**
     * Decodes the Empty model, so success or failure is all the caller learns from the wrapper.
     */
    @POST("user/password/")
    fun changePassword(@Body body: ChangePasswordRequest): Single<ResponseWrapper<Empty>>

    /**
     * Decodes Empty, like changePassword. No user data comes back.
     */
    @POST("auth/forget/")
    fun restorePassword(@Body body: RestorePasswordRequest): Single<ResponseWrapper<Empty>>

    /**
     * Both query values are non-null and always sent. getDeviceSettings("1.0", "android") requests
     * device/settings/?version_app=1.0&platform=android.
     */
    @GET("device/settings/")
    fun getDeviceSettings(
        @Query("version_app") versionApp: String,
        @Query("platform") platform: String
    ): Single<ResponseWrapper<DeviceSettingsResponse>>

    /**
     * place is always sent. ab_variant and product_id appear only when non-null, so leaving them
     * out requests blocks that are not tied to a product.
     */
    @GET("product-blocks/")
    fun getRRBlocks(
        @Query("place") placeId: String,
        @Query("ab_variant") abVariant: Long? = null,
        @Query("product_id") productId: String? = null
    ): Single<ResponseWrapper<RRBlocksResponse>>

    /**
     * The id fills the {id} segment, so getProduct("42") requests products/42/. The two optional
     * query values are appended only when non-null.
     */
    @GET("products/{id}/")
    fun getProduct(
        @Path("id") productId: String,
        @Query("recommendation_block_id") recommendationBlockId: String? = null,
        @Query("ab_new_product_quality_labels") abNewProductLabels: Long? = null
    ): Single<ResponseWrapper<ProductResponse>>

    /**
     * Coroutine twin of getProduct with identical parameters. It must be called from a coroutine,
     * and it throws HttpException on a non-2xx status instead of emitting an error.
     */
    @GET("products/{id}/")
    suspend fun getProductData(
        @Path("id") productId: String,
        @Query("recommendation_block_id") recommendationBlockId: String? = null,
        @Query("ab_new_product_quality_labels") abNewProductLabels: Long? = null
    ): ResponseWrapper<ProductResponse>

    /**
     * Declared as a POST but carries no body, so Retrofit sends an empty one. The result is
     * decoded into PromocodesResponse.
     */
    @POST("user/promocodes/")
    fun getPromocodes(): Single<ResponseWrapper<PromocodesResponse>>

    /**
     * Shares verb, path and body with returnToCart. The two differ only in the type the JSON is
     * decoded into: CartInfoResponse here, CartResponse there.
     */
    @POST("cart-items/")
    fun addToCart(@Body body: AddToCartRequest): Single<ResponseWrapper<CartInfoResponse>>

    /**
     * Coroutine twin of removeFromCart. abBestPriceV2 has no default, so every caller passes it;
     * null keeps it out of the query.
     */
    @DELETE("cart-items/{id}/")
    suspend fun removeProductFromCart(@Path("id") productId: String, @Query("abBestPriceV2") abBestPriceV2: Long?): ResponseWrapper<CartResponse>

    /**
     * DELETE on the cart item id. A non-null abBestPriceV2 is appended, so removeFromCart("7", 2)
     * requests cart-items/7/?abBestPriceV2=2.
     */
    @DELETE("cart-items/{id}/")
    fun removeFromCart(@Path("id") productId: String, @Query("abBestPriceV2") abBestPriceV2: Long?): Single<ResponseWrapper<CartResponse>>

    /**
     * Same endpoint as getCartProducts, but its default sends ab_action_button_counter=false and
     * decodes CartInfoResponse. Because the parameter is non-null Boolean, the flag always appears
     * in the URL.
     */
    @GET("cart/products/")
    fun getCartProductsOld(@Query("ab_action_button_counter") isActionButtonCounterEnabled: Boolean = false): Single<ResponseWrapper<CartInfoResponse>>

    /**
     * Same endpoint as getCartProductsOld, but the default is true and the response is decoded as
     * SummaryCartResponse. Omitting the argument therefore selects the other variant of the flag.
     */
    @GET("cart/products/")
    fun getCartProducts(@Query("ab_action_button_counter") isActionButtonCounterEnabled: Boolean = true): Single<ResponseWrapper<SummaryCartResponse>>

    /**
     * Same request as addToCart, decoded into the CartResponse type that the other cart mutations
     * return. This lets the caller refresh the whole cart from the result.
     */
    @POST("cart-items/")
    fun returnToCart(@Body body: AddToCartRequest): Single<ResponseWrapper<CartResponse>>

    /**
     * PATCH on one cart item. The id travels in the path and the new state in SetInCartRequest.
     */
    @PATCH("cart-items/{id}/")
    fun setInCart(@Path("id") productId: String, @Body body: SetInCartRequest): Single<ResponseWrapper<CartResponse>>

    /**
     * Coroutine twin of setInCart, with the same path, body and response. HTTP errors arrive as
     * HttpException.
     */
    @PATCH("cart-items/{id}/")
    suspend fun setProductInCart(@Path("id") productId: String, @Body body: SetInCartRequest): ResponseWrapper<CartResponse>

    /**
     * Unlike setInCart, this addresses cart/products/ by a product GUID instead of cart-items/ by
     * item id. It returns its own UpdateInCartResponse.
     */
    @PATCH("cart/products/{product_guid}/")
    fun updateInCart(@Path("product_guid") productGuid: String, @Body body: UpdateInCartRequest): Single<ResponseWrapper<UpdateInCartResponse>>

    /**
     * Selects cart items in bulk at the collection level. selectCartItem sends the same request
     * type for a single item.
     */
    @POST("cart-items/select/")
    fun selectCartItems(@Body body: ItemsSelectRequest): Single<ResponseWrapper<CartResponse>>

    /**
     * Reuses ItemsSelectRequest but targets one item through the path. The result is the full
     * CartResponse.
     */
    @PATCH("cart-items/{cart_item_id}/select/")
    fun selectCartItem(@Path("cart_item_id") cartItemId: String, @Body body: ItemsSelectRequest): Single<ResponseWrapper<CartResponse>>

    /**
     * A lightweight GET for the cart totals type, CartQuantityInfo. It avoids loading the full
     * cart.
     */
    @GET("cart/total/")
    fun getCartQuantity(): Single<ResponseWrapper<CartQuantityInfo>>

    /**
     * Empties the whole cart with DELETE. abBestPriceV2 is appended only when non-null and shapes
     * the CartResponse that comes back.
     */
    @DELETE("cart/")
    fun clearCart(@Query("abBestPriceV2") abBestPriceV2: Long?): Single<ResponseWrapper<CartResponse>>

    /**
     * Same pattern as clearCart, but on the unavailable/ sub-path.
     */
    @DELETE("cart/unavailable/")
    fun clearUnavailableCartItems(@Query("abBestPriceV2") abBestPriceV2: Long?): Single<ResponseWrapper<CartResponse>>

    /**
     * Applies a coupon from the request body. The response is the recalculated CartResponse.
     */
    @POST("cart/promocode/")
    fun applyCoupon(@Body body: CouponApplyRequest): Single<ResponseWrapper<CartResponse>>

    /**
     * Same path as applyCoupon, but with DELETE and no body. Only the optional abBestPriceV2 query
     * goes along.
     */
    @DELETE("cart/promocode/")
    fun deleteCoupon(@Query("abBestPriceV2") abBestPriceV2: Long?): Single<ResponseWrapper<CartResponse>>

    /**
     * abCartConsumablesBlock is a non-null Int, so it is always sent. abBestPriceV2 appears only
     * when non-null. getCart(1, null) requests cart/?ab_cart_consumables_block=1.
     */
    @GET("cart/")
    fun getCart(@Query("ab_cart_consumables_block") abCartConsumablesBlock: Int, @Query("abBestPriceV2") abBestPriceV2: Long?): Single<ResponseWrapper<CartResponse>>

    /**
     * Pickup points for the whole cart. It decodes the same SelfDeliveryInfo type as the
     * per-product getSelfDeliveryInfo.
     */
    @GET("cart/delivery-self/")
    fun getPickupPoints(): Single<ResponseWrapper<SelfDeliveryInfo>>

    /**
     * Loads the list of regions; it takes no parameters.
     */
    @GET("regions/")
    fun getRegions(): Single<ResponseWrapper<Regions>>

    /**
     * abAddressWhenOrdering is a non-null Long and always appears in the query. pathOrder writes
     * back to the same path with PATCH.
     */
    @GET("orders/settings/")
    fun getOrderSettings(@Query("ab_address_when_ordering") abAddressWhenOrdering: Long): Single<ResponseWrapper<OrderSettings>>

    /**
     * Sends the edited OrderSettingsMetaData with PATCH and receives the updated OrderSettings,
     * the type getOrderSettings returns.
     */
    @PATCH("orders/settings/")
    fun pathOrder(@Body body: OrderSettingsMetaData): Single<ResponseWrapper<OrderSettings>>

    /**
     * A POST with an empty body. Nothing about the order is passed in the call itself.
     */
    @POST("orders/")
    fun createOrder(): Single<ResponseWrapper<OrderResponse>>

    /**
     * Looks up an order by its number alone, with order_number always in the query. The result is
     * an OrderGuestStatus.
     */
    @GET("order-status/")
    fun checkOrderStatus(@Query("order_number") orderNumber: String): Single<ResponseWrapper<OrderGuestStatus>>

    /**
     * The only_current_represent value is a String and is sent as given. The parameter is named
     * query, but it fills only_current_represent.
     */
    @GET("user/addresses/")
    fun getUserAddresses(@Query("only_current_represent") query: String): Single<ResponseWrapper<Addresses>>

    /**
     * bound is turned into text by the registered string converter and is left out when null.
     * query is always sent.
     */
    @GET("search/addresses/")
    fun searchAddress(@Query("query") query: String, @Query("bound") bound: AddressBound? = null): Single<ResponseWrapper<Addresses>>

    /**
     * DELETE on addresses/{id}/, which sits outside the user/addresses/ path used for reading.
     */
    @DELETE("addresses/{id}/")
    fun deleteUserAddresses(@Path("id") id: String): Single<ResponseWrapper<Empty>>

    /**
     * Loads the consumables block for the cart and decodes a ConsumablesResponse.
     */
    @GET("cart/consumables_block/")
    fun getCartConsumables(): Single<ResponseWrapper<ConsumablesResponse>>

    /**
     * The enum arguments type and contractorType become strings through the registered string
     * converter, which falls back to toString(). Renaming a constant can therefore change the
     * value sent. type, offset and limit always appear in the URL; every other argument is
     * dropped when null.
     */
    @GET("user-orders/")
    fun getOrders(
        @Query("type") type: OrderType,
        @Query("contractor_type") contractorType: ContractorType?,
        @Query("juristic_person_id") juridicalPersonId: String?,
        @Query("extended_access_selected") extendedAccessSelected: Boolean?,
        @Query("query") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_partial_shipment_with_dates") isPartialShipmentWithDates: Boolean? = null
    ): Single<ResponseWrapper<Orders>>

    /**
     * Fetches one order by id. is_partial_shipment_with_dates appears only when passed as
     * non-null.
     */
    @GET("user-orders/{orderId}/")
    fun getOrder(@Path("orderId") orderId: String, @Query("is_partial_shipment_with_dates") isPartialShipmentWithDates: Boolean? = null): Single<ResponseWrapper<Order>>

    /**
     * POST with the order id in the path and an optional OrderCancelRequest body. The result is an
     * OrderCancelResponse.
     */
    @POST("user-orders/{orderId}/cancel/")
    fun cancelOrder(@Path("orderId") orderId: String, @Body body: OrderCancelRequest? = null): Single<ResponseWrapper<OrderCancelResponse>>

    /**
     * Posts a CancellationSurveyResult for the order in the path. Only Empty comes back.
     */
    @POST("user-orders/{orderId}/cancellation_survey/")
    fun cancellationSurvey(@Path("orderId") orderId: String, @Body body: CancellationSurveyResult): Single<ResponseWrapper<Empty>>

    /**
     * POST with no body, so Retrofit sends an empty one. The decoded Empty carries no order data.
     */
    @POST("user-orders/{orderId}/repeat/")
    fun repeatOrder(@Path("orderId") orderId: String): Single<ResponseWrapper<Empty>>

    /**
     * Both segments come from the caller, so actionId chooses the endpoint. orderAction("A1",
     * "confirm") posts to user-orders/A1/confirm/. Because path values are encoded, a slash in
     * actionId cannot add segments.
     */
    @POST("user-orders/{orderId}/{actionId}/")
    fun orderAction(@Path("orderId") orderId: String, @Path("actionId") actionId: String): Single<ResponseWrapper<Order>>

    /**
     * Same path as getServiceReviewOptions, with POST and a ServiceReviewBody. It returns the
     * updated Order.
     */
    @POST("user-orders/{orderId}/review/")
    fun reviewService(@Path("orderId") orderId: String, @Body body: ServiceReviewBody): Single<ResponseWrapper<Order>>

    /**
     * Same path as reviewService, but with GET. It returns the options as a ReviewOptionsResponse.
     */
    @GET("user-orders/{orderId}/review/")
    fun getServiceReviewOptions(@Path("orderId") orderId: String): Single<ResponseWrapper<ReviewOptionsResponse>>

    /**
     * Takes no arguments and returns a CartSharedUrlResponse. getSharedCart accepts a
     * sharing_hash.
     */
    @GET("cart/share/")
    fun getCartSharedUrl(): Single<ResponseWrapper<CartSharedUrlResponse>>

    /**
     * sharing_hash is omitted when null, which is also its default. In that case the request is
     * plain shared-cart/.
     */
    @GET("shared-cart/")
    fun getSharedCart(@Query("sharing_hash") sharingHash: String? = null): Single<ResponseWrapper<ReceivedCart>>

    /**
     * Overloaded with the next method. Called with no argument, it posts an empty body to
     * fast-order/cart/.
     */
    @POST("fast-order/cart/")
    fun createQuickOrder(): Single<ResponseWrapper<OrderResponse>>

    /**
     * This overload is chosen when a QuickOrderProduct is passed. It targets fast-order/product/,
     * while both overloads decode an OrderResponse.
     */
    @POST("fast-order/product/")
    fun createQuickOrder(@Body body: QuickOrderProduct): Single<ResponseWrapper<OrderResponse>>

    /**
     * Holiday header data. Its products and settings come from the two POST endpoints below under
     * the same id.
     */
    @GET("holidays/{id}/")
    fun getHoliday(@Path("id") holidayId: String): Single<ResponseWrapper<Holiday>>

    /**
     * Product listing for a holiday. The paging and filters travel in GetProductsRequest as a POST
     * body.
     */
    @POST("holidays/{id}/products/")
    fun getHolidayProducts(@Path("id") holidayId: String, @Body body: GetProductsRequest): Single<ResponseWrapper<Products>>

    @POST("holidays/{id}/settings/")
    fun getHolidaySettings(@Path("id") holidayId: String, @Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Listing for hits. It takes no path id, unlike holiday and sales listings.
     */
    @POST("hits/products/")
    fun getHitsProducts(@Body body: GetProductsRequest): Single<ResponseWrapper<Products>>

    @POST("hits/settings/")
    fun getHitsSettings(@Body body: GetCatalogSettingsRequest? = null): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Sale listing. The sale id goes in the path and the paging or filters in the body.
     */
    @POST("sales/{id}/products/")
    fun getSaleProducts(@Path("id") saleId: String, @Body body: GetProductsRequest): Single<ResponseWrapper<Products>>

    /**
     * Sale settings. The body is declared nullable with a null default, the same as
     * getHitsSettings.
     */
    @POST("sales/{id}/settings/")
    fun getSaleSettings(@Path("id") saleId: String, @Body body: GetCatalogSettingsRequest? = null): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * The recommendation block id goes in the path. Unlike the other listings, the body uses its
     * own request type, GetRecommendationsProductsRequest.
     */
    @POST("recommendations/{recommendation_block_id}/products/")
    fun getRecommendationsProducts(
        @Path("recommendation_block_id") recommendationBlockId: String,
        @Body body: GetRecommendationsProductsRequest
    ): Single<ResponseWrapper<Products>>

    /**
     * Settings for a recommendation block. It sends the shared GetCatalogSettingsRequest.
     */
    @POST("recommendations/{recommendation_block_id}/settings/")
    fun getRecommendationsSettings(
        @Path("recommendation_block_id") recommendationBlockId: String,
        @Body body: GetCatalogSettingsRequest
    ): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Catalog search listing as a Single. getCatalogProductsSuspend posts the same request to the
     * same path.
     */
    @POST("search/products/")
    fun getCatalogProducts(@Body body: GetProductsRequest): Single<ResponseWrapper<Products>>

    /**
     * Coroutine twin of getCatalogProducts. It throws HttpException on a non-2xx status.
     */
    @POST("search/products/")
    suspend fun getCatalogProductsSuspend(@Body body: GetProductsRequest): ResponseWrapper<Products>

    @POST("search/products-settings/")
    fun getCatalogSettings(@Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Uses search/product-listing/, not search/products/, and decodes a SearchProductsResponse
     * instead of Products.
     */
    @POST("search/product-listing/")
    suspend fun getSearchProducts(@Body body: GetProductsRequest): ResponseWrapper<SearchProductsResponse>

    /**
     * Settings counterpart of getSearchProducts on search/product-listing-settings/.
     */
    @POST("search/product-listing-settings/")
    fun getSearchSettings(@Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * sale_id has no default and must be passed, even if null. from defaults to null. Both are
     * dropped from the URL when null.
     */
    @GET("products/{id}/delivery-self/")
    fun getSelfDeliveryInfo(@Path("id") productId: String, @Query("sale_id") saleId: String?, @Query("from") from: String? = null): Single<ResponseWrapper<SelfDeliveryInfo>>

    /**
     * product_id, limit and offset are always sent. The argument order here is limit then offset,
     * the reverse of getStreams and getTreatments, so positional calls must not be copied between
     * them.
     */
    @GET("discussions/")
    suspend fun getDiscussions(@Query("product_id") productId: String, @Query("limit") limit: Int, @Query("offset") offset: Int): ResponseWrapper<Discussions>

    /**
     * Paged by limit then offset. The user is not passed as an argument.
     */
    @GET("discussions/user/")
    suspend fun getMyDiscussions(@Query("limit") limit: Int, @Query("offset") offset: Int): ResponseWrapper<MyDiscussions>

    /**
     * Same paging order as getMyDiscussions: limit first, offset second.
     */
    @GET("reviews/user/")
    suspend fun getMyReviews(@Query("limit") limit: Int, @Query("offset") offset: Int): ResponseWrapper<MyReviews>

    /**
     * Posts a discussion from a WriteDiscussionRequest and decodes only Empty.
     */
    @POST("discussions/")
    fun postDiscussion(@Body body: WriteDiscussionRequest): Single<ResponseWrapper<Empty>>

    /**
     * Twin of pushSubscribeSync, with the same path, body and response. This one runs on
     * subscription.
     */
    @POST("push/notifications/")
    fun pushSubscribe(@Body body: PushSubscribeRequest): Single<ResponseWrapper<PushSubscribeResponse>>

    /**
     * Call form of pushSubscribe. The caller must execute or enqueue it, and a Call runs only
     * once.
     */
    @POST("push/notifications/")
    fun pushSubscribeSync(@Body body: PushSubscribeRequest): Call<ResponseWrapper<PushSubscribeResponse>>

    /**
     * Sends a FeedbackItem directly as the JSON body.
     */
    @POST("feedback/")
    fun postFeedback(@Body body: FeedbackItem): Single<ResponseWrapper<Empty>>

    /**
     * Settings for the viewed-products listing. The request is a POST with a
     * GetCatalogSettingsRequest body.
     */
    @POST("viewings/products-settings/")
    fun getViewingSettings(@Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Shares its path with getViewedProductsIds. The two send different body types and decode
     * different models, Products here and ViewHistoryResponse there.
     */
    @POST("viewings/products/")
    fun getViewingProducts(@Body body: GetProductsRequest): Single<ResponseWrapper<Products>>

    /**
     * Same path as getViewingProducts, but sends GetProductsIdsRequest. The reply is decoded as
     * ViewHistoryResponse.
     */
    @POST("viewings/products/")
    suspend fun getViewedProductsIds(@Body body: GetProductsIdsRequest): ResponseWrapper<ViewHistoryResponse>

    /**
     * Takes the same GetViewHistoryProductsRequest as the detailed-info calls, but hits
     * compact-info/.
     */
    @POST("products/compact-info/")
    fun getProductsCompactInfo(@Body body: GetViewHistoryProductsRequest): Single<ResponseWrapper<Products>>

    /**
     * Coroutine twin of getProductsDetailedInfoSingle on products/detailed-info/.
     */
    @POST("products/detailed-info/")
    suspend fun getProductsDetailedInfo(@Body body: GetViewHistoryProductsRequest): ResponseWrapper<Products>

    /**
     * Single form of getProductsDetailedInfo, with the same body and result type.
     */
    @POST("products/detailed-info/")
    fun getProductsDetailedInfoSingle(@Body body: GetViewHistoryProductsRequest): Single<ResponseWrapper<Products>>

    /**
     * Takes no arguments and returns the ViewingProducts block model, not a paged Products list.
     */
    @GET("viewings/latest-products/")
    fun getBlockViewingProducts(): Single<ResponseWrapper<ViewingProducts>>

    /**
     * abBestPriceV2 has no default, yet it follows the defaulted categoryId. A Kotlin caller who
     * wants to skip categoryId must pass abBestPriceV2 by name. Both values are dropped when null.
     */
    @GET("special-products/{specialProductId}/")
    fun specialProducts(
        @Path("specialProductId") specialProductId: String,
        @Query("category_id") categoryId: String? = null,
        @Query("abBestPriceV2") abBestPriceV2: Long?
    ): Single<ResponseWrapper<SpecialProduct>>

    /**
     * Paged with limit then offset; both are always sent.
     */
    @GET("news/")
    suspend fun getNewsList(@Query("limit") limit: Int, @Query("offset") offset: Int): ResponseWrapper<NewsResponse>

    /**
     * Loads the actions page and decodes an ActionsResponse.
     */
    @GET("actions-page/")
    fun getActionItems(): Single<ResponseWrapper<ActionsResponse>>

    /**
     * Returns the main page model. Single elements are then fetched with getLazyElement.
     */
    @GET("main-page/")
    fun getMainPage(): Single<ResponseWrapper<MainPage>>

    /**
     * Fetches one main-page element by id, which goes in the path. The result is a
     * MainPageItemResponse.
     */
    @GET("main-page/items/{element_id}/")
    fun getLazyElement(@Path("element_id") elementId: String): Single<ResponseWrapper<MainPageItemResponse>>

    /**
     * The article id is path-encoded into articles/{article_id}/.
     */
    @GET("articles/{article_id}/")
    fun getArticle(@Path("article_id") articleId: String): Single<ResponseWrapper<ArticleResponse>>

    @GET("advert/{advert_token}/")
    fun getAdvertInfo(@Path("advert_token") token: String): Single<ResponseWrapper<AdvertResponse>>

    /**
     * POST sends the chosen deferment options. getDefermentPayOptions reads the same path with
     * GET.
     */
    @POST("juristic-persons/deferment/")
    fun sendDefermentPayOptions(@Body body: DefermentRequest): Single<ResponseWrapper<Empty>>

    /**
     * GET on the same path that sendDefermentPayOptions posts to.
     */
    @GET("juristic-persons/deferment/")
    fun getDefermentPayOptions(): Single<ResponseWrapper<DefermentResponse>>

    /**
     * Sent as multipart/form-data. product_id becomes its own part, and each map entry becomes a
     * part named by its key with Content-Transfer-Encoding binary. Content types come from the
     * RequestBody values, and a null map value throws.
     */
    @Multipart
    @POST("reviews/")
    fun postReview(
        @Part("product_id") productId: RequestBody,
        @PartMap(encoding = "binary") partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<ResponseWrapper<SendReviewResponse>>

    /**
     * Same path and body as getReviewsSettingsByProduct, but the JSON is decoded as
     * CatalogSettingsResponse. Callers pick a method by the model they need. The path is sent
     * exactly as written, without a trailing slash.
     */
    @POST("reviews-by-product/{product_id}/settings")
    fun getReviewsFiltersSettings(
        @Path("product_id") productId: String,
        @Body body: GetReviewsSettingsRequest
    ): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Same request as getReviewsFiltersSettings, decoded into ReviewsSettings instead.
     */
    @POST("reviews-by-product/{product_id}/settings")
    fun getReviewsSettingsByProduct(
        @Path("product_id") productId: String,
        @Body body: GetReviewsSettingsRequest
    ): Single<ResponseWrapper<ReviewsSettings>>

    /**
     * A suspend POST on the product's reviews, with paging and filters in GetReviewsRequest. It
     * throws HttpException on non-2xx.
     */
    @POST("reviews-by-product/{product_id}")
    suspend fun getReviewsByProduct(
        @Path("product_id")
        productId: String,
        @Body body: GetReviewsRequest
    ): ResponseWrapper<Reviews>

    /**
     * The review id fills the path. The result is the updated Review, so a caller can replace its
     * stored copy.
     */
    @POST("reviews/{id}/like/")
    fun postLikeReview(
        @Path("id")
        reviewsId: String,
        @Body body: PostLikeReviewRequest
    ): Single<ResponseWrapper<Review>>

    /**
     * The scanned value goes into the query parameter query and is percent-encoded when needed.
     */
    @GET("search/barcode/")
    fun getBarcodeSearchResult(@Query("query") barcodeValue: String): Single<ResponseWrapper<SearchBarcodeResponse>>

    @GET
    fun getServerList(@Url serversListUrl: String): Single<ResponseWrapper<ServersListResponse>>

    /**
     * The work type id fills the path. The result is a WorkTypeCategoriesResponse.
     */
    @GET("work-type/{work_type_id}/")
    fun getWorkTypeCategories(@Path("work_type_id") workTypeId: String): Single<ResponseWrapper<WorkTypeCategoriesResponse>>

    /**
     * Both ids are path segments in the order work type, then category.
     */
    @GET("work-type/{work_type_id}/{work_type_category_id}/")
    fun getWorkTypeChildCategories(
        @Path("work_type_id") workTypeId: String,
        @Path("work_type_category_id") workTypeCategoryId: String
    ): Single<ResponseWrapper<WorkTypeChildCategoriesResponse>>

    /**
     * The parameter order is longitude then latitude, the reverse of getNearestRegion.
     * geocodeAddress(37.6, 55.7) sends lng=37.6&lat=55.7.
     */
    @GET("geocode/address/")
    fun geocodeAddress(@Query("lng") longitude: Double, @Query("lat") latitude: Double): Single<ResponseWrapper<GeocoderResponse>>

    /**
     * query is always sent. ab_suggestion_limit is added only when abVariant is non-null.
     */
    @GET("search/suggest/")
    fun getSuggestion(@Query("query") query: String, @Query("ab_suggestion_limit") abVariant: Long? = null): Single<ResponseWrapper<Suggestion>>

    /**
     * Same path as getSuggestion and clearSearchHistory. The verb picks the operation: POST adds,
     * GET reads and DELETE clears.
     */
    @POST("search/suggest/")
    fun addSearchHistory(@Body request: AddSearchHistoryRequest): Single<ResponseWrapper<Empty>>

    /**
     * DELETE with no arguments on the suggest path.
     */
    @DELETE("search/suggest/")
    fun clearSearchHistory(): Single<ResponseWrapper<Empty>>

    /**
     * Posts an UpdateProductViewHistoryRequest and decodes Empty.
     */
    @POST("user/product-view-history/")
    fun updateProductViewHistory(@Body body: UpdateProductViewHistoryRequest): Single<ResponseWrapper<Empty>>

    /**
     * A suspend POST. The link goes inside ParseUrlRequest, not in the URL.
     */
    @POST("parse-link/")
    suspend fun parseLink(@Body parseUrlRequest: ParseUrlRequest): ResponseWrapper<ParseUrlResponse>

    /**
     * Loads the shop list and decodes Shops.
     */
    @GET("shops/")
    fun getShops(): Single<ResponseWrapper<Shops>>

    /**
     * GET with no parameters; the result is the comparison history kept for unauthorized use.
     */
    @GET("product-compare/unauth-history/")
    fun getUnauthComparisonHistory(): Single<ResponseWrapper<UnauthComparisonHistoryResponse>>

    /**
     * GET form of the collections list. getComparisonCollectionsUnauth posts a body to the same
     * path.
     */
    @GET("product-compare/collections/")
    fun getComparisonCollections(): Single<ResponseWrapper<CompareCollectionsResponse>>

    /**
     * Same path as getComparisonCollections, but with POST and a body. Both decode
     * CompareCollectionsResponse.
     */
    @POST("product-compare/collections/")
    fun getComparisonCollectionsUnauth(@Body body: GetComparisonCollectionsUnauthRequest): Single<ResponseWrapper<CompareCollectionsResponse>>

    /**
     * Sends a SyncComparisonRequest to the user-scoped compare path and decodes Empty.
     */
    @POST("user/product-compare-products/")
    fun syncComparison(@Body body: SyncComparisonRequest): Single<ResponseWrapper<Empty>>

    /**
     * A POST that reads, with selection details in GetComparisonCollectionBody. The result is
     * CompareCollectionProducts.
     */
    @POST("product-compare/products/")
    fun getComparisonCollection(@Body body: GetComparisonCollectionBody): Single<ResponseWrapper<CompareCollectionProducts>>

    /**
     * Coroutine twin of addToComparison on product-compare/.
     */
    @POST("product-compare/")
    suspend fun addProductToComparison(@Body body: AddToComparisonRequest): ResponseWrapper<AddToComparisonResponse>

    /**
     * Single form of addProductToComparison. addAllToComparison sends the same request type to
     * analogs/.
     */
    @POST("product-compare/")
    fun addToComparison(@Body body: AddToComparisonRequest): Single<ResponseWrapper<AddToComparisonResponse>>

    /**
     * Reuses AddToComparisonRequest, but posts to analogs/ and decodes
     * AnalogsInComparisonResponse.
     */
    @POST("product-compare/analogs/")
    fun addAllToComparison(@Body body: AddToComparisonRequest): Single<ResponseWrapper<AnalogsInComparisonResponse>>

    /**
     * DELETE on product-compare/ with no id, which covers all collections at once.
     */
    @DELETE("product-compare/")
    fun deleteComparisonCollections(): Single<ResponseWrapper<Empty>>

    /**
     * Both the collection id and the product id are path segments. The result is the remaining
     * CompareCollection.
     */
    @DELETE("product-compare/{collection_id}/{product_id}/")
    fun deleteComparisonProduct(
        @Path("collection_id") collectionId: String,
        @Path("product_id") productId: String
    ): Single<ResponseWrapper<CompareCollection>>

    /**
     * Coroutine twin of deleteComparisonProduct with the same two path values.
     */
    @DELETE("product-compare/{collection_id}/{product_id}/")
    suspend fun deleteProductFromComparison(
        @Path("collection_id") collectionId: String, @Path("product_id") productId: String
    ): ResponseWrapper<CompareCollection>

    /**
     * DELETE on a single collection id; the result is Empty.
     */
    @DELETE("product-compare/{collection_id}/")
    fun clearComparisonCollection(@Path("collection_id") collectionId: String): Single<ResponseWrapper<Empty>>

    /**
     * POST with an empty body on the restore path for all collections.
     */
    @POST("product-compare/restore/")
    fun restoreComparisonCollections(): Single<ResponseWrapper<CompareCollectionsResponse>>

    /**
     * Restore for one collection. The response type is the same as restoreComparisonCollections.
     */
    @POST("product-compare/{collection_id}/restore/")
    fun restoreComparisonCollection(@Path("collection_id") collectionId: String): Single<ResponseWrapper<CompareCollectionsResponse>>

    /**
     * Restore for one product in a collection. It returns CompareCollectionProducts, not the
     * collections list.
     */
    @POST("product-compare/{collection_id}/{product_id}/restore/")
    fun restoreProductComparison(
        @Path("collection_id") collectionId: String,
        @Path("product_id") productId: String
    ): Single<ResponseWrapper<CompareCollectionProducts>>

    /**
     * DELETE on favorites/. The result is the Favorites model, not Empty.
     */
    @DELETE("favorites/")
    fun clearFavorites(): Single<ResponseWrapper<Favorites>>

    /**
     * Single twin of addProductToFavorites, with the same path and body.
     */
    @POST("favorites/")
    fun addToFavorites(@Body body: AddToFavoritesRequest): Single<ResponseWrapper<Favorite>>

    /**
     * Coroutine twin of addToFavorites. A non-2xx status throws HttpException.
     */
    @POST("favorites/")
    suspend fun addProductToFavorites(@Body body: AddToFavoritesRequest): ResponseWrapper<Favorite>

    /**
     * The Single form takes abBestPriceV2, appended when non-null. The suspend twin below has no
     * such parameter.
     */
    @DELETE("favorites/{favoriteId}/")
    fun removeFromFavorites(
        @Path("favoriteId") favoriteId: String,
        @Query("abBestPriceV2") abBestPriceV2: Long?
    ): Single<ResponseWrapper<Favorites>>

    /**
     * Same DELETE as removeFromFavorites, but it never sends abBestPriceV2.
     */
    @DELETE("favorites/{favoriteId}/")
    suspend fun removeProductFromFavorites(
        @Path("favoriteId") favoriteId: String
    ): ResponseWrapper<Favorites>

    /**
     * Paged with offset then limit, both always present in the query.
     */
    @GET("favorites/makes/")
    fun getFavoriteMakes(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ResponseWrapper<FavoriteMakesResponse>>

    /**
     * A POST that reads favorites, with paging and filters in GetFavoritesRequest.
     */
    @POST("favorites/products/")
    fun getFavorites(@Body body: GetFavoritesRequest): Single<ResponseWrapper<Favorites>>

    /**
     * Single form of token registration. sendInitialPushToken posts the same body to the same
     * path.
     */
    @POST("push/register/")
    fun sendPushToken(@Body body: SendPushTokenRequest): Single<ResponseWrapper<Empty>>

    /**
     * Call<Void> makes Retrofit skip decoding and return a null body. Success is read from the
     * HTTP status alone, and the Call must be executed or enqueued once.
     */
    @POST("push/register/")
    fun sendInitialPushToken(@Body body: SendPushTokenRequest): Call<Void>

    /**
     * Settings counterpart of the favorites listing; it takes a GetCatalogSettingsRequest body.
     */
    @POST("favorites/settings/")
    fun getFavoritesSettings(@Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Returns a Call, so it runs only when the caller executes or enqueues it.
     */
    @PATCH("push/update-mindbox-device-uuid/")
    fun updateMindboxUUID(@Body body: UpdateMindboxUuidRequest): Call<ResponseWrapper<Empty>>

    /**
     * Takes no parameters and returns LandingAdvantagesB2BResponse.
     */
    @GET("landing/advantages-b2b/")
    fun getLandingAdvantagesB2BContent(): Single<ResponseWrapper<LandingAdvantagesB2BResponse>>

    /**
     * The body type, ManagerCallRequest, is declared in a UI package, not among the request
     * models.
     */
    @POST("landing/request-callback/")
    fun sendManagerCallRequest(@Body request: ManagerCallRequest): Single<ResponseWrapper<Empty>>

    /**
     * Shares ContactRequest with requestAvailability. Only the last path segment differs.
     */
    @POST("products/{productId}/request-analog/")
    fun requestAnalog(@Path("productId") productId: String, @Body body: ContactRequest): Single<ResponseWrapper<Empty>>

    /**
     * Same body and response as requestAnalog; it targets request-availability/.
     */
    @POST("products/{productId}/request-availability/")
    fun requestAvailability(@Path("productId") productId: String, @Body body: ContactRequest): Single<ResponseWrapper<Empty>>

    /**
     * The product id fills the path, and settings options go in GetConsumablesSettingsRequest.
     */
    @POST("products/{productId}/consumables-settings/")
    fun getConsumableSettings(@Path("productId") productId: String, @Body body: GetConsumablesSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * Consumables listing for the product in the path. The paging body is GetConsumablesRequest.
     */
    @POST("products/{productId}/consumables/")
    fun getConsumables(@Path("productId") productId: String, @Body body: GetConsumablesRequest): Single<ResponseWrapper<Products>>

    /**
     * Each report endpoint posts its own request type and returns Empty.
     */
    @POST("report/product-description/")
    fun sendProductDescriptionReport(@Body body: ProductDescriptionReportRequest): Single<ResponseWrapper<Empty>>

    /**
     * Sends a ProductSpecsReportRequest to report/product-specifications/.
     */
    @POST("report/product-specifications/")
    fun sendProductSpecsReport(@Body body: ProductSpecsReportRequest): Single<ResponseWrapper<Empty>>

    /**
     * Sends a FiltersReportRequest to report/filters/.
     */
    @POST("report/filters/")
    fun sendFiltersReport(@Body body: FiltersReportRequest): Single<ResponseWrapper<Empty>>

    /**
     * Sends an EdmsRequest to the user-scoped edo/ path and decodes Empty.
     */
    @POST("user/juristic-persons/edo/")
    fun requestEdms(@Body body: EdmsRequest): Single<ResponseWrapper<Empty>>

    /**
     * Loads the information menu; pages are then fetched by id with getInformationPage.
     */
    @GET("information-menu/")
    fun getInformationMenu(): Single<ResponseWrapper<InformationMenu>>

    /**
     * The page id fills pages/{id}/.
     */
    @GET("pages/{id}/")
    fun getInformationPage(@Path("id") pageId: String): Single<ResponseWrapper<InformationPage>>

    /**
     * make_id is a non-null String, so it is always sent.
     */
    @GET("rubricator/")
    fun getRubricator(@Query("make_id") makeId: String): Single<ResponseWrapper<RubricatorResponse>>

    /**
     * Takes no arguments and returns RubricatorSalesResponse.
     */
    @GET("rubricator/sales/")
    fun getRubricatorSales(): Single<ResponseWrapper<RubricatorSalesResponse>>

    /**
     * Takes no arguments and returns RubricatorActionsResponse.
     */
    @GET("rubricator/actions/")
    fun getRubricatorActions(): Single<ResponseWrapper<RubricatorActionsResponse>>

    /**
     * All four values are non-null and always sent. Order of the arguments is offset, limit,
     * category_id, query.
     */
    @GET("makes/")
    suspend fun getManufacturers(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("category_id") categoryId: String,
        @Query("query") query: String
    ): ResponseWrapper<Manufacturers>

    /**
     * Loads the manufacturer categories and decodes ManufacturerCategories.
     */
    @GET("makes-settings/")
    fun getManufacturersSettings(): Single<ResponseWrapper<ManufacturerCategories>>

    /**
     * Shares its parameters and response type with getRubricatorGroups. Only the last path segment
     * differs: subcategories/ here, group/ there.
     */
    @GET("rubricator/{category_id}/subcategories/")
    fun getRubricatorDetailed(
        @Path("category_id") categoryId: String,
        @Query("make_id") makeId: String
    ): Single<ResponseWrapper<RubricatorDetailedResponse>>

    /**
     * Same arguments and RubricatorDetailedResponse as getRubricatorDetailed, on the group/ path.
     */
    @GET("rubricator/{category_id}/group/")
    fun getRubricatorGroups(
        @Path("category_id") categoryId: String,
        @Query("make_id") makeId: String
    ): Single<ResponseWrapper<RubricatorDetailedResponse>>

    /**
     * Takes no parameters and returns ProductBlocks.
     */
    @GET("rubricator/product-blocks/")
    fun getRubricatorProductBlocks(): Single<ResponseWrapper<ProductBlocks>>

    /**
     * PATCH on the product fast-order settings. getFastOrderSettingsProduct reads the same path
     * with GET.
     */
    @PATCH("fast-order/product-settings/")
    fun updateFastOrderSettingsProduct(@Body body: FastOrderSettingsRequest): Single<ResponseWrapper<FastOrderSettings>>

    /**
     * Both product_id and sale_id are non-null and always sent.
     */
    @GET("fast-order/product-settings/")
    fun getFastOrderSettingsProduct(
        @Query("product_id") productId: String,
        @Query("sale_id") saleId: String
    ): Single<ResponseWrapper<FastOrderSettings>>

    /**
     * Cart counterpart of updateFastOrderSettingsProduct, with the same request type.
     */
    @PATCH("fast-order/cart-settings/")
    fun updateFastOrderSettingsCart(@Body body: FastOrderSettingsRequest): Single<ResponseWrapper<FastOrderSettings>>

    /**
     * GET on fast-order/cart-settings/ with no parameters.
     */
    @GET("fast-order/cart-settings/")
    fun getFastOrderSettingsCart(): Single<ResponseWrapper<FastOrderSettings>>

    /**
     * Paged with offset then limit, the reverse of the discussions and news calls.
     */
    @GET("streams/")
    suspend fun getStreams(@Query("offset") offset: Int, @Query("limit") limit: Int): ResponseWrapper<StreamsResponse>

    /**
     * Same offset-then-limit order as getStreams.
     */
    @GET("treatments/")
    suspend fun getTreatments(@Query("offset") offset: Int, @Query("limit") limit: Int): ResponseWrapper<TreatmentsResponse>

    /**
     * Takes no parameters and returns CabinetInfo.
     */
    @GET("cabinet/")
    fun getCabinetData(): Single<ResponseWrapper<CabinetInfo>>

    @GET("infinite-products/hits/")
    fun getInfinityCompilation(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<ResponseWrapper<InfinityCompilationResponse>>

    /**
     * limit and offset are appended to the caller's URL, after any query it already has. An
     * absolute URL replaces the base URL.
     */
    @GET
    fun getInfinityCompilation(@Url url: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Single<ResponseWrapper<InfinityCompilationResponse>>

    /**
     * Suspend call on a caller-supplied URL. offset and limit are always appended, and
     * abBestPriceV2 is appended only when non-null.
     */
    @GET
    suspend fun getRelatedProducts(@Url url: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("abBestPriceV2") abBestPriceV2: Long?): ResponseWrapper<Products>

    /**
     * Returns Response without ResponseWrapper, so a non-2xx status does not throw. The caller
     * reads code(), body() or errorBody() itself, while network failures still throw.
     */
    @POST
    suspend fun linkFingerprint(
        @Url url: String, @Body body: LinkFingerprintRequest
    ): Response<LinkFingerprintResponse>

    /**
     * DELETE on favorites/makes/, which covers all favorite manufacturers. The result is
     * FavoriteMakesResponse.
     */
    @DELETE("favorites/makes/")
    fun removeAllManufacturersFromFavorites(): Single<ResponseWrapper<FavoriteMakesResponse>>

    /**
     * Removes one favorite manufacturer by the id in the path.
     */
    @DELETE("favorites/makes/{favorite_id}/")
    fun removeManufacturerFromFavorites(@Path("favorite_id") favoriteId: String): Single<ResponseWrapper<FavoriteMakesResponse>>

    /**
     * The path is favorites/make/, singular, unlike the plural makes/ used for reading and
     * removal. It is sent exactly as written.
     */
    @POST("favorites/make/")
    fun addManufacturerToFavorites(@Body body: AddManufacturerToFavoriteRequest): Single<ResponseWrapper<FavoriteMakeResponse>>

    /**
     * Loads support data from pretension/ and decodes SupportData.
     */
    @GET("pretension/")
    fun getSupportData(): Single<ResponseWrapper<SupportData>>

    /**
     * The parameter order is lat then lng, the reverse of geocodeAddress.
     */
    @GET("regions/nearest-by-coordinates/")
    fun getNearestRegion(@Query("lat") lat: Double, @Query("lng") lng: Double): Single<ResponseWrapper<NearestRegionResponse>>

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @PATCH("push/migrate-mindbox-sdk/")
    fun migrateMindboxSdk(@Body body: MigrateMindboxSdkRequest): Call<ResponseWrapper<Empty>>

    /**
     * POST with an empty body. getCallProductForReviewSettings is the Call twin on the same path.
     */
    @POST("user/product-for-review/")
    fun getProductForReviewSettings(): Single<ResponseWrapper<ProductForReviewResponse>>

    /**
     * Call form of getProductForReviewSettings, with the same path and response type.
     */
    @POST("user/product-for-review/")
    fun getCallProductForReviewSettings(): Call<ResponseWrapper<ProductForReviewResponse>>

    /**
     * Sends a ReviewSettingsRequest and decodes ReviewSettingsResponse.
     */
    @POST("reviews/settings/")
    fun getReviewSettings(@Body body: ReviewSettingsRequest): Single<ResponseWrapper<ReviewSettingsResponse>>

    /**
     * Posts a DismissReviewDialogRequest and decodes Empty.
     */
    @POST("analytics/dismiss-review-dialog/")
    fun dismissReviewDialog(@Body request: DismissReviewDialogRequest): Single<ResponseWrapper<Empty>>

    /**
     * Posts a RateChatOperatorRequest and decodes Empty.
     */
    @POST("analytics/operator-score/")
    fun rateChatOperator(@Body body: RateChatOperatorRequest): Single<ResponseWrapper<Empty>>

    /**
     * Posts a ViewRecommendationBlockRequest and decodes Empty.
     */
    @POST("tracking/view_recommendation_block/")
    fun trackViewRecommendationBlock(@Body body: ViewRecommendationBlockRequest): Single<ResponseWrapper<Empty>>

    /**
     * Returns a UserContractor, the same type as deleteJuridicalPerson and
     * selectUserJuridicalPerson.
     */
    @POST("juristic-persons/")
    fun addJuridicalPerson(@Body body: AddJuridicalPersonRequest): Single<ResponseWrapper<UserContractor>>

    /**
     * DELETE by the id in the path; the result is a UserContractor.
     */
    @DELETE("juristic-persons/{juridicalPersonId}/")
    fun deleteJuridicalPerson(@Path("juridicalPersonId") juridicalPersonId: String): Single<ResponseWrapper<UserContractor>>

    /**
     * Multipart request. Each map entry becomes a binary-encoded part named by its key, and
     * document carries its own headers, so it must be built with a form-data disposition.
     */
    @Multipart
    @POST("juristic-persons/edit/")
    fun editJuridicalPerson(
        @PartMap(encoding = "binary") partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part document: MultipartBody.Part
    ): Single<ResponseWrapper<Empty>>

    /**
     * Both inn and kpp are non-null and always sent in the query.
     */
    @GET("juristic-persons/")
    fun getJuridicalPerson(
        @Query("inn") inn: String,
        @Query("kpp") kpp: String
    ): Single<ResponseWrapper<JuridicalPersonResponse>>

    /**
     * Only inn is sent. The result is a list response, unlike getJuridicalPerson.
     */
    @GET("juristic-persons/suggest/")
    fun getJuridicalPersonsList(@Query("inn") inn: String): Single<ResponseWrapper<JuridicalPersonsListResponse>>

    /**
     * need_access_code_info defaults to false. Being non-null, it is always sent:
     * getUserJuridicalPersons(10, 0) adds need_access_code_info=false.
     */
    @GET("user/juristic-persons/")
    fun getUserJuridicalPersons(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("need_access_code_info") needAccessCodeInfo: Boolean = false
    ): Single<ResponseWrapper<JuridicalPersons>>

    /**
     * PATCH on user/contractor/ with a UserContractorRequest; the result is the UserContractor.
     */
    @PATCH("user/contractor/")
    fun selectUserJuridicalPerson(@Body body: UserContractorRequest): Single<ResponseWrapper<UserContractor>>

    /**
     * The path uses juristic-person/ in the singular, unlike the plural juristic-persons/
     * elsewhere.
     */
    @POST("juristic-person/change-get-by-code/")
    fun changeJuristicPersonGetByCode(@Body body: EditGetByCodeRequest): Single<ResponseWrapper<Empty>>

    /**
     * PATCH with a Subscription body. It returns the same SubscriptionsResponse as
     * getUserSubscriptions.
     */
    @PATCH("user/subscriptions/")
    fun updateUserSubscriptions(@Body body: Subscription): Single<ResponseWrapper<SubscriptionsResponse>>

    @GET("user/subscriptions/")
    fun getUserSubscriptions(): Single<ResponseWrapper<SubscriptionsResponse>>
    /**
     * Posts an UpdateSearchHistoryRequest to user/search-history-suggest/, separate from the
     * search/suggest/ path.
     */
    @POST("user/search-history-suggest/")
    fun updateUserSearchHistory(@Body body: UpdateSearchHistoryRequest): Single<ResponseWrapper<Empty>>

    /**
     * Suspend POST for purchase history, with paging in ProductsHistoryRequest.
     */
    @POST("shopping-history/products/")
    suspend fun getPurchaseHistory(@Body body: ProductsHistoryRequest): ResponseWrapper<ProductsHistoryResponse>

    /**
     * Takes no parameters and returns ProductsForReviewResponse.
     */
    @GET("shopping-history/products-for-review/")
    fun getProductsForReview(): Single<ResponseWrapper<ProductsForReviewResponse>>

    /**
     * Decodes ProductsBlocks, the same type as getProductBlocks, but from recommendations/.
     */
    @GET("products/{product_id}/recommendations/")
    fun getProductRecommendations(@Path("product_id") productId: String): Single<ResponseWrapper<ProductsBlocks>>

    /**
     * Single twin of getProductAlternativeBlocks on the same path.
     */
    @GET("products/{product_id}/alternative-blocks/")
    fun getProductAlternatives(@Path("product_id") productId: String): Single<ResponseWrapper<ProductAlternativesResponse>>

    /**
     * Coroutine form of getProductAlternatives. It throws HttpException on non-2xx.
     */
    @GET("products/{product_id}/alternative-blocks/")
    suspend fun getProductAlternativeBlocks(@Path("product_id") productId: String): ResponseWrapper<ProductAlternativesResponse>

    /**
     * Shares the ProductsBlocks type with getProductRecommendations, but reads products-blocks/.
     */
    @GET("products/{product_id}/products-blocks/")
    fun getProductBlocks(@Path("product_id") productId: String): Single<ResponseWrapper<ProductsBlocks>>

    /**
     * The promo id goes in the path, followed by offset then limit in the query.
     */
    @GET("promo-pages/{promoId}/")
    fun promoPage(
        @Path("promoId") promoId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ResponseWrapper<Promo>>

    /**
     * Loads product info from products/{product_id}/info/.
     */
    @GET("products/{product_id}/info/")
    fun getProductInfo(@Path("product_id") productId: String): Single<ResponseWrapper<ProductInfoResponse>>

    /**
     * Loads the product's documents as a DocumentsResponse.
     */
    @GET("products/{productId}/documents/")
    fun getDocuments(@Path("productId") productId: String): Single<ResponseWrapper<DocumentsResponse>>

    /**
     * Settings counterpart for purchase history; it sends a GetCatalogSettingsRequest.
     */
    @POST("shopping-history/settings/")
    fun getPurchaseHistorySettings(@Body body: GetCatalogSettingsRequest): Single<ResponseWrapper<CatalogSettingsResponse>>

    /**
     * The phone is sent in a PhoneSmsRequest body, not in the URL.
     */
    @POST("user/phone-check/")
    fun getSmsCode(@Body phone: PhoneSmsRequest): Single<ResponseWrapper<PhoneCheckResponse>>

    /**
     * The popup id fills promo-popup/{id}/.
     */
    @GET("promo-popup/{id}/")
    fun getPromoPopup(@Path("id") id: String): Single<ResponseWrapper<PromoPopupResponse>>

    /**
     * Takes no parameters and returns WholesaleDiscountInfo.
     */
    @GET("user/wholesale-settings/")
    fun getWholesaleSettings(): Single<ResponseWrapper<WholesaleDiscountInfo>>

    /** The anti-fraud (BFM) routing settings of the user: delay, host, path prefix and methods. */
    @GET("user/bfm-settings/")
    fun getBfmSettingsSync(@Query("user_id") userId: String?): Call<ResponseWrapper<BFMSettingsResponse>>

    /**
     * Takes no juristic id, unlike getBalanceSettings, which has one in the path.
     */
    @GET("juristic-person/balance-info/")
    fun getBalanceInfo(): Single<ResponseWrapper<BalanceInfoResponse>>

    /**
     * The juristic id fills the path segment.
     */
    @GET("juristic-person/{juristic_id}/balance-settings/")
    fun getBalanceSettings(@Path("juristic_id") juristicId: String): Single<ResponseWrapper<BalanceSettingsResponse>>

    /**
     * A POST that reads, with its filters in BalanceOperationsRequest.
     */
    @POST("juristic-person/balance-list/")
    fun getBalanceOperations(@Body request: BalanceOperationsRequest): Single<ResponseWrapper<BalanceOperationsResponse>>

    /**
     * Single twin of getOrderReceiptCodeSuspend. juristic_person_id is always sent.
     */
    @GET("juristic-person/order-receipt-code/")
    fun getOrderReceiptCode(@Query("juristic_person_id") juristicPersonId: String): Single<ResponseWrapper<OrderReceiptCodeResponse>>

    /**
     * Coroutine form of getOrderReceiptCode with the same query.
     */
    @GET("juristic-person/order-receipt-code/")
    suspend fun getOrderReceiptCodeSuspend(@Query("juristic_person_id") juristicPersonId: String): ResponseWrapper<OrderReceiptCodeResponse>

    /**
     * The juristic id goes in the path and the listing filters in the body.
     */
    @POST("juristic-person/{juristic_id}/postpayment-contracts/")
    fun getPostpayContracts(
        @Path("juristic_id") juristicId: String,
        @Body request: PostpayContractsRequest
    ): Single<ResponseWrapper<PostpayContractsResponse>>

    /**
     * Two path values: juristic id, then contract GUID. Paging goes in the body, and a suspend
     * twin follows.
     */
    @POST("juristic-person/{juristic_id}/postpayment-contract/{postpay_guid}/operations/")
    fun getPostpayContractOperations(
        @Path("juristic_id") juristicId: String,
        @Path("postpay_guid") postpayGuid: String,
        @Body request: PostpayContractOperationsRequest
    ): Single<ResponseWrapper<PostpayContractOperationsResponse>>

    /**
     * Coroutine twin of getPostpayContractOperations, with the same path and body.
     */
    @POST("juristic-person/{juristic_id}/postpayment-contract/{postpay_guid}/operations/")
    suspend fun getPostpayContractOperationsSuspend(
        @Path("juristic_id") juristicId: String,
        @Path("postpay_guid") postpayGuid: String,
        @Body request: PostpayContractOperationsRequest
    ): ResponseWrapper<PostpayContractOperationsResponse>

    /**
     * Single form of the contract settings read; the result is a PostpayContract.
     */
    @GET("juristic-person/{juristic_id}/postpayment-contract/{postpay_guid}/")
    fun getPostpayContractSettings(
        @Path("juristic_id") juristicId: String,
        @Path("postpay_guid") postpayGuid: String
    ): Single<ResponseWrapper<PostpayContract>>

    /**
     * Coroutine twin of getPostpayContractSettings.
     */
    @GET("juristic-person/{juristic_id}/postpayment-contract/{postpay_guid}/")
    suspend fun getPostpayContractSettingsSuspend(
        @Path("juristic_id") juristicId: String,
        @Path("postpay_guid") postpayGuid: String
    ): ResponseWrapper<PostpayContract>

    /**
     * Multipart upload under products/, plural. Map entries become binary parts. media_ids is
     * nullable, and a null value is skipped, so that part is simply not sent.
     */
    @Multipart
    @POST("products/{product_guid}/custom-media/")
    fun addCustomMedia(
        @Path("product_guid") productId: String,
        @PartMap(encoding = "binary") partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part("media_ids") mediaIds: RequestBody?
    ): Single<ResponseWrapper<Empty>>

    /**
     * JSON POST on product/{product_guid}/media/, singular product/. The body is a
     * CompleteMediaUploadRequest.
     */
    @POST("product/{product_guid}/media/")
    fun completeMediaUpload(
        @Path("product_guid") productGuid: String, @Body body: CompleteMediaUploadRequest
    ): Single<ResponseWrapper<Empty>>

    @Multipart
    @POST("product/{product_guid}/media/upload/")
    fun uploadMediaPart(
        @Path("product_guid") productGuid: String,
        @Part("video_guid") videoGuid: RequestBody,
        @Part("upload_id") uploadId: RequestBody,
        @Part("part_number") partNumber: RequestBody,
        @Part data: MultipartBody.Part
    ): Single<ResponseWrapper<UploadMediaPartResponse>>

    /**
     * JSON POST on product/{product_guid}/media/new/. The reply is decoded as
     * CreateMediaUploadResponse.
     */
    @POST("product/{product_guid}/media/new/")
    fun createMediaUpload(
        @Path("product_guid") productGuid: String, @Body body: CreateMediaUploadRequest
    ): Single<ResponseWrapper<CreateMediaUploadResponse>>
}
