/*
 * Stored ObjectBox record naming a simulator by its code and name.
 */
package br.com.belsarel.data.classroom.course.simulator

import io.objectbox.annotation.Entity

@Entity
data class Simulator(
    var boxId: Long = 0L,
    val code: String = "",
    val name: String = ""
)
