/*
 * Click callbacks of the two exam correction screens, per discipline and per learning unit. Both
 * cover closing, back, font size, stepping between questions and picking a question.
 */
package correctioncallbacks

import correctionmodel.ExamCorrectionQuestionUI

interface ExamDisciplineCorrectionCallbacks {
    fun onCloseClick()
    fun onQuestionClick(examCorrectionQuestionUI: ExamCorrectionQuestionUI)
    fun onFontSizeClick()
    fun onNewAttemptClick()
    fun onPreviousQuestionClick()
    fun onNextQuestionClick()
    fun onBackClick()
}

interface ExamLearningUnitCorrectionCallbacks {
    fun onClickBack()
    fun onClickNavigate()
    fun onClickFontSize()
    fun onClickNextQuestion()
    fun onClickPreviousQuestion()
    fun onClickClose()
    fun onSelectQuestion(examCorrectionQuestionUI: ExamCorrectionQuestionUI)
}
