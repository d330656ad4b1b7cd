/*
 * Hosts the dispatch files screen. At creation it sets up a permission request through
 * PermissionHelper; the callback it registers navigates to the upload destination. On resume it
 * consumes the view model's refreshFiles flag to reload the files once.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_files.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import dispatch.BaseDispatchFragment
import event.RefreshFilesEvent
import navigation.navigateTo
import permission.PermissionHelper
import theme.AppTheme

class ComplementaryActivityFilesFragment : BaseDispatchFragment() {
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    val permissionHelper = PermissionHelper()

    /**
     * Camera and external-storage read/write permissions.
     */
    val permissions = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    override fun setupView(view: View) {}

    override fun onScreenResumed() {
        // The event is sent first and the flag cleared afterwards, so one true value causes
        // exactly one refresh.
        if (viewModel.refreshFiles.value) {
            viewModel.onEvent(RefreshFilesEvent())
            viewModel.refreshFiles.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attaching comes before registerLauncher. Activity result launchers have to be registered
        // before the fragment is started, which is why this happens in onCreate.
        permissionHelper.attach(this)
        permissionLauncher = permissionHelper.registerLauncher { navigateTo(
         br.com.belsarel.R.id.action_dispatchReceiptsFragment_to_dispatchUploadFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {

                    ComplementaryActivityFilesScreen(vm = viewModel)
                }
            }
        }
    }
}
