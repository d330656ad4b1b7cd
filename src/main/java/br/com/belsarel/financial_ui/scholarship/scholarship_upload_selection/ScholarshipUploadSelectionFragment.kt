/*
 * A fragment showing the scholarship and request ids it receives as JSON in its formFields
 * argument, or the missing-details message when that argument is absent.
 */
package br.com.belsarel.financial_ui.scholarship.scholarship_upload_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import base.BaseFragment
import br.com.belsarel.financial_ui.scholarship.ScholarshipUploadSelectionArgs
import theme.AppTheme
import com.google.gson.Gson

/** Where a scholarship request's documents are sent from: the request handed over by the deep link's form fields. */
class ScholarshipUploadSelectionFragment : BaseFragment() {
    /**
     * Reparsed with Gson on every read; null when there are no arguments or no formFields string.
     * For example, {"scholarshipId":"1","requestId":"2"} gives ids 1 and 2, since Gson matches
     * keys to property names.
     */
    val args: ScholarshipUploadSelectionArgs?
        get() = arguments?.getString("formFields")?.let { Gson().fromJson(it, ScholarshipUploadSelectionArgs::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.scholarship_upload_title), style = MaterialTheme.typography.h6)
                        // Arguments are not Compose state, so changing them later does not redraw
                        // this text.
                        args?.let {
                            Text(stringResource(R.string.scholarship_upload_scholarship, it.scholarshipId))
                            Text(stringResource(R.string.scholarship_upload_request, it.requestId))
                        } ?: Text(stringResource(R.string.scholarship_details_missing), color = MaterialTheme.colors.error)
                    }
                }
            }
        }
}
