/*
 * Base activity that sets up the map library and a location manager in onCreate. It starts and
 * stops the library and the subclass's MapView together with the activity, and it drops the
 * location subscription in onStop. Subclasses supply the MapView and receive fixes through their
 * LocationListener callbacks once they call subscribeToLocation.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Bundle
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.SubscriptionSettings
import com.yandex.mapkit.location.UseInBackground
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import ru.cynetro.vseinstrumenti.R

abstract class LocationMapActivity : BaseActivity(), LocationListener {

    protected var locationManager: LocationManager? = null
        private set

    abstract fun getMapView(): MapView


    protected fun subscribeToLocation() {
        val settings = SubscriptionSettings(UseInBackground.DISALLOW, Purpose.GENERAL)
        // Drops any earlier subscription of this listener before subscribing again. Both calls are
        // skipped while locationManager is null, that is before onCreate has run.
        locationManager?.unsubscribe(this)
        locationManager?.subscribeForLocationUpdates(settings, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The library is initialized with this activity before getInstance() is used on the next
        // line to create the location manager.
        MapKitFactory.initialize(this)
        locationManager = MapKitFactory.getInstance().createLocationManager()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        getMapView().onStart()
    }

    override fun onStop() {
        // Location updates stop here, so subscribeToLocation has to be called again after the next
        // start. super.onStop runs last, after the map has been stopped.
        locationManager?.unsubscribe(this)
        MapKitFactory.getInstance().onStop()
        getMapView().onStop()
        super.onStop()
    }

    companion object {
        private fun createIcon(activity: LocationMapActivity): ImageProvider =
            ImageProvider.fromResource(activity, R.drawable.map_current_location)
    }

    /**
     * Built on first access from the current-location drawable, then reused for the life of the
     * activity.
     */
    val icon: ImageProvider by lazy { createIcon(this) }
}
