/*
 * Hosts the project upload flow in its layout and stores the parcel from the launching intent in
 * the Koin view model, which the fragments share through this activity.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui

import android.os.Bundle
import base.BaseActivity
import br.com.belsarel.R
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.DisciplineProjectUploadParcel
import org.koin.androidx.viewmodel.ext.android.viewModel
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.DisciplineProjectUploadViewModel

class DisciplineProjectUploadActivity :
    BaseActivity(R.layout.activity_discipline_project_upload) {

    private val viewModel: DisciplineProjectUploadViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, uploadParcel keeps whatever the view model already holds.
        intent.getParcelableExtra<DisciplineProjectUploadParcel>("DISCIPLINE_PROJECT_PARCEL_UPLOAD_EXTRA")
            ?.let {
                viewModel.uploadParcel = it
            }
    }

    /**
     * Back always closes the whole activity rather than popping a fragment first.
     */
    override fun onBackPressed() {
        finish()
    }
}
