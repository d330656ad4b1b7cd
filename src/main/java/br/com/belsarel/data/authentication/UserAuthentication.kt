/*
 * ObjectBox entity recording an access token with its expiry, scope and receipt time, plus an
 * offline login token, an optional login error and a device whitelist flag.
 */
package br.com.belsarel.data.authentication

import io.objectbox.annotation.Entity

@Entity
data class UserAuthentication (
    var boxId: Long = 0,
    val accessToken: String = "",
    var offlineLoginToken: String = "",
    var loginError: Int? = null, // nullable
    val expiresIn: Long = 0L,
    val scope: String = "",
    val timeReceived: Long = 0L,
    val deviceWhiteListed: Boolean = false,
): Any()
