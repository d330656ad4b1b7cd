/*
 * Shows the loading state of the discipline result. It hosts a Compose screen inside a fragment
 * and reads the view model owned by its host activity.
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

class ExamDisciplineResultLoadingFragment : BaseFragment() {
    /**
     * This is left empty because onCreateView builds the whole UI.
     */
    override fun setupView(view: View) {
    }

    /**
     * The view model is scoped to the host activity, so this fragment shares that instance and
     * does not create its own.
     */
    private val viewModel: ExamDisciplineResultViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ExamDisciplineResultLoadingScreen(viewModel)
                }
            }
        }
    }
}
