/*
 * Activity that inflates the tax invoice protocol layout. On creation it reads
 * TaxInvoiceProtocolArgs from its intent and passes them to its activity-scoped view model.
 */
package br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol

import android.os.Bundle
import base.BaseActivity
import br.com.belsarel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaxInvoiceProtocolActivity : BaseActivity(R.layout.activity_tax_invoice_protocol) {
    private val viewModel by viewModel<TaxInvoiceProtocolViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.apply {
            // When the intent has no extra under this key, setArgs is never called.
            getParcelableExtra<TaxInvoiceProtocolArgs>("TaxInvoiceProtocolActivityArgs")?.let { payload ->
                viewModel.setArgs(payload)
            }
        }
    }
}
