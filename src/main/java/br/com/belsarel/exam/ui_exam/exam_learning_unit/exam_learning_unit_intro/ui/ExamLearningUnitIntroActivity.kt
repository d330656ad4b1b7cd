/*
 * Reads the intro parcel from the launching intent, stores it in the view model, starts loadIntro
 * in the view model's scope with the current connectivity flag, and then shows the Compose intro
 * page. If the extra is missing, nothing loads and no content is set.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import intro.ExamLearningUnitIntroViewModel
import introparcel.ExamDisciplineIntroParcel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme
import util.NetworkUtils

class ExamLearningUnitIntroActivity : BaseActivity() {

    private val viewModel: ExamLearningUnitIntroViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<ExamDisciplineIntroParcel>(EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA)?.let {
            viewModel.parcel = it
            val introViewModel = viewModel
            // Connectivity is read only once, here. A later change in network state is not passed
            // to loadIntro.
            val isConnected = NetworkUtils.isConnected(this)
            introViewModel.parcel?.let { parcel ->
                introViewModel.viewModelScope.launch {
                    introViewModel.loadIntro(parcel, isConnected)
                }
            }
            setContent {
                AppTheme {
                    ExamLearningUnitIntroPage()
                }
            }
        }
    }

    companion object {
        /**
         * The caller must put the parcel in the intent under this key.
         */
        const val EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA: String = "EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA"
    }
}
