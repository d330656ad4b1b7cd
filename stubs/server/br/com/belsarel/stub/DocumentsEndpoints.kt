package br.com.belsarel.stub

/**
 * Stand-in for the backend's secretariat document routes. The documents asked of each student live in the collection
 * "requestedDocuments" ({"id", "userId", "statusId", "statusType", "name", "status": "PENDING"|"SENT",
 * "products": [{"id", "name"}], "link"}); received pages are kept in "documentPages".
 */
fun BackendStub.documentsEndpoints() {
    route("GET", "documents/requested") { call ->
        ok(call.page(collection("requestedDocuments").filter {
            it["userId"]?.asString == call.userId && it["statusId"]?.asString == call.query["statusId"] &&
                (call.query["statusType"] == null || it["statusType"]?.asString == call.query["statusType"])
        }))
    }
    // Pages of a document still asked for (PENDING) are kept and the document becomes SENT; others are refused, unknown ones not found.
    route("POST", "documents/requested/{id}/pages") { call ->
        val documents = collection("requestedDocuments")
        synchronized(documents) {
            val document = documents.firstOrNull { it["id"]?.asString == call.param("id") && it["userId"]?.asString == call.userId }
            if (document == null) {
                error(404, "Documento não encontrado.")
            } else if (document["status"]?.asString != "PENDING") {
                error(409, "Este documento não é mais solicitado.")
            } else {
                collection("documentPages") += call.json().apply {
                    addProperty("documentId", call.param("id"))
                    addProperty("userId", call.userId)
                }
                document.addProperty("status", "SENT")
                ok(document)
            }
        }
    }
}
