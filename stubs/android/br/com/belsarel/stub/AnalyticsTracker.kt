package br.com.belsarel.stub

import android.util.Log
import java.util.Collections

/**
 * Stand-in for the analytics SDKs that are not served (Amplitude, Firebase Analytics): keeps every event it is
 * given, in order, and logs it; it sends nothing anywhere.
 */
class AnalyticsTracker {
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun track(event: String) {
        events += event
        Log.i("AnalyticsTracker", event)
    }
}
