/*
 * Fragment whose view is a ComposeView built in code, showing LoadingPage inside AppTheme.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ExamLearningUnitResultViewModel
import base.BaseFragment
import theme.AppTheme

class ExamLearningUnitResultLoadingFragment : BaseFragment() {
    /**
     * ownerProducer makes the host activity the owner, so this resolves to the activity's instance
     * rather than a per-fragment one. requireActivity throws if the fragment is detached when the
     * delegate is first read.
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
                        LoadingPage()
                    }
                }
            }
    }

    override fun setupView(view: View) {
        // Not implemented
    }
}
