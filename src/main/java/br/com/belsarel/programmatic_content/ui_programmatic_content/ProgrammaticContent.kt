package br.com.belsarel.programmatic_content.ui_programmatic_content

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.com.belsarel.R
import base.BaseActivity
import br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui.OrderListViewModel
import br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui.ProgrammaticContentViewModel
import br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui.ProgrammaticContentRequestViewModel
import br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui.ProtocolViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import parcels.JsonParcel
import parcels.jsonCreator
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Host of the programmatic content screens: its graph starts at the order list (extra "programmaticContentParcel", JSON). */
class ProgrammaticContentActivity : BaseActivity(R.layout.activity_programmatic_content) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order list's back arrow pops the graph's last entry: then the activity is left, as the system back does.
        val navigation = supportFragmentManager.findFragmentById(R.id.programmatic_content_nav_host)!!.findNavController()
        lifecycleScope.launch { navigation.currentBackStack.first { it.isEmpty() }; finish() }
    }
}

/** A discipline's programmatic content (syllabus) and, once asked for, the student's request of it. */
data class ProgrammaticContentParcel(val contentId: String, val disciplineName: String, val requestId: String? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ProgrammaticContentParcel>() }
}

data class ProgrammaticContent(val contentId: String, val disciplineName: String, val courseName: String?, val workload: Int?)

/** A request of the content; its document can be downloaded once it is ready. */
data class ProgrammaticContentOrder(
    val id: String,
    val number: String,
    val status: String,
    val requestDate: String?,
    val documentUrl: String?,
)

/** The university's own payment of the content: its code and whether it is enabled and paid. */
data class MicroSales(val contentId: String, val isEnabled: Boolean, val code: String?, val isPaid: Boolean)

data class RequestReason(val id: String, val description: String)

data class RequestDocument(val id: String, val name: String)

data class NewProgrammaticContentRequest(val contentId: String, val reasonId: String, val documentIds: List<String>)

data class CreatedRequest(val id: String)

data class Protocol(val number: String?, val isPriority: Boolean?, val requestDate: String?)

interface ProgrammaticContentApi {
    @GET("programmatic-content/{contentId}")
    suspend fun getContent(@Path("contentId") contentId: String): ProgrammaticContent

    @GET("programmatic-content/{contentId}/orders")
    suspend fun getOrders(@Path("contentId") contentId: String): List<ProgrammaticContentOrder>

    @GET("programmatic-content/{contentId}/micro-sales")
    suspend fun getMicroSales(@Path("contentId") contentId: String): MicroSales

    @GET("programmatic-content/reasons")
    suspend fun getReasons(): List<RequestReason>

    @GET("programmatic-content/{contentId}/documents")
    suspend fun getDocuments(@Path("contentId") contentId: String): List<RequestDocument>

    @POST("programmatic-content/requests")
    suspend fun sendRequest(@Body request: NewProgrammaticContentRequest): CreatedRequest

    @GET("programmatic-content/requests/{requestId}/protocol")
    suspend fun getProtocol(@Path("requestId") requestId: String): Protocol
}

/** The backend calls, and the micro-sales state of each content, which the content and order-list screens share. */
class ProgrammaticContentRepository(val api: ProgrammaticContentApi) {
    val microSales = MutableStateFlow<Map<String, MicroSales>>(emptyMap())

    suspend fun refreshMicroSales(contentId: String) {
        val current = api.getMicroSales(contentId)
        microSales.update { it + (contentId to current) }
    }
}

val programmaticContentModule = module {
    single { get<Retrofit>().create(ProgrammaticContentApi::class.java) }
    single { ProgrammaticContentRepository(get()) }
    viewModel { ProgrammaticContentViewModel(get(), androidApplication()) }
    viewModel { OrderListViewModel(get()) }
    viewModel { ProgrammaticContentRequestViewModel(get()) }
    viewModel { ProtocolViewModel(get()) }
}
