package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch

import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.ComplementaryActivitiesApi
import br.com.belsarel.complementaryactivities.ComplementaryActivityCategory
import model.ComplementaryActivityParcel
import br.com.belsarel.complementaryactivities.DispatchRequest
import br.com.belsarel.complementaryactivities.ReceiptFile
import br.com.belsarel.complementaryactivities.errorText
import upload.UploadOption
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import time.Clock
import period.PeriodStep
import result.SuccessEvents
import event.RefreshFilesEvent

/** The days the activity took place. */
data class Period(val dateFrom: LocalDate? = null, val dateTo: LocalDate? = null)

/** A receipt to send: its name and where to read it. */
data class Receipt(val name: String, val uri: Uri)

/** The upload screen's choice: options chosen on screen, the one being handled and the camera photo's file. */
class ImageState {
    val uploadOptions = MutableSharedFlow<UploadOption>(extraBufferCapacity = 1)
    val pendingOption = mutableStateOf<UploadOption?>(null)
    var imagePath: String? = null
    var imageUri: Uri? = null
}

data class DispatchUiState(
    val categories: List<ComplementaryActivityCategory>? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val category: ComplementaryActivityCategory? = null,
    val hours: Int? = null,
    val receipts: List<Receipt> = emptyList(),
)

/** A new activity of the course being put together screen by screen, then sent. */
class ComplementaryActivityDispatchViewModel(
    private val api: ComplementaryActivitiesApi,
    private val app: Application,
) : ViewModel() {
    var complementaryActivity: ComplementaryActivityParcel? = null
    var uiState by mutableStateOf(DispatchUiState())
    val availableDurations = mutableStateOf<Collection<Int>>(emptyList())
    val periodStep = mutableStateOf(PeriodStep.START)
    val periodValid = mutableStateOf(false)
    @get:StringRes var periodError by mutableStateOf<Int?>(null)
        private set
    private var chosenPeriod by mutableStateOf<Period?>(null)
    val refreshFiles = mutableStateOf(false)
    val imageState = ImageState()
    private val addedReceipts = mutableListOf<Receipt>()
    val successEvents = MutableLiveData<SuccessEvents?>()

    /** The hours offered for the chosen category, by position. */
    val durationOptions: Map<Int, Int>
        get() = uiState.category?.hourOptions.orEmpty().withIndex().associate { it.index to it.value }

    suspend fun loadCategories(activity: ComplementaryActivityParcel) {
        uiState = try {
            uiState.copy(categories = api.getCategories(activity.courseEnrollmentId), isLoading = false)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            uiState.copy(isLoading = false, error = app.errorText(e))
        }
    }

    fun selectCategory(category: ComplementaryActivityCategory) {
        uiState = uiState.copy(category = category, hours = null)
    }

    /** Choosing the hours starts a new period. */
    fun selectDuration(hours: Int) {
        uiState = uiState.copy(hours = hours)
        chosenPeriod = Period()
        periodStep.value = PeriodStep.START
        periodValid.value = false
    }

    fun currentPeriod() = chosenPeriod

    fun setPeriod(period: Period?) {
        chosenPeriod = period
    }

    fun clearErrors() {
        periodError = null
        uiState = uiState.copy(error = null)
    }

    /** Both days are needed, the first not after the last, and the last not after today; else [periodError] says why. */
    fun isPeriodValid(): Boolean {
        val from = chosenPeriod?.dateFrom
        val to = chosenPeriod?.dateTo
        periodError = when {
            from == null || to == null -> R.string.complementary_period_missing
            from.isAfter(to) -> R.string.complementary_period_order
            to.toEpochDay() > Clock.today() -> R.string.complementary_period_future
            else -> null
        }
        return periodError == null
    }

    fun onEvent(event: RefreshFilesEvent) {
        uiState = uiState.copy(receipts = addedReceipts.toList())
    }

    /** A receipt taken or picked on the upload screen; the receipts screen shows it when it refreshes. */
    fun addReceipt(receipt: Receipt) {
        addedReceipts += receipt
        imageState.pendingOption.value = null
        refreshFiles.value = true
    }

    fun uploadFailed() {
        imageState.pendingOption.value = null
        uiState = uiState.copy(error = app.getString(R.string.complementary_receipt_error))
    }

    /** Sends the activity with its receipts; [onSent] runs once the backend has it. */
    fun sendDispatch(onSent: () -> Unit) {
        val activity = complementaryActivity ?: return
        val category = uiState.category ?: return
        val hours = uiState.hours ?: return
        val from = chosenPeriod?.dateFrom ?: return
        val to = chosenPeriod?.dateTo ?: return
        uiState = uiState.copy(isLoading = true, error = null)
        viewModelScope.launch {
            try {
                val files = withContext(Dispatchers.IO) { uiState.receipts.map { ReceiptFile(it.name, encode(it.uri)) } }
                api.sendDispatch(activity.courseEnrollmentId, DispatchRequest(category.id, hours, from.toString(), to.toString(), files))
                uiState = uiState.copy(isLoading = false)
                onSent()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                uiState = uiState.copy(isLoading = false, error = app.errorText(e))
            }
        }
    }

    /** Ends the dispatch: the next one starts empty (the categories stay). */
    fun finishDispatch() {
        uiState = DispatchUiState(categories = uiState.categories)
        addedReceipts.clear()
        chosenPeriod = null
        periodStep.value = PeriodStep.START
        periodValid.value = false
        successEvents.value = null
    }

    private fun encode(uri: Uri): String =
        Base64.encodeToString(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }, Base64.NO_WRAP)
}

