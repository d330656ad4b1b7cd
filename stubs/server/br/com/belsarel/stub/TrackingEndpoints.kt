package br.com.belsarel.stub

/** Stand-in for the backend's learning-object tracking route: keeps each sent tracking (collection "trackings") by id. */
fun BackendStub.trackingEndpoints() {
    route("POST", "trackings") { call ->
        val tracking = call.json().apply { addProperty("userId", call.userId) }
        val trackings = collection("trackings")
        synchronized(trackings) {
            trackings.removeAll { it["id"]?.asString == tracking["id"]?.asString }
            trackings += tracking
        }
        created(tracking)
    }
}
