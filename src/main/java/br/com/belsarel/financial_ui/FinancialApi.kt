/*
 * Declares the financial backend's calls as a Retrofit interface, and the Koin module that builds
 * that interface and the financial area's view models on top of it.
 */
package br.com.belsarel.financial_ui

import br.com.belsarel.financial_ui.home.FinancialHomeViewModel
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequest
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsViewModel
import br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol.TaxInvoiceProtocolResponse
import br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol.TaxInvoiceProtocolViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

interface FinancialApi {
    /**
     * Retrofit substitutes the invoice id into the path, URL-encoding it.
     */
    @GET("financial/tax-invoices/{invoiceId}/protocol")
    suspend fun getTaxInvoiceProtocol(@Path("invoiceId") invoiceId: String): TaxInvoiceProtocolResponse

    @GET("financial/scholarship-requests")
    suspend fun getScholarshipRequests(): List<ScholarshipRequest>
}

val financialModule = module {
    // One API instance per Koin container, created from the container's Retrofit.
    single { get<Retrofit>().create(FinancialApi::class.java) }
    // get() resolves the single FinancialApi above; the application is used for strings and the
    // download system service.
    viewModel { TaxInvoiceProtocolViewModel(get(), androidApplication()) }
    viewModel { ScholarshipRequestDetailsViewModel() }
    viewModel { FinancialHomeViewModel(get()) }
}
