/*
 * ObjectBox entity for one exam question, holding relations to its answers and to an exam.
 */
package br.com.belsarel.data.classroom.exam

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID.randomUUID

@Entity
data class ExamQuestion(
    @Id var boxId: Long = 0L,
    val id: String = randomUUID().toString(),
    val examId: String = "",
    var description: String = "",
    var statement: String = "",
    var number: Int = 0,
    val correctAnswerId: String = "",
    val correctAnswerDescription: String = ""
) {
    /**
     * ObjectBox fills this handle when the entity is put or read, and the ToMany and ToOne fields
     * below need it to load related objects.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    val answers: ToMany<ExamAnswer> = ToMany(this, ExamQuestion_.answers)
    val examOriginal: ToOne<Exam> = ToOne(this, ExamQuestion_.examOriginal)
}
