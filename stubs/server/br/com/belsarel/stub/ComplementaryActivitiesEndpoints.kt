package br.com.belsarel.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the backend's complementary activities routes. Each student's course enrollments with their required
 * hours live in "complementaryCourses" ({"userId", "courseEnrollmentId", "courseName", "requiredHours"}); the
 * activities sent in "complementaryActivities" ({"id", "userId", "courseEnrollmentId", "categoryName", "hours",
 * "dateFrom", "dateTo", "status": "PENDING"|"APPROVED"|"REJECTED"}).
 */
fun BackendStub.complementaryActivitiesEndpoints() {
    fun JsonObject.isOf(call: BackendStub.Call) =
        this["userId"]?.asString == call.userId && this["courseEnrollmentId"]?.asString == call.param("enrollmentId")

    // Required hours of the course; completed hours are the approved activities' sum.
    route("GET", "complementary-activities/{enrollmentId}/dashboard") { call ->
        val course = collection("complementaryCourses").firstOrNull { it.isOf(call) }
        if (course == null) error(404, "Curso não encontrado.")
        else {
            val activities = collection("complementaryActivities").filter { it.isOf(call) }
            ok(mapOf(
                "requiredHours" to course["requiredHours"].asInt,
                "completedHours" to activities.filter { it["status"].asString == "APPROVED" }.sumOf { it["hours"].asInt },
                "activities" to activities.map { a -> a.deepCopy().apply { remove("files") } },
            ))
        }
    }
}
