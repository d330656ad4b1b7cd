/*
 * Turns the picker's result into a ChosenFile on the fragment's shared view model. The name comes
 * through FileUtils, and the bytes and type come through the content resolver.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui.DisciplineProjectUploadFragment
import files.FileUtils

/** The document picker's answer: the picked file (name, type, content) becomes the chosen one; a cancel changes nothing. */
class UploadResultCallback(private val fragment: DisciplineProjectUploadFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // takeIf drops the URI unless the result code is RESULT_OK, so any other code acts like a
        // cancel.
        val uri = result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return
        val resolver = fragment.contextHolder.context.contentResolver
        val name = FileUtils.displayName(fragment.contextHolder.context, uri).orEmpty()
        // The whole file is read into memory, and a null stream ends the callback without
        // selecting anything.
        val content = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // When the resolver reports no type, the picker's own filter type is assumed.
        fragment.viewModel.selectFile(ChosenFile(name, resolver.getType(uri) ?: PDF, content))
    }

    companion object {
        /** What the picker offers. */
        const val PDF = "application/pdf"
    }
}
