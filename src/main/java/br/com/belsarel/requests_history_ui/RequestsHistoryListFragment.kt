/*
 * Drives the request history screen: onCreate reads navigation args from the hosting activity's
 * intent, seeds the activity-scoped history and orders view models, and starts the first load. The
 * UI is a Compose tree that receives historyViewModel plus two callback objects. User input flows
 * back through those callbacks, which change the shared filter, paging and list state in
 * historyViewModel.state and then call loadRequests. New queries follow one pattern: the page is
 * set to 0, the list is cleared where needed, and a load is issued with flags describing the
 * query. Selecting an order stores it in shared state before navigating to details, and onResume
 * clears it again.
 */
package br.com.belsarel.requests_history_ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import br.com.belsarel.R
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import errors.DateRangeError
import filtertypes.DateFieldType
import filtertypes.FilterType
import historyactions.RequestsHistoryListActions
import intents.IntentLauncher
import model.RequestOrder
import model.RequestsFilters
import navargs.RequestsHistoryNavigationArgs
import navigation.navigateTo
import orders.OrdersViewModel
import requeststatus.RequestStatus
import support.SupportActions
import theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.RequestsHistoryViewModel

// Fragment listing the user's request history.
class RequestsHistoryListFragment : BaseFragment() {

    // Activity-scoped ViewModel holding the request history state
    private val historyViewModel: RequestsHistoryViewModel by activityViewModel()

    // ViewModel for tracking events
    private val trackingViewModel: AnalyticsViewModel by activityViewModel()

    // Activity-scoped ViewModel providing the support contact info
    private val ordersViewModel: OrdersViewModel by activityViewModel()

    override fun setupView(view: View) {
        // Back press finishes the whole activity rather than popping this fragment.
        handleOnBackPressed { activity?.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The identifier and contact data are applied only when the intent carries these args
        // under this exact key; otherwise the load below still runs without them.
        activity?.intent
            ?.getParcelableExtra<RequestsHistoryNavigationArgs>("RequestsHistoryActivityNavigationArgs")
            ?.let { args ->
                historyViewModel.identifier = args.identifier
                ordersViewModel.setContactData(args.contactData)
                // Contact data is set before loadContactInfo, and the support actions below read
                // the resulting uiState.
                ordersViewModel.loadContactInfo()
            }
        // This runs after the args block, so the first load happens with the identifier already
        // assigned when args were present.
        historyViewModel.loadRequests()
    }

    /**
     * No observers are registered here; the composable gets historyViewModel itself and reads its
     * state directly.
     */
    override fun setupObservers() = Unit

    /**
     * Creates the view hierarchy for this screen using Jetpack Compose.
     *
     * The returned [ComposeView] shows the [RequestsHistoryContent] composable inside the app theme.
     *
     * @param inflater The [LayoutInflater] object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     * as given here.
     * @return The root [View] for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // supportActions and listActions are property initializers, so they already exist when
            // this content is built.
            setContent {
                AppTheme {
                    Scaffold { _ ->
                        RequestsHistoryContent(
                            historyViewModel = historyViewModel,
                            listAction = listActions,
                            supportActions = supportActions
                        )
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Clears the order that onOrderSelected stored, for example when returning from the
        // details screen, so the list starts with no selection.
        if (historyViewModel.state.currentDetails != null) {
            historyViewModel.state.details.value = null
        }
    }

    // Actions for contacting support
    private val supportActions = object : SupportActions {
        // Chooses between two fixed send URLs. A null contactInfo takes the else branch, the same
        // as usesSecondaryChannel being false.
        override fun onWhatsAppClick() {
            val contactInfo = ordersViewModel.uiState.value.contactInfo
            if (contactInfo != null && contactInfo.usesSecondaryChannel) {
                IntentLauncher.openUrl(requireContext(), "https://api.whatsapp.com/send?phone=5500000000001")
            } else {
                IntentLauncher.openUrl(requireContext(), "https://api.whatsapp.com/send?phone=5500000000002")
            }
        }

        override fun onCopyClick() {
            val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val contactInfo = ordersViewModel.uiState.value.contactInfo
            // Puts the contact identifier on the clipboard as plain text with an empty label.
            manager.setPrimaryClip(ClipData.newPlainText("", contactInfo?.identifier))
        }

        override fun onPhoneClick() {
            // Starts a phone call to a fixed number through IntentLauncher.
            IntentLauncher.callPhone(requireContext(), "3000-0000")
        }
    }

    // Actions for the list screen
    private val listActions = object : RequestsHistoryListActions {
        override fun onBackClick() {
            activity?.finish()
        }

        // Does nothing when the search text is already empty, so clearing twice never triggers a
        // reload.
        override fun onClearSearch() {
            val viewModel = historyViewModel
            val state = viewModel.state
            if (state.filters.searchTextState.value.isNotEmpty()) {
                viewModel.state.pageState.value = 0
                state.requests.clear()
                state.filters.updateSearchText("")
                // Resetting end-reached lets paging continue from page 0 of the unfiltered search.
                state.setEndReached(false)
                viewModel.loadRequests()
            }
        }

        // Replaces every filter with a fresh RequestsFilters but carries over the current search
        // text, then reloads the first page as a new filtered query.
        override fun onResetFilters() {
            val viewModel = historyViewModel
            val state = viewModel.state
            val newFilters = RequestsFilters()
            newFilters.updateSearchText(viewModel.state.filters.searchTextState.value)
            state.filtersState.value = newFilters
            viewModel.state.pageState.value = 0
            viewModel.loadRequests(hasFilters = true, isNewQuery = true)
        }

        override fun onSearchValueChange(newValue: String) {
            historyViewModel.state.filters.updateSearchText(newValue)
        }

        override fun onDateSelected(fieldType: DateFieldType, requestDate: String, formattedDate: String) {
            val viewModel = historyViewModel
            if (fieldType == DateFieldType.INITIAL_DATE) {
                viewModel.state.filters.selectedStartDateState.value = Pair(requestDate, formattedDate)
            } else {
                viewModel.state.filters.selectedEndDateState.value = Pair(requestDate, formattedDate)
            }
        }

        override fun onItemClick(index: Int) {
            val viewModel = historyViewModel
            // Toggles expansion, where -1 means no row is expanded. With 3 expanded, clicking 3
            // gives -1 and clicking 5 gives 5.
            if (index == viewModel.state.expandedIndexState.value) {
                viewModel.state.expandedIndexState.value = -1
            } else {
                viewModel.state.expandedIndexState.value = index
            }
        }

        override fun onLoadMore() {
            // Reuses the fromRetry and hasFilters flags kept in the filters, so the next page
            // continues the same kind of query; isNewQuery is false because this extends the
            // current list.
            historyViewModel.loadRequests(
                fromRetry = historyViewModel.state.filters.lastFromRetryState.value,
                hasFilters = historyViewModel.state.filters.lastHasFiltersState.value,
                isNewQuery = false
            )
        }

        override fun onApplyFilters(searchValue: String?) {
            val viewModel = historyViewModel
            val state = viewModel.state
            // The applied flag is cleared first, so a rejected date range leaves it false and
            // issues no load.
            state.filters.filtersAppliedState.value = false
            // An end date without a start date is rejected
            if (state.filters.selectedEndDate.first.isNotEmpty() &&
                state.filters.selectedStartDate.first.isEmpty()
            ) {
                state.filters.dateErrorState.value = DateRangeError()
            } else {
                // Selected dates become the applied ones, and any earlier date error is cleared
                // before the first page is reloaded.
                state.filters.updateAppliedEndDate(state.filters.selectedEndDate)
                state.filters.appliedStartDateState.value = state.filters.selectedStartDate
                state.filters.dateErrorState.value = null
                state.filters.filtersAppliedState.value = true
                viewModel.state.requests.clear()
                viewModel.state.pageState.value = 0
                viewModel.loadRequests(hasFilters = true, searchValue = searchValue, isFilterApply = true)
            }
        }

        override fun onFilterTypeChange(activeFilterType: FilterType, isFilterActive: Boolean) {
            val filters = historyViewModel.state.filters
            var filterType = activeFilterType
            // When the filter is deactivated, the passed type is ignored and the other type is
            // shown instead. With SEARCH_FILTER active, this yields DATE_AND_STATUS_FILTER; with
            // any other type active, it yields SEARCH_FILTER.
            if (!isFilterActive) {
                filterType = if (filters.activeFilterTypeState.value == FilterType.SEARCH_FILTER) {
                    FilterType.DATE_AND_STATUS_FILTER
                } else {
                    FilterType.SEARCH_FILTER
                }
            }
            filters.activeFilterTypeState.value = filterType
        }

        // Index 0 removes the date filter, any other index the status filter
        override fun onFilterRemoved(index: Int) {
            val viewModel = historyViewModel
            val state = viewModel.state
            val hasFilters: Boolean
            // After the date filter is cleared, the empty applied dates are copied back into the
            // selected ones, and the query stays filtered only if a status is still applied.
            if (index == 0) {
                state.filters.appliedStartDateState.value = Pair("", "")
                state.filters.updateAppliedEndDate(Pair("", ""))
                state.filters.selectedStartDateState.value = state.filters.appliedStartDate
                state.filters.selectedEndDateState.value = state.filters.appliedEndDateState.value
                hasFilters = state.filters.appliedStatus != null
            } else {
                // Clears the status and syncs the selection to null; filtering remains only if an
                // applied start date is non-empty. For example, removing the status while a start
                // date is applied reloads with hasFilters true.
                state.filters.appliedStatusState.value = null
                state.filters.selectedStatusState.value = state.filters.appliedStatus
                hasFilters = state.filters.appliedStartDate.first.isNotEmpty()
            }
            viewModel.state.pageState.value = 0
            state.requests.clear()
            state.setEndReached(false)
            viewModel.loadRequests(hasFilters = hasFilters, isNewQuery = true)
        }

        override fun onRetry() {
            val viewModel = historyViewModel
            val state = viewModel.state
            // Like onResetFilters, this keeps only the search text, but it loads with fromRetry
            // true and hasFilters false; onLoadMore later reuses those flags.
            val newFilters = RequestsFilters()
            newFilters.updateSearchText(viewModel.state.filters.searchTextState.value)
            state.filtersState.value = newFilters
            viewModel.state.pageState.value = 0
            viewModel.loadRequests(fromRetry = true, hasFilters = false)
        }

        override fun onOrderSelected(selectedOrder: RequestOrder) {
            // Records a tracking event before the details navigation.
            trackingViewModel.trackEvent("Sec_minhas_sol_mais_detalhes")
            val viewModel = historyViewModel
            val isUnlocked = !selectedOrder.isLocked
            val isFinished = selectedOrder.status == RequestStatus.FINISHED
            val isDefinitive = !selectedOrder.isProvisional
            viewModel.state.details.value = selectedOrder
            // The support action is shown only for an unlocked, FINISHED, non-provisional order. A
            // finished, unlocked but provisional order gets false.
            viewModel.state.showSupportAction.value = isUnlocked && isFinished && isDefinitive
            // details is set before navigating so the details screen can read the chosen order
            // from the shared activity-scoped view model.
            navigateTo(R.id.action_requestsHistoryListFragment_to_requestsHistoryDetailsFragment)
        }

        override fun onStatusSelected(status: RequestStatus?) {
            // Only the pending selection changes here; onApplyFilters later copies dates into the
            // applied filters.
            historyViewModel.state.filters.selectedStatusState.value = status
        }
    }

}
