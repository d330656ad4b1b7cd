package br.com.belsarel.stub

import com.google.gson.JsonObject
import java.time.Year

/**
 * Stand-in for the backend's enrollment certificate routes. The caller's enrollments are its courses (collection
 * "courses": "studentId", "courseEnrollmentId", "name"); requests are kept in "certificateRequests" ({"id", "userId",
 * "courseEnrollmentId", "protocol"}), each under a protocol number made here (the year and a sequence).
 */
fun BackendStub.certificateEndpoints() {
    fun enrollment(call: BackendStub.Call) = collection("courses").firstOrNull {
        it["studentId"]?.asString == call.userId && it["courseEnrollmentId"]?.asString == call.param("id")
    }
    route("GET", "enrollments/{id}/certificate") { call ->
        enrollment(call)?.let { ok(mapOf("courseEnrollmentId" to call.param("id"), "courseName" to it["name"]?.asString)) }
            ?: error(404, "Matrícula não encontrada.")
    }
    route("POST", "enrollments/{id}/certificate") { call ->
        if (enrollment(call) == null) return@route error(404, "Matrícula não encontrada.")
        val requests = collection("certificateRequests")
        created(synchronized(requests) {
            JsonObject().apply {
                addProperty("id", newId())
                addProperty("userId", call.userId)
                addProperty("courseEnrollmentId", call.param("id"))
                addProperty("protocol", "%d%06d".format(Year.now().value, requests.size + 1))
            }.also { requests += it }
        })
    }
}
