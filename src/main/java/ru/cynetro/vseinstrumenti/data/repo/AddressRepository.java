/*
 * Turns address-related API calls into RxJava singles of plain payloads: deleting addresses,
 * reverse geocoding a map point, loading the user's saved addresses and searching within bounds.
 * Each public request method takes the Single from ApiService and maps every ResponseWrapper
 * through a Function1. That Function1 calls one of the public static unwrap methods, which
 * delegate to private helpers that cast the wrapper's data. Search results and user addresses are
 * both read as the item list of an Addresses payload. The only state is the injected ApiService,
 * which all calls share.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import com.yandex.mapkit.geometry.Point;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.AddressBound;
import ru.cynetro.vseinstrumenti.data.model.Addresses;
import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.GeocoderResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class AddressRepository {

    private final ApiService api;

    public AddressRepository(ApiService api) {
        this.api = api;
    }

    /**
     * Public entry used as the mapper for searchAddresses. It yields the same list shape as
     * unwrapUserAddresses because both read the items of an Addresses payload.
     */
    public static List unwrapSearchItems(ResponseWrapper responseWrapper) {
        return unwrapSearchItems$lambda$6(responseWrapper);
    }

    public static GeocoderResponse unwrapGeocoder(ResponseWrapper responseWrapper) {
        return unwrapGeocoder$lambda$2(responseWrapper);
    }

    public static Empty unwrapDeleteResult(ResponseWrapper responseWrapper) {
        return unwrapDeleteResult$lambda$0(responseWrapper);
    }

    public static List unwrapUserAddresses(ResponseWrapper responseWrapper) {
        return unwrapUserAddresses$lambda$4(responseWrapper);
    }

    private static final Empty unwrapDeleteResult$lambda$0(ResponseWrapper responseWrapper) {
        return (Empty) responseWrapper.getData();
    }

    /**
     * Invokes the mapper built in deleteAddresses and casts its result back to Empty. A payload of
     * another type throws a ClassCastException, which Single.map turns into an error signal
     * instead of a value.
     */
    private static final Empty deleteAddresses$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (Empty) mapper.invoke(response);
    }

    private static final GeocoderResponse unwrapGeocoder$lambda$2(ResponseWrapper responseWrapper) {
        return (GeocoderResponse) responseWrapper.getData();
    }

    private static final GeocoderResponse geocodePoint$lambda$3(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (GeocoderResponse) mapper.invoke(response);
    }

    // Default-argument bridge: bit 0 of the mask means userId was omitted.
    public static Single fetchUserAddresses$default(AddressRepository addressRepository, String userId, int mask, Object marker) {
        // With mask 1 the passed userId is ignored and null is sent, so
        // fetchUserAddresses$default(repo, "42", 1, null) queries with null. With mask 0 it
        // queries with "42".
        return addressRepository.fetchUserAddresses((mask & 1) != 0 ? null : userId);
    }

    private static final List unwrapUserAddresses$lambda$4(ResponseWrapper responseWrapper) {
        // If the wrapper carries no data this throws a NullPointerException, because getItems is
        // called on the cast result.
        return ((Addresses) responseWrapper.getData()).getItems();
    }

    private static final List fetchUserAddresses$lambda$5(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (List) mapper.invoke(response);
    }

    private static final List unwrapSearchItems$lambda$6(ResponseWrapper responseWrapper) {
        return ((Addresses) responseWrapper.getData()).getItems();
    }

    private static final List searchAddresses$lambda$7(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (List) mapper.invoke(response);
    }

    public final Single deleteAddresses(String addresses) {
        Single singleDeleteUserAddresses = this.api.deleteUserAddresses(addresses);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapDeleteResult((ResponseWrapper) response);
        return singleDeleteUserAddresses.map(response -> deleteAddresses$lambda$1(mapper, response));
    }

    public final Single geocodePoint(Point point) {
        // Longitude goes before latitude, and swapping them would geocode a different place. A
        // null point throws here, before any request is made.
        Single singleGeocodeAddress = this.api.geocodeAddress(point.getLongitude(), point.getLatitude());
        kotlin.jvm.functions.Function1 mapper = response -> unwrapGeocoder((ResponseWrapper) response);
        return singleGeocodeAddress.map(response -> geocodePoint$lambda$3(mapper, response));
    }

    public final Single fetchUserAddresses(String userId) {
        Single userAddresses = this.api.getUserAddresses(userId);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapUserAddresses((ResponseWrapper) response);
        return userAddresses.map(response -> fetchUserAddresses$lambda$5(mapper, response));
    }

    /**
     * boundaries is handed to the API unchanged, and the Single emits the item list of the
     * returned Addresses.
     */
    public final Single searchAddresses(String query, AddressBound boundaries) {
        Single singleSearchAddress = this.api.searchAddress(query, boundaries);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapSearchItems((ResponseWrapper) response);
        return singleSearchAddress.map(response -> searchAddresses$lambda$7(mapper, response));
    }
}
