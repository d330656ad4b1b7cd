/*
 * ObjectBox entity for one answered question on a sheet, recording the chosen and correct answer
 * ids, correctness and feedback, and linked back to its AnswerSheet.
 */
package br.com.belsarel.data.classroom.exam

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
data class AnswerSheetAnswer(
    var boxId: Long=0L,
    val questionId: String = "",
    val answerId: String = "",
    val isCorrect: Boolean = false,
    val correctAnswerId: String = "",
    val description: String = "",
    val feedback: String? = ""
){
    @JvmField @Transient var __boxStore: BoxStore? = null
    val answerSheet: ToOne<AnswerSheet> = ToOne(this, AnswerSheetAnswer_.answerSheet)
}
