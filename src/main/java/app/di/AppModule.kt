package app.di

import android.content.Context
import app.mvvm.ErrorMapper
import app.mvvm.EventChannel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.remote.response.ActionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse
import ru.cynetro.vseinstrumenti.ui.utils.ActionsDeserializer
import ru.cynetro.vseinstrumenti.ui.utils.ArticleResponseDeserializer
import ru.cynetro.vseinstrumenti.ui.utils.FilterDeserializer
import ru.cynetro.vseinstrumenti.ui.utils.OffsetDateTimeAdapter
import java.time.OffsetDateTime
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.AuthAccessInterceptor
import ru.cynetro.vseinstrumenti.data.remote.AuthAccessSyncAuthenticator
import ru.cynetro.vseinstrumenti.data.remote.BFMInterceptor
import ru.cynetro.vseinstrumenti.data.remote.CaptchaInterceptor
import ru.cynetro.vseinstrumenti.data.remote.CustomHeadersInterceptor
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider
import ru.cynetro.vseinstrumenti.data.remote.ErrorInterceptor
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository

/**
 * The network module of the app graph: Gson, the error mapper and event channel, the endpoint
 * provider, the remote config manager, the HTTP client with the app's interceptors and the
 * Retrofit ApiService on the current endpoint, and the store's app update manager. The generated *Provider factories beside it call
 * these methods.
 */
@Module
class AppModule {

    @Provides
    @Singleton
    // Filters arrive as one abstract type told apart by data_type (settings of every listing): the app's deserializer picks the class.
    fun provideGson(): Gson = GsonBuilder().registerTypeAdapter(Filter::class.java, FilterDeserializer())
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        // The actions page and articles are lists of sealed item types, told apart by item_type: the app's deserializers build them.
        .registerTypeAdapter(ActionsResponse::class.java, ActionsDeserializer())
        .registerTypeAdapter(ArticleResponse::class.java, ArticleResponseDeserializer()).create()

    @Provides
    @Singleton
    fun provideErrorMapper(gson: Gson): ErrorMapper = ErrorMapper(gson)

    @Provides
    @Singleton
    fun provideEventChannel(): EventChannel = EventChannel()

    @Provides
    @Singleton
    fun provideAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideEndpointProvider(
        preferenceStorage: PreferenceStorage,
        appInfoRepository: AppInfoRepository,
        localDataSource: LocalDataSource
    ): EndpointProvider = EndpointProvider(preferenceStorage, appInfoRepository, localDataSource)

    @Provides
    @Singleton
    fun provideRemoteConfigManager(context: Context, preferenceStorage: PreferenceStorage): RemoteConfigManager =
        RemoteConfigManager(context, preferenceStorage)

    /**
     * Headers first (device, session, region), then the anti-fraud, access-token, captcha and
     * service-block handling; an expired token is renewed by the authenticator.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        preferenceStorage: PreferenceStorage,
        context: Context,
        errorMapper: ErrorMapper,
        endpointProvider: EndpointProvider,
        remoteConfigManager: RemoteConfigManager,
        gson: Gson,
        eventChannel: EventChannel,
        scope: CoroutineScope
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CustomHeadersInterceptor(context, preferenceStorage, endpointProvider, remoteConfigManager))
        .addInterceptor(BFMInterceptor(preferenceStorage, remoteConfigManager))
        .addInterceptor(AuthAccessInterceptor(context, preferenceStorage, endpointProvider, errorMapper, gson, remoteConfigManager))
        .addInterceptor(CaptchaInterceptor(context))
        .addInterceptor(ErrorInterceptor(context, errorMapper, eventChannel, scope))
        .authenticator(AuthAccessSyncAuthenticator(context, preferenceStorage, endpointProvider, errorMapper, gson, remoteConfigManager))
        .build()

    @Provides
    @Singleton
    fun provideApiService(gson: Gson, okHttpClient: OkHttpClient, endpointProvider: EndpointProvider): ApiService =
        Retrofit.Builder()
            .baseUrl(endpointProvider.getEndpoint())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
}
