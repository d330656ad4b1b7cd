/*
 * ObjectBox entity storing a single authority string under a numeric box id.
 */
package br.com.belsarel.data.authentication

import io.objectbox.annotation.Entity

@Entity
data class Authority(
    var boxId: Long = 0L,
    val authority: String = "",
): Any()
