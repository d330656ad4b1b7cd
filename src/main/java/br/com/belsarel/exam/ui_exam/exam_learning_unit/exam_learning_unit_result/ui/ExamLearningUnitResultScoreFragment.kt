/*
 * Fragment whose view is a ComposeView showing ExamLearningUnitResultScorePage inside AppTheme. It
 * uses the same activity-scoped view model as the loading fragment and routes close requests from
 * BaseFragment to closeScreen.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ExamLearningUnitResultViewModel
import theme.AppTheme

class ExamLearningUnitResultScoreFragment : BaseFragment() {
    /**
     * The owner is the host activity, so this is the instance that activity filled, not a new one.
     */
    private val viewModel: ExamLearningUnitResultViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext())
            .apply {
                setContent {
                    AppTheme {
                        ExamLearningUnitResultScorePage()
                    }
                }
            }
    }

    override fun setupView(view: View) {
        // Not implemented
    }

    override fun onCloseRequested() {
        closeScreen()
    }
}
