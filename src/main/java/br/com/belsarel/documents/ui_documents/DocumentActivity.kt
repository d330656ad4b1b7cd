/*
 * Hosts the documents screen and, when the launching intent carries a document status parcel,
 * copies its status id into the activity-scoped documents view model.
 */
package br.com.belsarel.documents.ui_documents

import android.os.Bundle
import base.BaseActivity
import br.com.belsarel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import parcels.DocumentStatusParcel
import viewmodels.DocumentsViewModel

class DocumentActivity : BaseActivity(R.layout.activity_document) {
    private val viewModel: DocumentsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves statusId unchanged.
        intent.getParcelableExtra<DocumentStatusParcel>("DOCUMENT_STATUS_PARCEL")?.let { status ->
            viewModel.statusId = status.statusId
        }
    }
}
