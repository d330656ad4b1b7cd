package br.com.belsarel.data.authentication

import clock.Clock

import dates.DateSource

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

import java.util.Date
import java.util.UUID

/**
 * Each construction without an id draws a fresh random UUID, separate from boxId.
 */
@Entity
data class UserAuthority(
    var boxId: Long = 0L,
    val id: String = UUID.randomUUID().toString(),
    val username: String = "",
    var password: String = "",
    var passwordExpired: Boolean = false,
    val personId: String = "",
    val useTermsAccepted: Boolean = true,
    val useTermsAcceptanceDate: String? = "", // nullable
    // falls back to the clock when the date source is unavailable or fails
    val createdDate: Date = if (DateSource.isAvailable()) {
        try {
            DateSource.currentDate()
        } catch (e: RuntimeException) {
            Date(Clock.now().epochMillis())
        }
    } else {
        Date(Clock.now().epochMillis())
    },
    val email: String = "",
    val phoneNumber: String = "",
    val fullName: String = "",
): Any() {
    // ObjectBox fills this field to resolve the ToMany relations; @Transient keeps it out of
    // storage.
    @JvmField
    @Transient
    internal var __boxStore: BoxStore? = null

    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    lateinit var roles: ToMany<Role>

    lateinit var authorities: ToMany<Authority>

    fun clearPasswordExpired() {
        passwordExpired = false
    }
}
