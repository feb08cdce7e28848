/*
 * Gathers the location sub-signals into one map, which is reported as the LocationMap signal. The
 * constructor keeps only the sub-collectors whose signal types were requested. collectSignals runs
 * each of them and stores a value, an error fallback or nothing under the type's name, then adds
 * the map to the list the base class returns. When no location is known at all, a GPS status of
 * "0" is rewritten, and a location fetch runs on the calling thread if the GPS provider is on. The
 * LocationListener callbacks are empty.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import zone.bi.mobile.fingerprint.api.CachePolicy;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalList;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalMap;

public final class SignalCollector2 extends Collector implements CollectableSignal, LocationListener {
    public final Context context;
    public final ArrayList collectors = new ArrayList<>();
    public final ResultCache cache;
    public final CachePolicy config;
    public final LocationManager locationManager;

    /**
     * hashSet holds the requested signal types. A collector passed for an unrequested type is
     * never added, so it is never called. Collection order follows the checks below, from
     * Longitude to Timestamp.
     */
    public SignalCollector2(HashSet hashSet, Context context, ResultCache cache, CachePolicy config, LocationManager locationManager, LocationProvider locationProviderCollector, LocationField locationAccuracyCollector, LocationCollector locationCollector, LocationInfo locationInfoCollector, LocationSignalCollector extrasCollector, LocationAccuracyProvider locationAltitudeCollector, BearingSignal bearingCollector, SpeedParameter locationSpeedCollector, GpsStatus locationGpsTimeCollector, LocationTimeSignal locationTimestampCollector) {
        super(SignalType.LocationMap);
        this.context = context;
        this.cache = cache;
        this.config = config;
        this.locationManager = locationManager;
        if (hashSet.contains(SignalType.Longitude)) {
            this.collectors.add(locationProviderCollector);
        }
        if (hashSet.contains(SignalType.Latitude)) {
            this.collectors.add(locationAccuracyCollector);
        }
        if (hashSet.contains(SignalType.Location)) {
            this.collectors.add(locationCollector);
        }
        if (hashSet.contains(SignalType.Altitude)) {
            this.collectors.add(locationInfoCollector);
        }
        if (hashSet.contains(SignalType.GeoPosition)) {
            this.collectors.add(extrasCollector);
        }
        if (hashSet.contains(SignalType.Accuracy)) {
            this.collectors.add(locationAltitudeCollector);
        }
        if (hashSet.contains(SignalType.Bearing)) {
            this.collectors.add(bearingCollector);
        }
        if (hashSet.contains(SignalType.Speed)) {
            this.collectors.add(locationSpeedCollector);
        }
        if (hashSet.contains(SignalType.GpsStatus)) {
            this.collectors.add(locationGpsTimeCollector);
        }
        if (hashSet.contains(SignalType.Timestamp)) {
            this.collectors.add(locationTimestampCollector);
        }
    }

    @Override
    public final Task2 createTask() {
        return new LocationFetchTask(this);
    }

    @Override
    public final ResultCache getCache() {
        return this.cache;
    }

    @Override
    public final Serializable getValue() {
        return new SignalList(1);
    }

    @Override
    public final Serializable collectSignals() throws BaseException {
        // The base call must yield a SignalList, and requireNonNull throws NullPointerException if
        // it yields null.
        SignalList listval = (SignalList) super.collectSignals();
        Objects.requireNonNull(listval);
        SignalMap signalmap = new SignalMap();
        Iterator it = this.collectors.iterator();
        // Becomes true if a LocationInfo collector holds a cache entry younger than maxAgeMillis,
        // and the scan stops at the first one found.
        boolean isCachedAvailable = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Collector collector = (Collector) it.next();
            // Reads the collector's cache through CachedSignal, without triggering collection.
            if (collector instanceof LocationInfo && ((CachedSignal) collector).getCachedValue(this.config.maxAgeMillis) != null) {
                isCachedAvailable = true;
                break;
            }
        }
        for (Collector collector : (ArrayList<Collector>) this.collectors) {
            SignalType signalType = collector.type;
            String signalName = signalType.name();
            try {
                // A null result leaves the key out of the map.
                Serializable remoteSignalValue = collector.collectSignals();
                if (remoteSignalValue != null) {
                    signalmap.put(signalName, remoteSignalValue);
                }
            } catch (BaseException e) {
                // An error becomes a fallback value only for types flagged includeErrors.
                // Otherwise the key is removed.
                if (signalType.includeErrors) {
                    signalmap.put(signalName, e.getFallback(signalType));
                } else {
                    signalmap.remove(signalName);
                }
            }
        }
        // Without any known location, a GPS status of "0" is reported as "2" and a fetch is started
        if ((this.locationManager == null || LocationUtils.getBestLocation(this.locationManager) == null) && !isCachedAvailable) {
            for (Collector collector : (ArrayList<Collector>) this.collectors) {
                // Only an entry exactly equal to "0" is rewritten, and missing or other values
                // stay unchanged.
                if (collector instanceof GpsStatus && ((String) signalmap.get(collector.type.name())) != null && ((String) signalmap.get(collector.type.name())).equals("0")) {
                    signalmap.put(collector.type.name(), "2");
                    LocationManager locationManager = this.locationManager;
                    if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                        // run() executes the fetch synchronously on this thread, so collectSignals
                        // waits for it to finish.
                        new LocationFetchTask(this).run();
                    }
                }
            }
        }
        // The whole map is appended as a single element of the list.
        listval.add(signalmap);
        return listval;
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Location updates delivered to this listener are ignored.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }
}
