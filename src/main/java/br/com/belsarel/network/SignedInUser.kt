package br.com.belsarel.network

import br.com.belsarel.data.user.User
import io.objectbox.BoxStore

/** The signed-in user: the one User the store holds (null when nobody has signed in). */
fun BoxStore.signedInUser(): User? = boxFor(User::class.java).query().build().use { it.findFirst() }
