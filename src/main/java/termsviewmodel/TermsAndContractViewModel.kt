package termsviewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.terms_and_contract_ui.ContractSelection
import br.com.belsarel.terms_and_contract_ui.ContractsRepository
import contractdata.SecretariatContract
import kotlinx.coroutines.launch
import termsargs.TermsAndContractsActivityArgs

/** Shared by TermsAndContractActivity's fragments: the args, the chosen contract and the contact dialog. */
class TermsAndContractViewModel(private val repository: ContractsRepository) : ViewModel() {
    var args: TermsAndContractsActivityArgs? = null
    val contractSelection = ContractSelection()
    var isDialogVisible by mutableStateOf(false)
    val contracts = repository.contracts

    private val enrollmentId get() = args?.enrollmentId.orEmpty()

    /** Fetches the enrollment's contracts again; without an enrollment, or when it fails, they stay as they were. */
    suspend fun syncContracts() {
        if (enrollmentId.isNotEmpty()) runCatching { repository.sync(enrollmentId) }
    }

    fun refreshContracts(forceRefresh: Boolean) {
        if (enrollmentId.isEmpty()) return
        viewModelScope.launch { runCatching { repository.refresh(enrollmentId, forceRefresh) } }
    }

    /** The contract the details show: the chosen one, else the args' contract once the enrollment's are loaded. */
    fun shownContract(all: Map<String, List<SecretariatContract>>) =
        contractSelection.selectedContract.value ?: all[enrollmentId]?.find { it.id == args?.contractId }
}
