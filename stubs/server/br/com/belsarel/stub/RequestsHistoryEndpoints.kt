/*
 * Serves the caller's secretariat requests from in-memory collections: a filtered list, detail,
 * timeline, files and support contacts, plus cancel, confirm and action posts that change a
 * request's status and add a timestamped event. Every route on a request id goes through
 * withRequest, which finds the caller's request under the requests' lock and answers 404
 * otherwise, so status changes happen while that lock is held. Only OPEN, IN_PROGRESS and PENDING
 * requests can be cancelled or take attachments. RESOLVED ones can be confirmed (FINISHED) or
 * reopened (IN_PROGRESS).
 */
package br.com.belsarel.stub

import com.google.gson.JsonObject
import java.time.LocalDateTime

private val ACTIVE = setOf("OPEN", "IN_PROGRESS", "PENDING")

private val ACTION_EVENTS = mapOf(
    "ORDER_PENDING" to "Pendência respondida pelo aluno",
    "ATTACHMENT" to "Anexo enviado pelo aluno",
    "REOPEN" to "Solicitação reaberta pelo aluno",
)

/**
 * Stand-in for the backend's requests (secretariat orders) routes. Collections: "requests" ({"id", "userId",
 * "identifier", "protocol", "title", "status", "openedAt", "expectedAt", "description", "pendingMessage", "resolution",
 * "surveyUrl", "isLocked", "isProvisional"}), their "requestEvents" ({"requestId", "date", "title", "description"}) and
 * "requestFiles" ({"id", "requestId", "name", "content"}), the "requestActions" received, and "supportContacts"
 * ({"userId", "channel", "identifier", "usesSecondaryChannel"}).
 */
fun BackendStub.requestsHistoryEndpoints() {
    fun event(request: JsonObject, title: String, description: String?) {
        collection("requestEvents") += JsonObject().apply {
            addProperty("requestId", request.s("id"))
            addProperty("date", LocalDateTime.now().withNano(0).toString())
            addProperty("title", title)
            addProperty("description", description)
        }
    }

    // the caller's request of the path's id, under the requests' lock
    fun withRequest(call: BackendStub.Call, handler: (JsonObject) -> BackendStub.Reply): BackendStub.Reply {
        val requests = collection("requests")
        return synchronized(requests) {
            requests.firstOrNull { it.s("userId") == call.userId && it.s("id") == call.param("id") }?.let(handler)
                ?: error(404, "Solicitação não encontrada.")
        }
    }

    // Newest first; text matches protocol or title; dates (yyyy-MM-dd) bound the opening date.
    route("GET", "requests") { call ->
        val query = call.query
        val text = query["text"]?.lowercase()
        ok(call.page(collection("requests").filter { request ->
            val opened = request.s("openedAt").orEmpty().take(10)
            request.s("userId") == call.userId && (query["identifier"] == null || request.s("identifier") == query["identifier"]) &&
                (text == null || listOf("protocol", "title").any { request.s(it).orEmpty().lowercase().contains(text) }) &&
                (query["startDate"] == null || opened >= query.getValue("startDate")) &&
                (query["endDate"] == null || opened <= query.getValue("endDate")) &&
                (query["status"] == null || request.s("status") == query["status"])
        }.sortedByDescending { it.s("openedAt") }))
    }
    route("GET", "requests/contact") { call ->
        collection("supportContacts").firstOrNull { it.s("userId") == call.userId && it.s("channel") == call.query["channel"] }
            ?.let { ok(it) } ?: error(404, "Canal de atendimento desconhecido.")
    }
    route("GET", "requests/{id}") { call -> withRequest(call) { ok(it) } }
    route("GET", "requests/{id}/timeline") { call ->
        withRequest(call) { request -> ok(collection("requestEvents").filter { it.s("requestId") == request.s("id") }.sortedBy { it.s("date") }) }
    }
    route("GET", "requests/{id}/files") { call ->
        withRequest(call) { request ->
            ok(collection("requestFiles").filter { it.s("requestId") == request.s("id") }.map {
                it.deepCopy().apply { remove("content"); addProperty("url", "requests/${request.s("id")}/files/${it.s("id")}") }
            })
        }
    }
    route("GET", "requests/{id}/files/{fileId}") { call ->
        withRequest(call) { request ->
            collection("requestFiles").firstOrNull { it.s("requestId") == request.s("id") && it.s("id") == call.param("fileId") }
                ?.let { file(it.s("content"), "application/octet-stream") } ?: error(404, "Arquivo não encontrado.")
        }
    }
    // An open request is cancelled with the reason given.
    route("POST", "requests/{id}/cancel") { call ->
        val reason = call.json().get("reason")?.asString.orEmpty().trim()
        withRequest(call) { request ->
            when {
                reason.isEmpty() -> error(400, "Informe o motivo do cancelamento.")
                request.s("status") !in ACTIVE -> error(409, "Esta solicitação não pode mais ser cancelada.")
                else -> ok(request.apply { addProperty("status", "CANCELLED"); event(this, "Solicitação cancelada pelo aluno", reason) })
            }
        }
    }
    // A resolved request whose resolution the student agrees with is finished.
    route("POST", "requests/{id}/confirm") { call ->
        withRequest(call) { request ->
            if (request.s("status") != "RESOLVED") error(409, "Não há resolução a confirmar.")
            else ok(request.apply { addProperty("status", "FINISHED"); event(this, "Resolução confirmada pelo aluno", null) })
        }
    }
    // Answering the pending item or reopening puts the request back in progress; an attachment only adds an event.
    route("POST", "requests/{id}/actions") { call ->
        val body = call.json()
        val action = body.s("action")
        val text = body.s("text").orEmpty().trim()
        withRequest(call) { request ->
            val status = request.s("status")
            when {
                action !in ACTION_EVENTS -> error(400, "Ação desconhecida.")
                text.isEmpty() -> error(400, "Escreva uma mensagem.")
                action == "ORDER_PENDING" && status != "PENDING" -> error(409, "Esta solicitação não tem pendência.")
                action == "REOPEN" && status != "RESOLVED" -> error(409, "Esta solicitação não pode ser reaberta.")
                action == "ATTACHMENT" && status !in ACTIVE -> error(409, "Esta solicitação não recebe mais anexos.")
                else -> {
                    collection("requestActions") += body.apply { addProperty("requestId", request.s("id")); addProperty("userId", call.userId) }
                    if (action != "ATTACHMENT") {
                        request.addProperty("status", "IN_PROGRESS")
                        request.remove("pendingMessage")
                        request.remove("resolution")
                    }
                    event(request, ACTION_EVENTS.getValue(action!!), listOfNotNull(text, body.s("fileName")).joinToString(" · "))
                    ok(request)
                }
            }
        }
    }
}
