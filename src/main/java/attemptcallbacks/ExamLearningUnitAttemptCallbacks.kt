/*
 * Events an exam attempt screen reports: moving between questions, answering, font size, the
 * notice, and finishing by the student or by the system.
 */
package attemptcallbacks

import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI

interface ExamLearningUnitAttemptCallbacks {
    fun onClickNavigate()
    fun onClickFontSize()
    fun onClickNextQuestion()
    fun onClickPreviousQuestion()
    fun onSelectQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI)
    fun onClickFinishExam()
    fun onSystemFinishExam()
    fun onSelectAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI)
    fun onShowNoticeDialog()
}
