/*
 * ObjectBox entity for a graded answer sheet that links to many AnswerSheetAnswer rows through a
 * ToMany relation.
 */
package br.com.belsarel.data.classroom.exam

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
data class AnswerSheet(var boxId: Long=0L, val grade: Float = 0f) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    val answerSheetAnswers: ToMany<AnswerSheetAnswer> = ToMany(this, AnswerSheet_.answerSheetAnswers)
}
