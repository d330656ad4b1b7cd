/*
 * ObjectBox entity for an answer option, tied to its question both by questionId and by a ToOne
 * relation to ExamQuestion, with a random UUID id by default.
 */
package br.com.belsarel.data.classroom.exam

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class ExamAnswer(
    var boxId: Long = 0L,
    val id: String = UUID.randomUUID().toString(),
    val questionId: String = "",
    var description: String = ""
){
    @JvmField @Transient var __boxStore: BoxStore? = null
    val examQuestion : ToOne<ExamQuestion> = ToOne(this, ExamAnswer_.examQuestion)
}
