package orders

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.requests_history_ui.ContactInfo
import br.com.belsarel.requests_history_ui.RequestsHistoryApi
import kotlinx.coroutines.launch
import navargs.ContactData

data class OrdersUiState(val contactInfo: ContactInfo? = null)

/** The support contact offered on the list, loaded for the channel the activity was started with. */
class OrdersViewModel(private val api: RequestsHistoryApi) : ViewModel() {
    val uiState = mutableStateOf(OrdersUiState())
    private var contactData: ContactData? = null

    fun setContactData(data: ContactData) {
        contactData = data
    }

    /** Without contact data, or when the load fails, no contact info is known. */
    fun loadContactInfo() {
        val data = contactData ?: return
        viewModelScope.launch {
            runCatching { api.getContactInfo(data.channel) }.onSuccess { uiState.value = uiState.value.copy(contactInfo = it) }
        }
    }
}
