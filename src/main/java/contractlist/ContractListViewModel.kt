/*
 * Mirrors the shared repository cache into uiState for the current enrollment id. The init
 * collector re-filters on each cache change, and setEnrollmentId re-filters at once. loadContracts
 * fetches contracts only if not yet cached, then fetches the contact. setEnrollmentId must come
 * first; otherwise the empty id is fetched.
 */
package contractlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.terms_and_contract_ui.ContractListUiState
import br.com.belsarel.terms_and_contract_ui.ContractsRepository
import contractdata.SecretariatContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The list of one enrollment's contracts and the secretariat's contact. */
class ContractListViewModel(private val repository: ContractsRepository) : ViewModel() {
    /**
     * Empty until setEnrollmentId; all[""] misses, so the shown list is empty.
     */
    private var enrollmentId = ""
    val uiState = MutableStateFlow(ContractListUiState())

    init {
        viewModelScope.launch { repository.contracts.collect(::show) }
    }

    fun setEnrollmentId(id: String) {
        enrollmentId = id
        show(repository.contracts.value)
    }

    fun loadContracts() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // A failed refresh sets hasError but leaves the cached list shown; a failed contact
            // fetch yields null without any error.
            val failed = runCatching { repository.refresh(enrollmentId, force = false) }.isFailure
            val contactInfo = runCatching { repository.contactInfo() }.getOrNull()
            // The contracts themselves arrive through the collector, so this update only ends
            // loading and sets the error and contact.
            uiState.update { it.copy(isLoading = false, hasError = failed, contactInfo = contactInfo) }
        }
    }

    private fun show(all: Map<String, List<SecretariatContract>>) =
        uiState.update { it.copy(contracts = all[enrollmentId].orEmpty()) }
}
