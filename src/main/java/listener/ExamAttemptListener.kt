/*
 * Callbacks of an exam attempt: picking questions and answers, moving between them, finishing by
 * the student or the system, and lock, zoom, audio and pending-question actions.
 */
package listener

import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI

interface ExamAttemptListener {
    fun onSelectedQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI)
    fun onSelectedAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI)
    fun onSelectedNext()
    fun onSelectedPrevious()
    fun onAudioPlay()
    fun onSelectedFinish()
    fun onSelectedBack()
    fun onSystemFinishAttempt()
    fun onLockTaskRequested()
    fun onZoom()
    fun onShowPendingQuestions()
}
