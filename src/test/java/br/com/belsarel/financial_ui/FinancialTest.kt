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
import androidx.compose.ui.test.onAllNodesWithText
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
    private var scenario: ActivityScenario<out Activity>? = null
    private val application get() = app.context as Application
    private val downloads get() = shadowOf(application.getSystemService(DownloadManager::class.java))

    @After
    fun close() {
        scenario?.close()
    }

    private fun openProtocol(invoiceId: String, storageGranted: Boolean = true) {
        app.signIn()
        if (storageGranted) shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        scenario = ActivityScenario.launch<TaxInvoiceProtocolActivity>(
            Intent(app.context, TaxInvoiceProtocolActivity::class.java).putExtra("TaxInvoiceProtocolActivityArgs", TaxInvoiceProtocolArgs(invoiceId))
        )
    }

    private fun protocolViewModel(): TaxInvoiceProtocolViewModel {
        var viewModel: TaxInvoiceProtocolViewModel? = null
        scenario!!.onActivity { viewModel = (it as TaxInvoiceProtocolActivity).viewModel<TaxInvoiceProtocolViewModel>().value }
        return viewModel!!
    }

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }

    @Test
    fun protocolCopiesDownloadsAndGoesHome() {
        openProtocol("inv-1")
        waitFor("Protocolo PRT-2026-0001")
        compose.onNodeWithText("Nota fiscal 000123 (2026)").assertExists()

        click("Copiar protocolo")
        val clip = application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Protocolo da nota fiscal PRT-2026-0001", clip.description.label)
        assertEquals("PRT-2026-0001", clip.getItemAt(0).text)

        click("Baixar nota fiscal")
        waitFor("Baixando a nota fiscal…")
        assertEquals(1, downloads.requestCount)
        val id = application.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query())
            .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals("Nota fiscal 000123", request.title)
        assertEquals(BackendSettings.baseUrl(app.context) + "financial/tax-invoices/inv-1/nota-fiscal-000123.pdf", request.uri.toString())
        assertTrue(request.destination.path!!.endsWith("/tax_invoice/nota-fiscal-000123.pdf"))
        // The system download manager ends the download.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        gone("Baixando a nota fiscal…")
        assertEquals(DownloadState.DOWNLOADED, protocolViewModel().currentState().downloadState)

        click("Ir para o início")
        waitFor("Bolsa Mérito")
        assertNull(protocolViewModel().currentState().protocolResponse)
    }

    @Test
    fun anUnknownInvoiceShowsTheErrorFeedback() {
        openProtocol("inv-404")
        waitFor("Nota fiscal não encontrada.")
        click("OK")
        gone("Nota fiscal não encontrada.")
        click("Tentar de novo")
        waitFor("Nota fiscal não encontrada.")
    }

    @Test
    fun downloadAsksForStorageFirstAndStartsOnceGranted() {
        openProtocol("inv-1", storageGranted = false)
        waitFor("Protocolo PRT-2026-0001")
        click("Baixar nota fiscal")
        assertEquals(0, downloads.requestCount)
        scenario!!.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.waitForIdle()
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun copyWithoutACodeCopiesNothing() {
        openProtocol("inv-1")
        waitFor("Protocolo PRT-2026-0001")
        app.backend.collection("taxInvoices").single().remove("protocolCode")
        protocolViewModel().loadProtocol()
        waitFor("Protocolo ")
        click("Copiar protocolo")
        assertNull(application.getSystemService(ClipboardManager::class.java)!!.primaryClip)
    }

    @Test
    fun scholarshipDetailsShowTheRequestAndLeadToTheUploadSelection() {
        app.signIn()
        scenario = ActivityScenario.launch<FinancialActivity>(Intent(app.context, FinancialActivity::class.java))
        waitFor("Bolsa Mérito")
        click("Bolsa Mérito")
        waitFor("Situação: Aguardando documentos")
        compose.onNodeWithText("Solicitada em 10/02/2026").assertExists()
        compose.onNodeWithText("Desconto: 50%").assertExists()

        compose.onNodeWithContentDescription("Sobre a bolsa").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("A bolsa é analisada depois que todos os documentos pedidos forem enviados.")
        scenario!!.onActivity { (it as FinancialActivity).onBackPressedDispatcher.onBackPressed() } // back closes the panel first
        gone("A bolsa é analisada depois que todos os documentos pedidos forem enviados.")
        compose.onNodeWithText("Situação: Aguardando documentos").assertExists()
        scenario!!.onActivity { assertEquals(false, (it as FinancialActivity).viewModel<ScholarshipRequestDetailsViewModel>().value.uiState.value.isLoading) }

        click("Enviar documentos")
        waitFor("Bolsa sch-1")
        compose.onNodeWithText("Solicitação req-9").assertExists()
    }
}
