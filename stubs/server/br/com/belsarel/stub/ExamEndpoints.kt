package br.com.belsarel.stub

/**
 * Stand-in for the backend's exam delivery route: keeps each delivered exam with its answers (collection
 * "deliveredExams"), one per exam and user, with a delivery id it makes.
 */
fun BackendStub.examEndpoints() {
    route("POST", "exams/{examId}/delivery") { call ->
        val delivery = call.json().apply {
            addProperty("id", newId())
            addProperty("examId", call.param("examId"))
            addProperty("userId", call.userId)
        }
        val deliveries = collection("deliveredExams")
        synchronized(deliveries) {
            deliveries.removeAll { it["examId"]?.asString == call.param("examId") && it["userId"]?.asString == call.userId }
            deliveries += delivery
        }
        created(delivery)
    }
}
