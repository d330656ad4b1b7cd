package crop

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImageView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodels.DocumentsViewModel

/** A successful crop becomes a page of the document chosen in [fragment]'s activity; a cancelled one is dropped. */
class CropImageResultCallback(private val fragment: Fragment) : ActivityResultCallback<CropImageView.CropResult> {
    override fun onActivityResult(result: CropImageView.CropResult) {
        val page = result.uriContent
        if (result.isSuccessful && page != null) fragment.activityViewModel<DocumentsViewModel>().value.addPage(page)
    }
}
