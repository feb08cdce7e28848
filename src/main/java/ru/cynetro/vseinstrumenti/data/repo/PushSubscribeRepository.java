/*
 * Sends a push-subscription request through ApiService.pushSubscribeSync. It returns the Retrofit
 * Call itself, so the caller decides when and on which thread it runs.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import ru.cynetro.vseinstrumenti.data.remote.request.PushSubscribeResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import retrofit2.Call;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.PushSubscribeRequest;

public final class PushSubscribeRepository {
   private final ApiService apiService;
   private final PreferenceStorage preferenceStorage;
   private final LocalDataSource localDataSource;

   public PushSubscribeRepository(ApiService apiService, PreferenceStorage preferenceStorage, LocalDataSource localDataSource) {
      this.apiService = apiService;
      this.preferenceStorage = preferenceStorage;
      this.localDataSource = localDataSource;
   }

   /**
    * The ResponseWrapper is not unwrapped here; the caller reads the body after execute or
    * enqueue. A Retrofit Call runs only once, so a retry needs clone().
    */
   public final Call<ResponseWrapper<PushSubscribeResponse>> pushSubscribe(PushSubscribeRequest body) {
      return apiService.pushSubscribeSync(body);
   }
}
