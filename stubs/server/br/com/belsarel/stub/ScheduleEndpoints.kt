package br.com.belsarel.stub

/**
 * Stand-in for the backend's exam-scheduling campi route: the campi where exams are sat live in "campi"
 * ({"id", "name", "address", "latitude", "longitude"}); the route asks for the student's location and answers every
 * campus with its coordinates (the app orders them).
 */
fun BackendStub.scheduleEndpoints() {
    route("GET", "schedule/campi") { call ->
        if (call.query["latitude"]?.toDoubleOrNull() == null || call.query["longitude"]?.toDoubleOrNull() == null) {
            error(400, "Informe a localização.")
        } else {
            ok(call.page(collection("campi")))
        }
    }
}
