package br.com.belsarel.stub

/**
 * Stand-in for the backend's secretariat contract routes. Contracts live in the collection "contracts" ({"id",
 * "userId", "enrollmentId", "title", "status": "PENDING"|"SIGNED", "date", "link"}); each student's secretariat
 * contact in "contactInfo" ({"userId", "hasDedicatedSupport", "copyText"}).
 */
fun BackendStub.contractsEndpoints() {
    route("GET", "contracts") { call ->
        ok(call.page(collection("contracts").filter {
            it["userId"]?.asString == call.userId && it["enrollmentId"]?.asString == call.query["enrollmentId"]
        }))
    }
    route("GET", "contracts/contact") { call ->
        collection("contactInfo").firstOrNull { it["userId"]?.asString == call.userId }?.let { ok(it) }
            ?: error(404, "Sem contato da secretaria.")
    }
}
