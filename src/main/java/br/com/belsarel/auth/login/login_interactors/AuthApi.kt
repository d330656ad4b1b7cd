package br.com.belsarel.auth.login.login_interactors

import retrofit2.http.POST

data class TokenResponse(val accessToken: String, val expiresIn: Long, val scope: String?)

interface AuthApi {
    /** Trades the caller's access token (sent in the Authorization header) for a new one. */
    @POST("auth/token/renew")
    suspend fun renewToken(): TokenResponse
}
