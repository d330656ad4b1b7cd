package br.com.belsarel.terms_and_contract_ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface ContractsApi {
    @GET("contracts")
    suspend fun getContracts(@Query("enrollmentId") enrollmentId: String): List<SecretariatContract>

    @GET("contracts/contact")
    suspend fun getContactInfo(): ContactInfo
}

/** Each enrollment's contracts as last fetched; the activity's and the list's view models share them. */
class ContractsRepository(private val api: ContractsApi) {
    val contracts = MutableStateFlow<Map<String, List<SecretariatContract>>>(emptyMap())

    suspend fun sync(enrollmentId: String) {
        val fetched = api.getContracts(enrollmentId)
        contracts.update { it + (enrollmentId to fetched) }
    }

    /** Fetches only when forced or when the enrollment's contracts were never fetched. */
    suspend fun refresh(enrollmentId: String, force: Boolean) {
        if (force || enrollmentId !in contracts.value) sync(enrollmentId)
    }

    suspend fun contactInfo() = api.getContactInfo()
}

class ContractSelection {
    val selectedContract = mutableStateOf<SecretariatContract?>(null)
}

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

data class ContractListUiState(
    val contracts: List<SecretariatContract> = emptyList(),
    val contactInfo: ContactInfo? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)

/** The list of one enrollment's contracts and the secretariat's contact. */
class ContractListViewModel(private val repository: ContractsRepository) : ViewModel() {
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
            val failed = runCatching { repository.refresh(enrollmentId, force = false) }.isFailure
            val contactInfo = runCatching { repository.contactInfo() }.getOrNull()
            uiState.update { it.copy(isLoading = false, hasError = failed, contactInfo = contactInfo) }
        }
    }

    private fun show(all: Map<String, List<SecretariatContract>>) =
        uiState.update { it.copy(contracts = all[enrollmentId].orEmpty()) }
}

val termsAndContractModule = module {
    single { get<Retrofit>().create(ContractsApi::class.java) }
    single { ContractsRepository(get()) }
    viewModel { TermsAndContractViewModel(get()) }
    viewModel { ContractListViewModel(get()) }
}
