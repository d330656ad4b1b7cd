package br.com.belsarel.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the backend's discipline project routes. Each student's assignments live in "disciplineAssignments"
 * ({"id", "userId", "disciplineName", "title"}); the files sent for them in "disciplineProjectFiles" (the app's
 * DisciplineProjectAssignmentFile: "id", "disciplineAssignmentId", "sentDate" in epoch ms, "disciplineAssignmentFileUrl",
 * "fileType", "disciplineAssignmentFileType", "statusDisciplineAssignmentFile", "feedback", "validationDate"), their
 * contents in "disciplineProjectContents".
 */
fun BackendStub.disciplineProjectEndpoints() {
    fun assignment(call: BackendStub.Call) = collection("disciplineAssignments")
        .firstOrNull { it["id"]?.asString == call.param("assignmentId") && it["userId"]?.asString == call.userId }
    fun filesOf(id: String) = collection("disciplineProjectFiles").filter { it["disciplineAssignmentId"]?.asString == id }

    route("GET", "discipline-projects/{assignmentId}/files") { call ->
        if (assignment(call) == null) error(404, "Trabalho não encontrado.")
        else ok(call.page(filesOf(call.param("assignmentId"))))
    }
    // A new file is received (SENT) unless one is waiting for validation or was approved.
    route("POST", "discipline-projects/{assignmentId}/files") { call ->
        val id = call.param("assignmentId")
        val files = collection("disciplineProjectFiles")
        synchronized(files) {
            when {
                assignment(call) == null -> error(404, "Trabalho não encontrado.")
                filesOf(id).any { it["statusDisciplineAssignmentFile"]?.asString in setOf("SENT", "APPROVED") } ->
                    error(409, "Já há um arquivo em correção ou aprovado para este trabalho.")
                else -> {
                    val body = call.json()
                    val fileId = newId()
                    collection("disciplineProjectContents") += JsonObject().apply {
                        addProperty("id", fileId)
                        add("content", body["content"])
                    }
                    val file = JsonObject().apply {
                        addProperty("id", fileId)
                        addProperty("disciplineAssignmentId", id)
                        addProperty("sentDate", System.currentTimeMillis().toString())
                        addProperty("disciplineAssignmentFileUrl", "discipline-projects/files/$fileId/${body["fileName"].asString}")
                        addProperty("fileType", body["fileType"].asString)
                        addProperty("disciplineAssignmentFileType", "PROJECT")
                        addProperty("statusDisciplineAssignmentFile", "SENT")
                    }
                    files += file
                    created(file)
                }
            }
        }
    }
}
