/*
 * Shows the upload screen as Compose content and ties it to the activity-scoped view model, so it
 * sees the parcel the activity stored. In onCreate, a launcher for another activity's result is
 * registered, and its results go to UploadResultCallback. The screen receives the fragment, which
 * gives it the view model, the launcher and the context holder.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.UploadResultCallback
import base.BaseFragment
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.fragmentContext
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ContextHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.DisciplineProjectUploadViewModel

class DisciplineProjectUploadFragment : BaseFragment() {

    // Shares the view model of the hosting activity
    val viewModel: DisciplineProjectUploadViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val contextHolder = ContextHolder(fragmentContext(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires this registration before the fragment reaches STARTED, which is why it
        // happens in onCreate and not later.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            UploadResultCallback(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DisciplineProjectUploadScreen(this@DisciplineProjectUploadFragment)
                }
            }
        }
    }
}
