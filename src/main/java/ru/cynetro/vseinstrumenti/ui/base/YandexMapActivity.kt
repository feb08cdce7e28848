/*
 * Ties the Yandex MapKit lifecycle to this activity and keeps one location manager whose updates
 * go to the activity itself. onCreate initializes MapKit and creates the manager. onStart and
 * onStop forward to MapKit and to the map view that each subclass supplies. onStop also drops the
 * location subscription, so a subclass must call resubscribeLocation again to get updates.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Bundle
import com.notissimus.allinstruments.android.R
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.SubscriptionSettings
import com.yandex.mapkit.location.UseInBackground
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

abstract class YandexMapActivity : BaseActivity(), LocationListener {

    /**
     * Stays null until onCreate, so resubscribeLocation and onStop do nothing with it before then.
     */
    private var locationManager: LocationManager? = null
    protected val locationManagerInstance get() = locationManager

    abstract fun getMapView(): MapView

    /**
     * Loaded from resources on first access, which needs the activity as a context, so it must not
     * be read before the activity is created.
     */
    val pinImage: ImageProvider by lazy {
        ImageProvider.fromResource(this, R.drawable.ic_pin_me)
    }

    protected fun resubscribeLocation() {
        val locationSubscriptionSettings = SubscriptionSettings(
            UseInBackground.DISALLOW,
            Purpose.GENERAL
        )
        // Removing this listener first means that repeated calls never leave the same activity
        // subscribed twice.
        locationManager?.unsubscribe(this)
        locationManager?.subscribeForLocationUpdates(locationSubscriptionSettings, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapKitFactory.initialize(this)
        locationManager = MapKitFactory.getInstance().createLocationManager()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        getMapView().onStart()
    }

    override fun onStop() {
        locationManager?.unsubscribe(this)
        MapKitFactory.getInstance().onStop()
        getMapView().onStop()
        super.onStop()
    }

    companion object
}
