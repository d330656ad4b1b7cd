/*
 * Exercises the tax-invoice protocol screen and the scholarship details of the financial home
 * against a backend seeded from financial.json. openProtocol signs in, grants storage write
 * permission unless told not to, and launches the protocol activity with the invoice id in its
 * args. protocolViewModel then reads the Koin view model from that same scenario. Downloads are
 * checked through the shadow DownloadManager and completed by finishDownload, and copies through
 * the ClipboardManager. The shared scenario field lets the @After hook close whichever activity a
 * test opened.
 */
package br.com.belsarel.financial_ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import downloadstate.DownloadState
import br.com.belsarel.financial_ui.home.FinancialActivity
import br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol.TaxInvoiceProtocolActivity
import br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol.TaxInvoiceProtocolArgs
import br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol.TaxInvoiceProtocolViewModel
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsViewModel
import br.com.belsarel.network.BackendSettings
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.downloadRequest
import br.com.belsarel.testing.finishDownload
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FinancialTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/financial.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set by openProtocol or by the scholarship test; close() skips it when it is still null.
     */
    private var scenario: ActivityScenario<out Activity>? = null
    private val application get() = app.context as Application
    /**
     * Shadow of the system DownloadManager: requestCount counts the enqueued downloads, and
     * nothing is transferred.
     */
    private val downloads get() = shadowOf(application.getSystemService(DownloadManager::class.java))

    @After
    fun close() {
        scenario?.close()
    }

    private fun openProtocol(invoiceId: String, storageGranted: Boolean = true) {
        app.signIn()
        // With storageGranted false the permission stays denied, so a download must first ask for
        // it.
        if (storageGranted) shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        scenario = ActivityScenario.launch<TaxInvoiceProtocolActivity>(
            Intent(app.context, TaxInvoiceProtocolActivity::class.java).putExtra("TaxInvoiceProtocolActivityArgs", TaxInvoiceProtocolArgs(invoiceId))
        )
    }

    private fun protocolViewModel(): TaxInvoiceProtocolViewModel {
        var viewModel: TaxInvoiceProtocolViewModel? = null
        // The view model is captured inside onActivity on the main thread and returned. The call
        // fails with a NullPointerException if the block never ran.
        scenario!!.onActivity { viewModel = (it as TaxInvoiceProtocolActivity).viewModel<TaxInvoiceProtocolViewModel>().value }
        return viewModel!!
    }

    @Test
    fun protocolCopiesDownloadsAndGoesHome() {
        openProtocol("inv-1")
        compose.waitFor("Protocolo PRT-2026-0001")
        compose.onNodeWithText("Nota fiscal 000123 (2026)").assertExists()

        // Copy puts the protocol code on the clipboard, under a label that names the protocol.
        compose.click("Copiar protocolo")
        val clip = application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Protocolo da nota fiscal PRT-2026-0001", clip.description.label)
        assertEquals("PRT-2026-0001", clip.getItemAt(0).text)

        compose.click("Baixar nota fiscal")
        compose.waitFor("Baixando a nota fiscal…")
        // One click enqueues exactly one request.
        assertEquals(1, downloads.requestCount)
        val request = downloadRequest()
        assertEquals("Nota fiscal 000123", request.title)
        // The URL is the backend base URL plus a path built from the invoice id and a file name
        // taken from the invoice number.
        assertEquals(BackendSettings.baseUrl(app.context) + "financial/tax-invoices/inv-1/nota-fiscal-000123.pdf", request.uri.toString())
        // The file is saved under a tax_invoice folder with the same file name.
        assertTrue(request.destination.path!!.endsWith("/tax_invoice/nota-fiscal-000123.pdf"))
        // Completing the request must hide the progress text and set the state to DOWNLOADED.
        finishDownload()
        compose.waitFor("Baixando a nota fiscal…", gone = true)
        assertEquals(DownloadState.DOWNLOADED, protocolViewModel().currentState().downloadState)

        // Going home clears the loaded protocol from the view model.
        compose.click("Ir para o início")
        compose.waitFor("Bolsa Mérito")
        assertNull(protocolViewModel().currentState().protocolResponse)
        scenario!!.onActivity { (it as TaxInvoiceProtocolActivity).onBackPressedDispatcher.onBackPressed() } // back from the home leaves, not to the emptied protocol
        scenario!!.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun anUnknownInvoiceShowsTheErrorFeedback() {
        // inv-404 loads with an error. OK dismisses the message, and a retry loads again and fails
        // the same way.
        openProtocol("inv-404")
        compose.waitFor("Nota fiscal não encontrada.")
        compose.click("OK")
        compose.waitFor("Nota fiscal não encontrada.", gone = true)
        compose.click("Tentar de novo")
        compose.waitFor("Nota fiscal não encontrada.")
    }

    @Test
    fun downloadAsksForStorageFirstAndStartsOnceGranted() {
        openProtocol("inv-1", storageGranted = false)
        compose.waitFor("Protocolo PRT-2026-0001")
        compose.click("Baixar nota fiscal")
        // Without permission nothing is enqueued; the activity asks for WRITE_EXTERNAL_STORAGE
        // instead.
        assertEquals(0, downloads.requestCount)
        scenario!!.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            // The permission is granted on the shadow before the result is delivered, so a recheck
            // inside the callback also passes.
            shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.waitForIdle()
        // Once the permission is granted, the download starts without a second tap.
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun copyWithoutACodeCopiesNothing() {
        openProtocol("inv-1")
        compose.waitFor("Protocolo PRT-2026-0001")
        // Removing protocolCode from the stored invoice and reloading yields a protocol with no
        // code; the header then reads only its prefix.
        app.backend.collection("taxInvoices").single().remove("protocolCode")
        protocolViewModel().loadProtocol()
        compose.waitFor("Protocolo ")
        compose.click("Copiar protocolo")
        // With no code, copying leaves the clipboard empty.
        assertNull(application.getSystemService(ClipboardManager::class.java)!!.primaryClip)
    }

    @Test
    fun scholarshipDetailsShowTheRequestAndLeadToTheUploadSelection() {
        app.signIn()
        scenario = ActivityScenario.launch<FinancialActivity>(Intent(app.context, FinancialActivity::class.java))
        compose.waitFor("Bolsa Mérito")
        compose.click("Bolsa Mérito")
        compose.waitFor("Situação: Aguardando documentos")
        compose.onNodeWithText("Solicitada em 10/02/2026").assertExists()
        compose.onNodeWithText("Desconto: 50%").assertExists()

        // The info icon has only a content description, so it is clicked through its semantics
        // action rather than by text.
        compose.onNodeWithContentDescription("Sobre a bolsa").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor("A bolsa é analisada depois que todos os documentos pedidos forem enviados.")
        scenario!!.onActivity { (it as FinancialActivity).onBackPressedDispatcher.onBackPressed() } // back closes the panel first
        compose.waitFor("A bolsa é analisada depois que todos os documentos pedidos forem enviados.", gone = true)
        compose.onNodeWithText("Situação: Aguardando documentos").assertExists()
        // After back, the details view model's isInfoShown flag must be false again.
        scenario!!.onActivity { assertEquals(false, (it as FinancialActivity).viewModel<ScholarshipRequestDetailsViewModel>().value.uiState.value.isInfoShown) }

        compose.click("Enviar documentos")
        // The upload selection shows the scholarship id and the request id it received.
        compose.waitFor("Bolsa sch-1")
        compose.onNodeWithText("Solicitação req-9").assertExists()
    }
}
