/*
 * An ObjectBox user entity with a store-assigned numeric key, a random UUID string id, and
 * one-to-one links to its authentication and authority records.
 */
package br.com.belsarel.data.user

import io.objectbox.BoxStore
import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.authentication.UserAuthority
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class User(
    @Id var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    var name: String = "",
    var email: String = "",
    var cellphone: String = ""
) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    val authentication: ToOne<UserAuthentication> = ToOne(this, User_.authentication)
    val authority: ToOne<UserAuthority> = ToOne(this, User_.authority)
}
