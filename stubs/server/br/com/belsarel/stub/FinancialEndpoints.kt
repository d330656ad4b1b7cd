package br.com.belsarel.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the backend's financial routes. Each student's invoices live in "taxInvoices" ({"id", "userId",
 * "invoiceNumber", "year", "amount", "protocolCode", "requestDate", "fileName", "pdf": the document's content}); the
 * scholarship requests in "scholarshipRequests" ({"userId", "scholarshipId", "requestId", "scholarshipName", "status",
 * "requestDate", "discountPercentage"}).
 */
fun BackendStub.financialEndpoints() {
    route("GET", "financial/tax-invoices/{id}/protocol") { call ->
        val invoice = collection("taxInvoices").firstOrNull { it["id"]?.asString == call.param("id") && it["userId"]?.asString == call.userId }
        if (invoice == null) {
            error(404, "Nota fiscal não encontrada.")
        } else {
            ok(JsonObject().apply {
                add("protocol", JsonObject().apply {
                    add("code", invoice["protocolCode"])
                    add("requestDate", invoice["requestDate"])
                    add("invoice", JsonObject().apply {
                        listOf("invoiceNumber", "year", "amount").forEach { add(it, invoice[it]) }
                        addProperty("documentUrl", "financial/tax-invoices/${invoice["id"].asString}/${invoice["fileName"].asString}")
                    })
                })
            })
        }
    }
    // The download manager fetches the document without the app's token.
    route("GET", "financial/tax-invoices/{id}/{fileName}", open = true) { call ->
        collection("taxInvoices").firstOrNull { it["id"]?.asString == call.param("id") && it["fileName"]?.asString == call.param("fileName") }
            ?.let { file(it.s("pdf")) } ?: error(404, "Nota fiscal não encontrada.")
    }
    route("GET", "financial/scholarship-requests") { call ->
        ok(call.page(collection("scholarshipRequests").filter { it["userId"]?.asString == call.userId }))
    }
}
