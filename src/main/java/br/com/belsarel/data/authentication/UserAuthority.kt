/*
 * ObjectBox entity for a user account, linked to the Role and Authority entities through two
 * to-many relations. Each new instance gets a random UUID string id and a createdDate taken from
 * Clock.now(); password and passwordExpired stay mutable, and clearPasswordExpired resets the
 * expiry flag.
 */
package br.com.belsarel.data.authentication

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

import java.util.Date
import java.util.UUID
import time.Clock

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
    val createdDate: Date = Date(Clock.now()),
    val email: String = "",
    val phoneNumber: String = "",
    val fullName: String = "",
): Any() {
    @JvmField
    @Transient
    internal var __boxStore: BoxStore? = null

    // Both are attached when the entity is built, as ObjectBox's build step would do.
    lateinit var roles: ToMany<Role>

    lateinit var authorities: ToMany<Authority>

    /**
     * Runs on every construction, copy() included, so each instance holds its own relation lists.
     */
    init {
        roles = ToMany(this, UserAuthority_.roles)
        authorities = ToMany(this, UserAuthority_.authorities)
    }

    fun clearPasswordExpired() {
        passwordExpired = false
    }
}
