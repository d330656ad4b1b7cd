package br.com.belsarel.stub

/** Stand-in for the backend's course routes: the caller's courses (collection "courses", field "studentId"). */
fun BackendStub.courseEndpoints() {
    route("GET", "courses") { call ->
        ok(call.page(collection("courses").filter { it["studentId"]?.asString == call.userId }))
    }
}
