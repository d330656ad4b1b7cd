/*
 * Provides the exam flow's composables: introduction, attempt, correction, result loading and
 * score. All state arrives as parameters and every action leaves as a callback, except the result
 * loading screen, which navigates by itself. Private pieces are shared by the attempt and
 * correction screens: the question-number strip, the answer list, the previous/next steps and the
 * countdown. Those screens refer to questions by their index field, which both questionsUI and the
 * correction loader set to the position after sorting by number. Question and answer text scale
 * with the fontSize integer passed in.
 */
package br.com.belsarel.exam.ui_exam.exam_common

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.Navigation
import br.com.belsarel.R
import correctionmodel.ExamCorrectionQuestionUI
import kotlinx.coroutines.delay
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI
import time.Clock

/**
 * A full-size centred spinner.
 */
@Composable
fun ExamLoading() = Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) { CircularProgressIndicator() }

/**
 * A centred message with an optional text action. Without an action label only the text shows.
 */
@Composable
fun ExamMessage(message: String, action: String? = null, onAction: () -> Unit = {}) =
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(message)
        action?.let { TextButton(onAction) { Text(it) } }
    }

/** The introduction of an exam: size, duration and attempts; starting is allowed while attempts are left. */
@Composable
fun ExamIntroContent(state: ExamIntroUIState, attemptsLimit: Int?, onStart: () -> Unit) {
    val info = state.info
    when {
        state.isLoading -> ExamLoading()
        // With no info loaded, the error text is shown, or a not-found message when there is no
        // error.
        info == null -> ExamMessage(state.error ?: stringResource(R.string.exam_not_found))
        else -> Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp)) {
            // An empty name falls back to the package id, or to empty text when that is null.
            Text(info.name.ifEmpty { info.examPackageId.orEmpty() }, style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.exam_questions_amount, info.expectedQuestionsAmount))
            Text(stringResource(R.string.exam_duration, info.expectedDuration))
            attemptsLimit?.let { Text(stringResource(R.string.exam_attempts, info.attemptsUsed, it)) }
            if (info.studyObjectivesNames.isNotEmpty()) Text(info.studyObjectivesNames)
            // A null limit means starting is always allowed. With limit 3 and 3 used, the button
            // is disabled.
            Button(onStart, enabled = attemptsLimit == null || info.attemptsUsed < attemptsLimit) { Text(stringResource(R.string.exam_start)) }
        }
    }
}

/**
 * Draws one button per number, where done(i) appends a check mark. onClick receives the list
 * position, not the question number. For example, numbers [5, 7, 9] with current 1 fill the button
 * labelled 7 and outline the others.
 */
@Composable
private fun QuestionNumbers(numbers: List<Int>, current: Int?, done: (Int) -> Boolean, onClick: (Int) -> Unit) =
    Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(4.dp)) {
        numbers.forEachIndexed { i, number ->
            val text = if (done(i)) "$number ✓" else "$number"
            // current is compared with the position, which works because callers pass the
            // question's index field.
            if (i == current) Button({ onClick(i) }) { Text(text) } else OutlinedButton({ onClick(i) }) { Text(text) }
        }
    }

/** Answers of a question, the chosen one marked; [color] tells the correction's right and wrong ones. */
@Composable
private fun Answers(answers: List<ExamAttemptAnswerUI>, chosen: String?, fontSize: Int, onClick: ((ExamAttemptAnswerUI) -> Unit)?, color: (ExamAttemptAnswerUI) -> Color = { Color.Unspecified }) =
    answers.forEach { answer ->
        Row(
            Modifier.fillMaxWidth().selectable(answer.id == chosen, onClick != null) { onClick?.invoke(answer) }.padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(answer.id == chosen, null)
            Text(answer.description, color = color(answer), fontSize = fontSize.sp)
        }
    }

/**
 * Previous is hidden on the first question and Next on the last. The spacer keeps Next on the
 * right even when it is alone.
 */
@Composable
private fun Steps(index: Int, last: Int, onPrevious: () -> Unit, onNext: () -> Unit) = Row {
    if (index > 0) TextButton(onPrevious) { Text(stringResource(R.string.exam_previous)) }
    Spacer(Modifier.weight(1f))
    if (index < last) TextButton(onNext) { Text(stringResource(R.string.exam_next)) }
}

/** Time left until [deadline]; at zero [onTimeOver] runs once. */
@Composable
private fun TimeLeft(deadline: Long, onTimeOver: () -> Unit) {
    // produceState starts at Clock.now() and refreshes every second until the deadline is reached.
    // After that the loop ends and now stops changing.
    val now by produceState(Clock.now()) { while (value < deadline) { delay(1000); value = Clock.now() } }
    // A deadline 95,500 ms away gives 95 s, shown as 01:35. A past deadline is clamped to 0, shown
    // as 00:00.
    val left = (deadline - now).coerceAtLeast(0) / 1000
    Text("%02d:%02d".format(left / 60, left % 60))
    // The key is whether left is zero, so the effect reruns only when that flips. onTimeOver
    // therefore fires once on reaching zero rather than on every tick, and at first composition if
    // the deadline has already passed.
    LaunchedEffect(left == 0L) { if (left == 0L) onTimeOver() }
}

/** An attempt: question numbers, the current question with its answers, steps, time left and finish. */
@Composable
fun ExamAttemptContent(
    name: String,
    questions: List<ExamAttemptQuestionUI>,
    current: ExamAttemptQuestionUI?,
    answers: Map<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>,
    answeredCount: Int,
    fontSize: Int,
    deadline: Long,
    onQuestion: (ExamAttemptQuestionUI) -> Unit,
    onAnswer: (ExamAttemptAnswerUI) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    onFontSize: () -> Unit,
    onTimeOver: () -> Unit,
    onPendingQuestions: () -> Unit,
    onAudio: (() -> Unit)? = null,
) = Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f), style = MaterialTheme.typography.h6)
        // A deadline of 0 means the round has no duration, so no countdown is drawn.
        if (deadline > 0) TimeLeft(deadline, onTimeOver)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onFontSize) { Text(stringResource(R.string.exam_font_size)) }
        onAudio?.let { TextButton(it) { Text(stringResource(R.string.exam_audio)) } }
        Spacer(Modifier.weight(1f))
        Button(onFinish) { Text(stringResource(R.string.exam_finish)) }
    }
    // answeredCount comes from the caller and is not counted here from answers.
    Text(stringResource(R.string.exam_answered, answeredCount, questions.size))
    // A question is marked done when the answers map holds a non-null answer under that question.
    QuestionNumbers(questions.map { it.number }, current?.index, { answers[questions[it]] != null }) { onQuestion(questions[it]) }
    current?.let { question ->
        Text(stringResource(R.string.exam_question, question.number), style = MaterialTheme.typography.subtitle1)
        Text(question.statement, fontSize = fontSize.sp)
        Answers(question.answers, answers[question]?.id, fontSize, onAnswer)
        // With ten questions, index 9 hides Next and index 0 hides Previous.
        Steps(question.index, questions.lastIndex, onPrevious, onNext)
        // On the last question with some still unanswered, the notice is asked for.
        LaunchedEffect(question.index == questions.lastIndex && answeredCount < questions.size) {
            if (question.index == questions.lastIndex && answeredCount < questions.size) onPendingQuestions()
        }
    }
}

/** A correction: question numbers (right ones marked), the selected question with the student's and the right answer. */
@Composable
fun ExamCorrectionContent(
    state: ExamCorrectionUIState,
    selected: ExamCorrectionQuestionUI?,
    fontSize: Int,
    onBack: () -> Unit,
    onQuestion: (ExamCorrectionQuestionUI) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onFontSize: () -> Unit,
    actions: @Composable () -> Unit,
) = Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onBack) { Text(stringResource(R.string.exam_back)) }
        Spacer(Modifier.weight(1f))
        TextButton(onFontSize) { Text(stringResource(R.string.exam_font_size)) }
    }
    val correction = state.examCorrection
    when {
        state.isLoading -> CircularProgressIndicator()
        correction == null -> Text(state.error.orEmpty())
        else -> {
            Text(correction.name, style = MaterialTheme.typography.h6)
            correction.grade?.let { Text(stringResource(R.string.exam_grade, it)) }
            val questions = correction.questions
            // In the correction strip, the check mark marks correctly answered questions.
            QuestionNumbers(questions.map { it.number }, selected?.index, { questions[it].isCorrect }) { onQuestion(questions[it]) }
            selected?.let { question ->
                Text(stringResource(R.string.exam_question, question.number), style = MaterialTheme.typography.subtitle1)
                Text(question.statement, fontSize = fontSize.sp)
                Answers(question.answers, question.answerId, fontSize, null) {
                    // The right answer is green and the student's other choice red. When the
                    // student chose the right answer, the first branch matches and it shows green.
                    when (it.id) { question.correctAnswerId -> Color(0xFF2E7D32); question.answerId -> Color(0xFFC62828); else -> Color.Unspecified }
                }
                Text(stringResource(if (question.isCorrect) R.string.exam_right else R.string.exam_wrong))
                // The right-answer line appears only when correctAnswerId matches one of the
                // listed answers.
                question.answers.firstOrNull { it.id == question.correctAnswerId }?.let { Text(stringResource(R.string.exam_right_answer, it.description)) }
                Steps(question.index, questions.lastIndex, onPrevious, onNext)
            }
        }
    }
    // The actions slot is drawn last in every state, including loading and error.
    actions()
}

/** While the result loads (nothing when none is asked for); once loaded, the result's graph goes on to the score. */
@Composable
fun ExamResultLoadingContent(state: ExamResultUIState) {
    val view = LocalView.current
    // Keyed on round, the effect navigates once when a round arrives. findNavController throws if
    // the hosting view has no NavController, and navigate fails if the current destination lacks
    // that action.
    LaunchedEffect(state.round) { if (state.round != null) Navigation.findNavController(view).navigate(R.id.action_result_loading_to_score) }
    // An error takes precedence over loading. With neither set, nothing is drawn.
    if (state.error != null) ExamMessage(state.error) else if (state.isLoading) ExamLoading()
}

/** The grade the backend computed for the delivered round, in the display's dark or light colours. */
@Composable
fun ExamScoreContent(state: ExamResultUIState, onCorrection: () -> Unit, onClose: () -> Unit, notice: String? = null) {
    // Nothing is drawn until a round is loaded.
    val round = state.round ?: return
    // Colours follow the state's isDarkMode flag, not the system theme.
    MaterialTheme(if (state.isDarkMode) darkColors() else lightColors()) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
                Text(round.name, style = MaterialTheme.typography.h6)
                // A null grade is shown as 0.
                Text(stringResource(R.string.exam_grade, round.grade ?: 0f), style = MaterialTheme.typography.h4)
                Text(stringResource(R.string.exam_right_count, round.correctCount, round.questions.size))
                notice?.let { Text(it) }
                Button(onCorrection) { Text(stringResource(R.string.exam_see_correction)) }
                TextButton(onClose) { Text(stringResource(R.string.exam_close)) }
            }
        }
    }
}
