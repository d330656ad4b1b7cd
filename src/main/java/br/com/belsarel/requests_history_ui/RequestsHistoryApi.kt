/*
 * Declares the Retrofit endpoints for the student's request history, and a Koin module that builds
 * the client from a shared Retrofit instance and registers three view models.
 */
package br.com.belsarel.requests_history_ui

import dialog.DialogViewModel
import model.DownloadableFile
import model.RequestOrder
import orders.OrdersViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import requeststatus.RequestStatus
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import viewmodel.RequestsHistoryViewModel

interface RequestsHistoryApi {
    /** A page (from 0) of the student's requests, newest first; null filters are not applied. */
    @GET("requests")
    suspend fun getRequests(
        @Query("identifier") identifier: String?,
        @Query("text") text: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("status") status: RequestStatus?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): List<RequestOrder>

    /**
     * The channel is sent as a query value; the answer holds the identifier and whether the
     * secondary channel applies.
     */
    @GET("requests/contact")
    suspend fun getContactInfo(@Query("channel") channel: String): ContactInfo

    @GET("requests/{id}")
    suspend fun getRequest(@Path("id") id: Long): RequestOrder

    @GET("requests/{id}/timeline")
    suspend fun getTimeline(@Path("id") id: Long): List<TimelineEvent>

    @GET("requests/{id}/files")
    suspend fun getFiles(@Path("id") id: Long): List<DownloadableFile>

    /**
     * Cancelling, confirming and sending an action all return the updated request.
     */
    @POST("requests/{id}/cancel")
    suspend fun cancel(@Path("id") id: Long, @Body body: CancelRequest): RequestOrder

    @POST("requests/{id}/confirm")
    suspend fun confirm(@Path("id") id: Long): RequestOrder

    @POST("requests/{id}/actions")
    suspend fun sendAction(@Path("id") id: Long, @Body body: OrderActionRequest): RequestOrder
}

/**
 * The API is a single instance, while each viewModel entry makes one view model per store owner,
 * resolving its arguments from the Koin graph.
 */
val requestsHistoryModule = module {
    single { get<Retrofit>().create(RequestsHistoryApi::class.java) }
    // The history view model also receives the Application from Koin's Android context.
    viewModel { RequestsHistoryViewModel(get(), get(), androidApplication()) }
    viewModel { OrdersViewModel(get()) }
    viewModel { DialogViewModel(get()) }
}
