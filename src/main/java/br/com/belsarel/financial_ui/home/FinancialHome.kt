/*
 * Hosts the financial area and its home screen. The fragment starts the home view model's load
 * when it is created. The view model fetches the scholarship requests and keeps them, with a
 * failure flag, as Compose state. The fragment's ComposeView reads that state to show a spinner,
 * an error line and the list. Tapping a request navigates through the nav host to the details
 * destination, with the request in the arguments bundle.
 */
package br.com.belsarel.financial_ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import br.com.belsarel.R
import base.BaseActivity
import base.BaseFragment
import br.com.belsarel.financial_ui.FinancialApi
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequest
import theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Host of the financial area: its nav host `financialHomeNavHost` starts at the financial home. */
class FinancialActivity : BaseActivity(R.layout.activity_financial)

/** The student's scholarship requests; null while loading, and whether the load failed. */
class FinancialHomeViewModel(private val api: FinancialApi) : ViewModel() {
    /**
     * Null until the first load ends; afterwards the fetched list, or an empty list when the call
     * failed.
     */
    var requests by mutableStateOf<List<ScholarshipRequest>?>(null)
        private set
    /**
     * Cleared before each request so a reload drops an earlier failure; an empty list with failed
     * true means an error, not an absence of requests.
     */
    var failed by mutableStateOf(false)
        private set

    /**
     * Each call starts a new coroutine. The list is not reset to null, so a reload keeps showing
     * the old list instead of the spinner, and overlapping loads leave whichever finishes last.
     */
    fun load() = viewModelScope.launch {
        failed = false
        requests = try {
            api.getScholarshipRequests()
        } catch (e: Exception) {
            failed = true
            emptyList()
        }
    }
}

/** The financial home: the scholarship requests, each leading to its details. */
class FinancialHomeFragment : BaseFragment() {
    private val viewModel by viewModel<FinancialHomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including after a configuration change where the view
        // model and its list survive; recreating only the view does not reload.
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    LazyColumn(Modifier.padding(16.dp)) {
                        item { Text(stringResource(R.string.financial_home_title), style = MaterialTheme.typography.h6) }
                        // The error line sits above the list, which is empty after a failed load.
                        if (viewModel.failed) item { Text(stringResource(R.string.financial_error), color = MaterialTheme.colors.error) }
                        val requests = viewModel.requests
                        // The spinner shows only before the first load ends.
                        if (requests == null) item { CircularProgressIndicator() }
                        else items(requests) { request ->
                            Column(Modifier.fillMaxWidth().clickable { open(request) }.padding(vertical = 8.dp)) {
                                Text(request.scholarshipName, style = MaterialTheme.typography.subtitle1)
                                Text(request.status, style = MaterialTheme.typography.body2)
                            }
                            Divider()
                        }
                    }
                }
            }
        }

    /**
     * The request travels under the argument key the details screen reads.
     */
    private fun open(request: ScholarshipRequest) = NavHostFragment.findNavController(this).navigate(
        R.id.action_financialHomeFragment_to_scholarshipRequestDetailsFragment,
        bundleOf("SCHOLARSHIP_REQUEST_DETAILS_EXTRA" to request),
    )
}
