/*
 * Shows the project result screen as Compose content inside a fragment, wrapped in the app theme,
 * and hands the fragment itself to that screen.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import theme.AppTheme

class DisciplineProjectResultFragment : BaseFragment() {

    override fun setupObservers() {
    }

    override fun setupView(view: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A ComposeView built in code takes the place of an inflated layout, so this fragment
        // needs no XML view of its own.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DisciplineProjectResultScreen(this@DisciplineProjectResultFragment)
                }
            }
        }
    }
}
