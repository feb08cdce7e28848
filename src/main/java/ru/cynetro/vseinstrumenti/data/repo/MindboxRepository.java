/*
 * Builds Mindbox SDK migration and UUID update requests, each wrapping the given uuid in its own
 * request object. Both return a Retrofit Call, which the caller must execute or enqueue before
 * anything is sent.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import retrofit2.Call;

import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.MigrateMindboxSdkRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateMindboxUuidRequest;

public final class MindboxRepository {

    private final ApiService api;

    public MindboxRepository(ApiService apiService) {
        this.api = apiService;
    }

    public final Call migrateMindboxSdk(String uuid) {
        return this.api.migrateMindboxSdk(new MigrateMindboxSdkRequest(uuid));
    }

    public final Call updateMindboxUuid(String uuid) {
        return this.api.updateMindboxUUID(new UpdateMindboxUuidRequest(uuid));
    }
}
