package br.com.belsarel.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the backend's complementary activities routes. Each student's course enrollments with their required
 * hours live in "complementaryCourses" ({"userId", "courseEnrollmentId", "courseName", "requiredHours"}); the
 * activities sent in "complementaryActivities" ({"id", "userId", "courseEnrollmentId", "categoryName", "hours",
 * "dateFrom", "dateTo", "status": "PENDING"|"APPROVED"|"REJECTED", "files"}); the categories each course accepts in
 * "complementaryCategories" ({"id", "courseEnrollmentId", "name", "hourOptions"}).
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

    // The categories of a course of the student.
    route("GET", "complementary-activities/{enrollmentId}/categories") { call ->
        if (collection("complementaryCourses").none { it.isOf(call) }) error(404, "Curso não encontrado.")
        else ok(collection("complementaryCategories").filter { it["courseEnrollmentId"]?.asString == call.param("enrollmentId") })
    }
    // A new activity with its receipts is kept PENDING; a category of another course or no receipt is refused.
    route("POST", "complementary-activities/{enrollmentId}/dispatches") { call ->
        val body = call.json()
        val category = collection("complementaryCategories").firstOrNull {
            it["courseEnrollmentId"]?.asString == call.param("enrollmentId") && it["id"].asString == body["categoryId"]?.asString
        }
        when {
            collection("complementaryCourses").none { it.isOf(call) } -> error(404, "Curso não encontrado.")
            category == null -> error(400, "Categoria inválida.")
            (body["files"]?.asJsonArray?.size() ?: 0) == 0 -> error(400, "Envie ao menos um comprovante.")
            else -> {
                val activity = body.deepCopy().apply {
                    addProperty("id", newId())
                    addProperty("userId", call.userId)
                    addProperty("courseEnrollmentId", call.param("enrollmentId"))
                    addProperty("categoryName", category["name"].asString)
                    addProperty("status", "PENDING")
                }
                collection("complementaryActivities") += activity
                created(activity.deepCopy().apply { remove("files") })
            }
        }
    }
}
