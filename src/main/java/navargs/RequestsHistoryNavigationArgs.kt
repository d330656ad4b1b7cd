package navargs

import parcels.JsonParcel
import parcels.jsonCreator

/** The support channel whose contact info the list offers (e.g. "secretaria"). */
data class ContactData(val channel: String)

/** RequestsHistoryActivity's extra "RequestsHistoryActivityNavigationArgs": whose requests, and the support channel. */
class RequestsHistoryNavigationArgs(val identifier: String, val contactData: ContactData) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<RequestsHistoryNavigationArgs>() }
}
