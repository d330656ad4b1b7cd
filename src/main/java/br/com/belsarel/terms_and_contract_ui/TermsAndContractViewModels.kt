/*
 * Wires the contracts feature through Koin. A Retrofit API fetches an enrollment's contracts and
 * the secretariat contact. The repository caches each list in one state flow keyed by enrollment
 * id, and it is a single, so a sync started by either view model reaches the other one's
 * collector.
 */
package br.com.belsarel.terms_and_contract_ui

import androidx.compose.runtime.mutableStateOf
import contractdata.SecretariatContract
import contractlist.ContractListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import termsviewmodel.TermsAndContractViewModel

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
        // When the call throws, the map is left as it was, so a later non-forced refresh still
        // fetches this enrollment.
        val fetched = api.getContracts(enrollmentId)
        // Adding a pair replaces only this enrollment's entry and keeps the others: {"a"→[x],
        // "b"→[y]} plus ("a"→[]) gives {"a"→[], "b"→[y]}. An empty fetched list still adds the
        // key, which counts as fetched at the check below.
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

data class ContractListUiState(
    val contracts: List<SecretariatContract> = emptyList(),
    val contactInfo: ContactInfo? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)

val termsAndContractModule = module {
    /**
     * Resolving get<Retrofit>() fails unless some loaded Koin module provides a Retrofit instance.
     */
    single { get<Retrofit>().create(ContractsApi::class.java) }
    single { ContractsRepository(get()) }
    viewModel { TermsAndContractViewModel(get()) }
    viewModel { ContractListViewModel(get()) }
}
