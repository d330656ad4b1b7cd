package br.com.belsarel.stub

/**
 * Stand-in for the backend's academic calendar routes. Events live in the collection "calendarEvents" ({"id",
 * "calendarId", "title", "startDate", "endDate", "description", "link"}, days as yyyy-MM-dd).
 */
fun BackendStub.calendarEndpoints() {
    // One calendar's events, in date order.
    route("GET", "calendars/{id}/events") { call ->
        ok(call.page(collection("calendarEvents").filter { it["calendarId"]?.asString == call.param("id") }
            .sortedBy { it["startDate"]?.asString.orEmpty() }))
    }
}
