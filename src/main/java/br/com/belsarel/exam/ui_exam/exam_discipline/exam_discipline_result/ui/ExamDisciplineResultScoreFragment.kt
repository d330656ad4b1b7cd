/*
 * Shows the score of the discipline result as Compose content inside a fragment. It reads from the
 * activity-scoped view model and starts no loading of its own.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import disciplineresult.ExamDisciplineResultViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import theme.AppTheme

class ExamDisciplineResultScoreFragment : BaseFragment() {
    /**
     * Back goes to navigateBack from the base fragment.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    override fun setupView(view: View) {
    }

    /**
     * Because the view model is shared with the activity, the score shows whatever that instance
     * has already loaded.
     */
    private val viewModel: ExamDisciplineResultViewModel by activityViewModel()

    /**
     * A ComposeView is returned directly, so no XML layout is inflated for this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ExamDisciplineResultScoreScreen(viewModel)
                }
            }
        }
    }
}
