/*
 * Shows a scholarship request's details in a Compose screen, backed by a view model scoped to the
 * host activity. onCreate takes a ScholarshipRequest from the fragment arguments. It keeps the raw
 * request on the view model and also sets a mapped form of it for the UI. The callbacks object is
 * handed to the screen, and the screen routes user actions through it. Back first closes an open
 * info panel and otherwise navigates up. The upload action opens a deep link carrying the
 * request's ids as JSON.
 */
package br.com.belsarel.financial_ui.scholarship.scholarship_request_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import br.com.belsarel.R
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import br.com.belsarel.financial_ui.scholarship.ScholarshipUploadSelectionArgs
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsViewModel
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsListener
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequest
import androidx.navigation.fragment.NavHostFragment
import theme.AppTheme

class ScholarshipRequestDetailsFragment : BaseFragment() {
    /**
     * Activity-scoped, so the stored model and the isInfoShown flag are kept as long as the host
     * activity lives, beyond this fragment's own lifetime.
     */
    private val viewModel by activityViewModel<ScholarshipRequestDetailsViewModel>()

    override fun setupObservers() {}

    override fun setupView(view: View) {
        handleOnBackPressed { callbacks.onBackClick() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no request under this key, the view model is left as it was and
        // the screen shows whatever state it already holds.
        arguments?.let { bundle ->
            bundle.getParcelable<ScholarshipRequest>("SCHOLARSHIP_REQUEST_DETAILS_EXTRA")?.let { model ->
                viewModel.model = model
                // The raw model is stored before mapping because onUploadDocumentsClick later
                // reads scholarshipId and requestId from viewModel.model, not from the mapped UI
                // state.
                viewModel.setModel(viewModel.detailsMapper.mapper.map(model))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                ScholarshipRequestDetailsScreen(callbacks = callbacks)
            }
        }
    }

    /**
     * A property initializer, so it is built when the fragment is constructed and is ready before
     * onCreateView passes it to the screen.
     */
    private val callbacks = object : ScholarshipRequestDetailsListener {
        override fun onBackClick() {
            // While the info panel is open (isInfoShown, which onInfoClick sets), back only closes
            // it and stays on the screen.
            if (viewModel.uiState.value.isInfoShown) {
                viewModel.setModel(isInfoShown = false)
            } else {
                NavHostFragment.findNavController(this@ScholarshipRequestDetailsFragment).navigateUp()
            }
        }

        // Sends the user to the upload-selection deep link inside financialHomeNavHost, with form
        // fields built from the stored model's scholarshipId and requestId.
        override fun onUploadDocumentsClick() = navigateToDeepLink(
            destination = "belsarel://scholarshipUploadSelection/",
            navHostId = R.id.financialHomeNavHost,
            formFields = Gson().toJson(
                viewModel.model?.let { ScholarshipUploadSelectionArgs(it.scholarshipId, it.requestId) }
            ),
        )

        override fun onInfoClick() {
            viewModel.setModel(isInfoShown = true)
        }

        override fun onInfoDismiss() {
            viewModel.setModel(isInfoShown = false)
        }
    }
}
