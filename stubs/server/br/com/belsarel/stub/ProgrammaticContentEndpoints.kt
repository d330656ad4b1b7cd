/*
 * Serves programmatic contents, their orders, micro-sales, reasons and documents from in-memory
 * collections, each scoped to the caller's own content through withContent, which answers 404 when
 * the path's content id is not the caller's. Posting a request checks the content and the reason,
 * then under the requests' lock numbers it from the collection's size (PC-0001 for the first),
 * stores it with its protocol and adds an order with the same id in status "Em análise".
 */
package br.com.belsarel.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * Stand-in for the backend's programmatic content routes. Collections: "programmaticContents" ({"contentId", "userId",
 * "disciplineName", "courseName", "workload"}), "programmaticContentOrders" ({"id", "contentId", "userId", "number",
 * "status", "requestDate", "document": the ready document's content}), "microSales" ({"contentId", "userId", "isEnabled",
 * "code", "isPaid"}: unpaid unless set paid there), "programmaticContentReasons" ({"id", "description", "priority"}),
 * "programmaticContentDocuments" ({"id", "contentId", "name"}); sent requests go to "programmaticContentRequests"
 * with the protocol the stand-in makes (priority from the reason), and each becomes a new order.
 */
fun BackendStub.programmaticContentEndpoints() {
    fun content(call: BackendStub.Call, id: String) =
        collection("programmaticContents").firstOrNull { it.s("contentId") == id && it.s("userId") == call.userId }
    fun withContent(call: BackendStub.Call, handler: (JsonObject) -> BackendStub.Reply) =
        content(call, call.param("contentId"))?.let(handler) ?: error(404, "Conteúdo programático não encontrado.")

    route("GET", "programmatic-content/reasons") { ok(collection("programmaticContentReasons")) }
    route("GET", "programmatic-content/{contentId}") { call -> withContent(call) { ok(it) } }
    route("GET", "programmatic-content/{contentId}/orders") { call ->
        withContent(call) { content ->
            ok(call.page(collection("programmaticContentOrders").filter { it.s("contentId") == content.s("contentId") && it.s("userId") == call.userId }.map {
                it.deepCopy().apply {
                    remove("document")
                    if (it.has("document")) addProperty("documentUrl", "programmatic-content/orders/${it.s("id")}/document")
                }
            }))
        }
    }
    // The download manager fetches the document without the app's token.
    route("GET", "programmatic-content/orders/{id}/document", open = true) { call ->
        collection("programmaticContentOrders").firstOrNull { it.s("id") == call.param("id") && it.has("document") }
            ?.let { file(it.s("document")) } ?: error(404, "Documento não encontrado.")
    }
    route("GET", "programmatic-content/{contentId}/micro-sales") { call ->
        withContent(call) { content ->
            val sales = collection("microSales").firstOrNull { it.s("contentId") == content.s("contentId") && it.s("userId") == call.userId }
            ok(JsonObject().apply {
                addProperty("contentId", content.s("contentId"))
                addProperty("isEnabled", sales?.get("isEnabled")?.asBoolean ?: false)
                addProperty("code", sales?.s("code"))
                addProperty("isPaid", sales?.get("isPaid")?.asBoolean ?: false)
            })
        }
    }
    route("GET", "programmatic-content/{contentId}/documents") { call ->
        withContent(call) { content -> ok(collection("programmaticContentDocuments").filter { it.s("contentId") == content.s("contentId") }) }
    }
    route("POST", "programmatic-content/requests") { call ->
        val body = call.json()
        val content = content(call, body.s("contentId").orEmpty())
        val reason = collection("programmaticContentReasons").firstOrNull { it.s("id") == body.s("reasonId") }
        val requests = collection("programmaticContentRequests")
        when {
            content == null -> error(404, "Conteúdo programático não encontrado.")
            reason == null -> error(400, "Motivo desconhecido.")
            else -> synchronized(requests) {
                val id = newId()
                val number = "PC-%04d".format(requests.size + 1)
                requests += JsonObject().apply {
                    addProperty("id", id)
                    addProperty("userId", call.userId)
                    addProperty("contentId", content.s("contentId"))
                    addProperty("reasonId", reason.s("id"))
                    add("documentIds", body["documentIds"] ?: JsonArray())
                    add("protocol", JsonObject().apply {
                        addProperty("number", number)
                        addProperty("isPriority", reason["priority"]?.asBoolean ?: false)
                        addProperty("requestDate", LocalDate.now().toString())
                    })
                }
                collection("programmaticContentOrders") += JsonObject().apply {
                    addProperty("id", id)
                    addProperty("contentId", content.s("contentId"))
                    addProperty("userId", call.userId)
                    addProperty("number", number)
                    addProperty("status", "Em análise")
                    addProperty("requestDate", LocalDate.now().toString())
                }
                created(JsonObject().apply { addProperty("id", id) })
            }
        }
    }
    route("GET", "programmatic-content/requests/{id}/protocol") { call ->
        collection("programmaticContentRequests").firstOrNull { it.s("id") == call.param("id") && it.s("userId") == call.userId }
            ?.let { ok(it["protocol"]) } ?: error(404, "Solicitação não encontrada.")
    }
}
