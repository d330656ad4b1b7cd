package br.com.belsarel.stub

private const val TOKEN_LIFETIME_SECONDS = 4 * 60 * 60L

/**
 * Stand-in for the backend's authentication routes: renewing a user's access token.
 * Users live in the collection "users" ({"id", "scope", ...}).
 */
fun BackendStub.authEndpoints() {
    // The caller's token is replaced by a new one for the same user; the old one is refused from now on.
    route("POST", "auth/token/renew") { call ->
        val user = collection("users").firstOrNull { it["id"]?.asString == call.userId }
        revokeToken(call.token!!)
        ok(mapOf(
            "accessToken" to issueToken(call.userId!!),
            "expiresIn" to TOKEN_LIFETIME_SECONDS,
            "scope" to (user?.get("scope")?.asString ?: ""),
        ))
    }
}
