/*
 * Retrofit calls for the secretariat's requested documents. One gets a list filtered by a status
 * id and an optional status type; the other posts captured pages for one document and gets that
 * document back. The module binds the API and the documents view model, which also receives the
 * application.
 */
package br.com.belsarel.documents

import requests.SecretariatRequestedDocument
import viewmodels.DocumentsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {
    /**
     * A null statusType is left out of the query string by Retrofit.
     */
    @GET("documents/requested")
    suspend fun getRequestedDocuments(
        @Query("statusId") statusId: Int,
        @Query("statusType") statusType: String?,
    ): List<SecretariatRequestedDocument>

    @POST("documents/requested/{id}/pages")
    suspend fun sendPages(@Path("id") id: Long, @Body body: DocumentPagesRequest): SecretariatRequestedDocument
}

val documentsModule = module {
    single { get<Retrofit>().create(DocumentsApi::class.java) }
    viewModel { DocumentsViewModel(get(), androidApplication()) }
}
