package br.com.belsarel.financial_ui.scholarship

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import parcels.JsonParcel
import parcels.jsonCreator
import time.formatDay

/** A student's request for a scholarship (the details screen's argument "SCHOLARSHIP_REQUEST_DETAILS_EXTRA"). */
data class ScholarshipRequest(
    val scholarshipId: String,
    val requestId: String,
    val scholarshipName: String,
    val status: String,
    /** ISO date (yyyy-MM-dd). */
    val requestDate: String,
    val discountPercentage: Int,
) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ScholarshipRequest>() }
}

/** The form fields the upload-selection deep link carries: the request whose documents are sent. */
data class ScholarshipUploadSelectionArgs(val scholarshipId: String, val requestId: String)

interface ScholarshipRequestDetailsListener {
    fun onBackClick()
    fun onUploadDocumentsClick()
    fun onInfoClick()
    fun onInfoDismiss()
}

/** A scholarship request as the details screen shows it. */
data class ScholarshipRequestDetails(
    val title: String,
    val status: String,
    /** dd/MM/yyyy, or the backend's text when it is no ISO date. */
    val requestDate: String,
    val discount: String,
)

class ScholarshipRequestMapper {
    fun map(request: ScholarshipRequest) = ScholarshipRequestDetails(
        title = request.scholarshipName,
        status = request.status,
        requestDate = formatDay(request.requestDate),
        discount = "${request.discountPercentage}%",
    )
}

/** The details screen's mapping. */
class ScholarshipDetailsMapper(val mapper: ScholarshipRequestMapper = ScholarshipRequestMapper())

/** The details shown and whether the info panel is open ([isInfoShown]). */
data class ScholarshipRequestDetailsUiState(val model: ScholarshipRequestDetails? = null, val isInfoShown: Boolean = false)

class ScholarshipRequestDetailsViewModel : ViewModel() {
    /** The request as received, for the upload arguments. */
    var model: ScholarshipRequest? = null
    val detailsMapper = ScholarshipDetailsMapper()
    private val state = MutableStateFlow(ScholarshipRequestDetailsUiState())
    val uiState: StateFlow<ScholarshipRequestDetailsUiState> = state.asStateFlow()

    fun setModel(model: ScholarshipRequestDetails? = state.value.model, isInfoShown: Boolean = state.value.isInfoShown) {
        state.value = ScholarshipRequestDetailsUiState(model, isInfoShown)
    }
}
