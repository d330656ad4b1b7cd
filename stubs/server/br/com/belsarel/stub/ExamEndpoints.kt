package br.com.belsarel.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Stand-in for the backend's exam routes. Seeded collection "exams": `{id, name, disciplineId | learningUnitId,
 * examPackageId, durationInMinutes, studyObjectivesNames, questions: [{id, number, statement, correctAnswerId,
 * answers: [{id, description}]}]}`. A round made for a user ("examRounds") holds the questions without their right
 * answers; its delivery is kept (collection "deliveredExams", one per exam and user, with a delivery id it makes) and
 * scores the round by the right answers the exam holds; the scored round is its result and correction.
 */
fun BackendStub.examEndpoints() {
    val exams = collection("exams")
    val rounds = collection("examRounds")
    fun exam(id: String) = synchronized(exams) { exams.firstOrNull { it.s("id") == id } }
    fun scored(examId: String, userId: String?) =
        synchronized(rounds) { rounds.filter { it.s("examId") == examId && it.s("userId") == userId && it.has("grade") } }
    /** The exam as a user sees it: size, duration, delivered attempts and the last one's grade. */
    fun info(exam: JsonObject, userId: String?) = JsonObject().apply {
        listOf("id", "name", "examPackageId", "durationInMinutes", "studyObjectivesNames").forEach { exam.get(it)?.let { v -> add(it, v) } }
        addProperty("userId", userId)
        addProperty("questionsAmount", exam.getAsJsonArray("questions")?.size() ?: 0)
        val done = scored(exam.s("id")!!, userId)
        addProperty("attemptsUsed", done.size)
        done.lastOrNull()?.let { addProperty("lastRoundId", it.s("id")); add("grade", it.get("grade")) }
    }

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
        // A delivered round is scored: its questions get the student's answer and the right one.
        synchronized(rounds) { rounds.firstOrNull { it.s("id") == call.param("examId") && it.s("userId") == call.userId } }?.let { round ->
            val given = delivery.getAsJsonArray("answers").associate { it.asJsonObject.let { a -> a.s("questionId") to a.s("answerId") } }
            val right = exam(round.s("examId")!!)!!.getAsJsonArray("questions").associate { it.asJsonObject.let { q -> q.s("id") to q.s("correctAnswerId") } }
            var correct = 0
            round.getAsJsonArray("questions").forEach { element ->
                val question = element.asJsonObject
                val id = question.s("id")
                question.addProperty("answerId", given[id])
                question.addProperty("correctAnswerId", right[id])
                if (given[id] != null && given[id] == right[id]) correct++
            }
            val total = round.getAsJsonArray("questions").size()
            round.addProperty("correctCount", correct)
            round.addProperty("grade", if (total == 0) 0.0 else Math.round(correct * 100.0 / total) / 10.0)
            round.addProperty("status", delivery.s("status"))
            delivery.add("grade", round.get("grade"))
        }
        created(delivery)
    }

    route("GET", "disciplines/{disciplineId}/exams") { call ->
        ok(call.page(synchronized(exams) { exams.filter { it.s("disciplineId") == call.param("disciplineId") } }.map { info(it, call.userId) }))
    }

    route("GET", "exams/{examId}") { call ->
        exam(call.param("examId"))?.let { ok(info(it, call.userId)) } ?: error(404, "no exam ${call.param("examId")}")
    }

    route("GET", "learning-units/{learningUnitId}/exam") { call ->
        synchronized(exams) { exams.firstOrNull { it.s("learningUnitId") == call.param("learningUnitId") } }
            ?.let { ok(info(it, call.userId)) } ?: error(404, "no exam for learning unit ${call.param("learningUnitId")}")
    }

    // A new round of an exam (asked by its id, or a scheduled one by its discipline's id), questions without right answers.
    route("POST", "exams/{examId}/rounds") { call ->
        val id = call.param("examId")
        val exam = exam(id) ?: synchronized(exams) { exams.firstOrNull { it.s("disciplineId") == id } }
            ?: return@route error(404, "no exam $id")
        val request = call.json()
        val round = JsonObject().apply {
            addProperty("id", newId())
            addProperty("examId", exam.s("id"))
            addProperty("userId", call.userId)
            listOf("name", "durationInMinutes").forEach { exam.get(it)?.let { v -> add(it, v) } }
            listOf("examPackageId", "assignmentId", "referenceId", "isDemo").forEach { request.get(it)?.let { v -> add(it, v) } }
            add("questions", JsonArray().apply {
                exam.getAsJsonArray("questions").forEach { q -> add(q.asJsonObject.deepCopy().apply { remove("correctAnswerId") }) }
            })
        }
        rounds += round
        created(round)
    }

    route("GET", "exams/{roundId}/result") { call ->
        val round = synchronized(rounds) { rounds.firstOrNull { it.s("id") == call.param("roundId") && it.s("userId") == call.userId } }
            ?: return@route error(404, "no round ${call.param("roundId")}")
        if (!round.has("grade")) return@route error(404, "round ${call.param("roundId")} not delivered")
        ok(round.deepCopy().apply { addProperty("attemptsUsed", scored(round.s("examId")!!, call.userId).size) })
    }
}
