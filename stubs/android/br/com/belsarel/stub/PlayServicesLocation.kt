package br.com.belsarel.stub

import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * Stand-in for Google Play services' fused location provider where Play services cannot answer (not on the device,
 * as under Robolectric): the newest last location Android's own LocationManager knows, which a run sets (Robolectric's
 * location shadow: `shadowOf(locationManager).simulateLocation(...)`). Null when none is known.
 */
class PlayServicesLocation(private val context: Context) {
    fun lastLocation(): Location? {
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
