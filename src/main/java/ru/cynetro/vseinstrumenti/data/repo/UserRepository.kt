/*
 * Turns each ApiService call into a Single that yields only the data part of the server response,
 * or hands back a raw Retrofit Call for the caller to run. Calls that return a user also store it
 * in LocalDataSource and PreferenceStorage inside doOnSuccess or map. The copy is written only on
 * success and before the subscriber gets the value. deleteAccount removes the stored user and
 * replaces the session tokens. The BFM settings calls read the user id that getUser and
 * editProfile store, so they depend on one of those having succeeded earlier.
 */
package ru.cynetro.vseinstrumenti.data.repo

import android.util.Log
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import retrofit2.Call
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.data.model.SearchHistory
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserType
import ru.cynetro.vseinstrumenti.data.model.ViewingProduct
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.BFMSettingsApi
import ru.cynetro.vseinstrumenti.data.remote.BFMSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ChangePasswordRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ConfirmPhoneRequest
import ru.cynetro.vseinstrumenti.data.remote.request.DefermentRequest
import ru.cynetro.vseinstrumenti.data.remote.request.EditProfileRequest
import ru.cynetro.vseinstrumenti.data.remote.request.EdmsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PhoneSmsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SyncComparisonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateProductViewHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateSearchHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UserContractorRequest
import ru.cynetro.vseinstrumenti.data.remote.response.DefermentResponse
import ru.cynetro.vseinstrumenti.data.remote.response.DeviceSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonsListResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper

/**
 * Wraps ApiService calls and keeps the stored user in LocalDataSource and PreferenceStorage in
 * step with what the server returns.
 */
class UserRepository(
    private val apiService: ApiService,
    private val databaseStorage: LocalDataSource,
    private val preferenceStorage: PreferenceStorage
) {

    // user remote start
    fun getUser(): Single<User> {
        // doOnSuccess runs only after the request and the map succeed, so a failed call leaves the
        // stored id and user as they were.
        return apiService.getUser()
            .map {
                it.data.user
            }
            .doOnSuccess {
                // The id is saved separately from the user, because getBfmSettings,
                // getBfmSettingsSync and deleteAccount read preferenceStorage.userId rather than
                // the user object.
                preferenceStorage.userId = it.id
                databaseStorage.putUser(it)
                preferenceStorage.user = it
            }
    }

    fun editProfile(info: EditProfileRequest): Single<User> {
        // Stores the edited user the same way getUser does, so local copies show the server's
        // version of the profile rather than the request that was sent.
        return apiService.editProfile(info)
            .map {
                it.data.user
            }
            .doOnSuccess {
                preferenceStorage.userId = it.id
                databaseStorage.putUser(it)
                preferenceStorage.user = it
            }
    }

    fun confirmPhone(phone: String, checkId: String): Single<User> {
        val request = ConfirmPhoneRequest(phone, checkId)
        // Unlike getUser and editProfile, this refreshes only the database and preference copies
        // of the user and leaves preferenceStorage.userId untouched.
        return apiService.confirmPhone(request)
            .map {
                it.data.user
            }
            .doOnSuccess { user ->
                databaseStorage.putUser(user)
                preferenceStorage.user = user
            }
    }

    fun updateUserSubscriptions(subscription: Subscription): Single<List<Subscription>> {
        return apiService.updateUserSubscriptions(subscription)
            .map {
                // Returns the subscription list from the response and stores nothing locally.
                it.data.subscriptions
            }
    }

    fun deleteAccount(): Single<Session> {
        return apiService.deleteAccount()
            .map {
                it.data
            }
            .doOnSuccess {
                // Notifications are removed by the id kept in preferences, which this block does
                // not clear, and this happens before removeUser drops the user record.
                databaseStorage.removeUserNotifications(preferenceStorage.userId.toLong())
                databaseStorage.removeUser()
                // The token is always replaced. The access, refresh and cart tokens are written
                // only when the session carries them, so a null value keeps the previously stored
                // one.
                preferenceStorage.token = it.token
                it.accessToken?.let {  preferenceStorage.accessToken = it  }
                it.refreshToken?.let {  preferenceStorage.refreshToken = it  }
                it.cartToken?.let {  preferenceStorage.cartToken = it  }
            }
    }

    fun getSmsCode(phone: String): Single<PhoneCheckInfo> {
        val request = PhoneSmsRequest(phone)
        return apiService.getSmsCode(request)
            .map {
                // Only the check part of the response reaches the caller, and nothing is
                // persisted.
                it.data.check
            }
    }

    fun checkExistenceEmail(email: String): Single<EmailCheckResponse> {
        return apiService.checkExistenceEmail(email)
            .map {
                it.data
            }
    }

    fun changePassword(request: ChangePasswordRequest): Single<Empty> {
        return apiService.changePassword(request)
            .map {
                it.data
            }
    }
    // user remote end

    // juridical persons start
    fun getJuridicalPersonsList(query: String): Single<JuridicalPersonsListResponse> {
        return apiService.getJuridicalPersonsList(query)
            .map {
                    it.data
            }
    }

    fun getJuridicalPerson(query: String, contractor: String): Single<JuridicalPersonResponse> {
        return apiService.getJuridicalPerson(query, contractor)
            .map {
                it.data
            }
    }

    fun getUserJuridicalPersons(offset: Int, limit: Int): Single<JuridicalPersons> {
        return apiService.getUserJuridicalPersons(offset, limit)
            .map {
                it.data
            }
    }

    fun addJuridicalPerson(request: AddJuridicalPersonRequest): Single<UserContractor> {
        return apiService.addJuridicalPerson(request)
            .doOnSuccess {
                databaseStorage.putUser(it.data.user)
                preferenceStorage.user = it.data.user
            }
            .map {
                it.data
            }
    }

    fun selectUserJuridicalPerson(userContractorType: UserType, userContractor: String): Single<UserContractor> {
        val request = UserContractorRequest(
            type = userContractorType.type,
            contractor = userContractor
        )
        // The user is stored inside map, so an exception from putUser fails the Single instead of
        // only skipping the side effect. The 100 ms delay then holds back delivery after the
        // store. With no scheduler given, Single.delay emits on RxJava's computation scheduler.
        return apiService.selectUserJuridicalPerson(request)
            .map {
                preferenceStorage.user = it.data.user
                databaseStorage.putUser(it.data.user)
                it
            }
            .delay(100, TimeUnit.MILLISECONDS)
            .map {
                it.data
            }
    }

    fun deleteJuridicalPerson(contractor: String): Single<UserContractor> {
        return apiService.deleteJuridicalPerson(contractor)
            .map {
                it.data
            }
            .doOnSuccess {
                databaseStorage.putUser(it.user)
                preferenceStorage.user = it.user
            }
    }
    // juridical persons end

    fun requestEdms(count: String, player: String): Single<Empty> {
        val request = EdmsRequest(count, player)
        // The count and player strings are sent as given, and only the response payload is
        // returned.
        return apiService.requestEdms(request)
            .map {
                it.data
            }
    }

    fun updateUserSearchHistory(elems: List<SearchHistory>): Single<Empty> {
        // The whole history list goes in one request, and nothing local is changed on success.
        val request = UpdateSearchHistoryRequest(elems)
        return apiService.updateUserSearchHistory(request)
            .map {
                it.data
            }
    }

    fun updateProductViewHistory(ids: List<ViewingProduct>): Single<Empty> {
        val request = UpdateProductViewHistoryRequest(ids)
        // The viewed products are sent as one request, and the server's payload is returned
        // without being stored.
        return apiService.updateProductViewHistory(request)
            .map {
                it.data
            }
    }

    fun syncComparison(ids: List<String>): Single<Empty> {
        // The ids are wrapped in a SyncComparisonRequest, and nothing local is updated.
        return apiService.syncComparison(SyncComparisonRequest(ids))
            .map {
                it.data
            }
    }

    fun getUserSubscriptions(): Single<List<Subscription>> {
        // Reads the subscriptions without caching them, unlike the user calls above.
        return apiService.getUserSubscriptions()
            .map {
                it.data.subscriptions
            }
    }

    // bfm settings start
    fun getBfmSettings(): Single<BFMSettingsApi> {
        // The user id comes from preferences at the moment this method is called, not when the
        // Single is subscribed.
        return apiService.getBfmSettings(preferenceStorage.userId)
            .map {
                it.data.bfmSettings
            }
    }

    fun getBfmSettingsSync(): Call<ResponseWrapper<BFMSettingsResponse>> {
        // Returns the Call without executing it. The caller decides between execute and enqueue
        // and must unwrap the ResponseWrapper itself.
        return apiService.getBfmSettingsSync(preferenceStorage.userId)
    }
    // bfm settings end

    fun getCallProductForReviewSettings(): Call<ResponseWrapper<ProductForReviewResponse>>
    {
        // This is the unexecuted Call counterpart of getProductForReviewSettings, and unlike that
        // method nothing is saved to preferences.
        return apiService.getCallProductForReviewSettings()
    }

    // Deferment start
    fun getDefermentPayOptions(): Single<DefermentResponse> {
        return apiService.getDefermentPayOptions()
            .map {
                // Passes the deferment payload through unchanged.
                it.data
            }
    }

    fun sendDefermentPayOptions(
        request: DefermentRequest
    ): Single<Empty> {
        // The request is forwarded as built by the caller, and only the payload is returned.
        return apiService.sendDefermentPayOptions(request)
            .map {
                it.data
            }
    }
    // Deferment end

    // device settings start
    fun getDeviceSettings(deviceId: String, platform: Platform): Single<DeviceSettingsResponse> {
        // The platform is sent as its toString form, so changing that method changes the value the
        // server receives.
        return apiService.getDeviceSettings(
            deviceId = deviceId,
            platform = platform.toString()
        ).map {
            it.data
        }.doOnSuccess {
            // Only the main popup from the device settings is cached in the database, while the
            // rest of the response just goes to the subscriber.
            databaseStorage.putMainPopup(it.mainPopup)
        }
    }
    // device settings end

    fun getProductForReviewSettings(): Single<ProductForReviewResponse> {
        return apiService.getProductForReviewSettings()
            .map {
                it.data
            }
            .doOnSuccess {
                // The settings are kept in preferences for later reads, and the two fields are
                // logged under the tag AppTag.
                preferenceStorage.productForReviewSettings = it
                Log.d("AppTag", "${it.productForReview}, ${it.timeoutForShowMs}")
            }
    }
}
