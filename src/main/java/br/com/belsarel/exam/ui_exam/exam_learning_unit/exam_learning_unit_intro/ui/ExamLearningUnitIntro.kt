/*
 * Shows the learning unit exam's intro with no attempts limit, taking its state from an
 * activity-scoped view model.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import attemptparcel.ExamLearningUnitAttemptParcel
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroContent
import intro.ExamLearningUnitIntroViewModel
import navigation.NavigatorFactory
import org.koin.androidx.compose.koinViewModel
import routing.AppRouter
import screens.AppScreen

/** The learning unit's exam; starting opens its attempt in place of the introduction. */
@Composable
fun ExamLearningUnitIntroPage() {
    val activity = LocalContext.current as ComponentActivity
    val viewModel = koinViewModel<ExamLearningUnitIntroViewModel>(viewModelStoreOwner = activity)
    ExamIntroContent(viewModel.uiState, null) {
        // Start does nothing until the intro info has loaded.
        val info = viewModel.uiState.info ?: return@ExamIntroContent
        // A null exam id becomes an empty string, and the parcel's reference id passes through as
        // is, possibly null; finishing comes after opening so the attempt starts before the intro
        // closes.
        AppRouter(NavigatorFactory.create(activity))
            .open(AppScreen.EXAM_LEARNING_UNIT_ATTEMPT, ExamLearningUnitAttemptParcel(info.id.orEmpty(), viewModel.parcel?.referenceId))
        (activity as Activity).finish()
    }
}
