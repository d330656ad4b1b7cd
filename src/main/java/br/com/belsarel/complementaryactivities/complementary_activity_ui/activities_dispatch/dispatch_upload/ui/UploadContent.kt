/*
 * Offers the three upload sources as choice lines labelled from a fixed map. A tap clears the view
 * model's errors, marks the option pending and emits it on the uploadOptions flow; a spinner shows
 * below the lines while an option is pending.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_upload.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ChoiceLine
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import upload.UploadOption

/**
 * mapOf keeps insertion order, so the lines read camera, gallery, document.
 */
private val labels = mapOf(
    UploadOption.CAMERA to R.string.complementary_upload_camera,
    UploadOption.GALLERY to R.string.complementary_upload_gallery,
    UploadOption.DOCUMENT to R.string.complementary_upload_document,
)

/** Where the receipt comes from; the option chosen is handled by the fragment until its result comes back. */
@Composable
fun UploadContent(fragment: ComplementaryActivityUploadFragment) {
    val state = fragment.viewModel.imageState
    DispatchStep(R.string.complementary_upload_title, fragment.viewModel.uiState.error) {
        labels.forEach { (option, label) ->
            ChoiceLine(stringResource(label)) {
                fragment.viewModel.clearErrors()
                // Set before emitting so the spinner appears with the same tap.
                state.pendingOption.value = option
                // tryEmit does not suspend, so it works from a click handler; it returns false
                // when the flow cannot take the value.
                state.uploadOptions.tryEmit(option)
            }
        }
        if (state.pendingOption.value != null) CircularProgressIndicator(Modifier.padding(16.dp))
    }
}
