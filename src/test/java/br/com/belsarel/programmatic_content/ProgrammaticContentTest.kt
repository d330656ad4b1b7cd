/*
 * Covers the programmatic-content flow against a backend seeded from programmatic-content.json:
 * the order list, the document download, new requests and the payment contact options. open signs
 * in, grants storage permission unless told not to, and launches the activity with a JSON string
 * parcel naming the content id and the discipline. resume takes the running activity through
 * STARTED and back to RESUMED, which makes the list reload after a test edits the backend.
 * Analytics events are read from the AnalyticsTracker in Koin's global context, and outgoing
 * intents through started().
 */
package br.com.belsarel.programmatic_content

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.network.BackendSettings
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentActivity
import br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui.OrderListViewModel
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.downloadRequest
import br.com.belsarel.testing.finishDownload
import br.com.belsarel.testing.started
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProgrammaticContentTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/programmatic-content.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<ProgrammaticContentActivity>
    private val application get() = app.context as Application
    private val manager get() = application.getSystemService(DownloadManager::class.java)!!

    @After
    fun close() = scenario.close()

    private fun open(contentId: String = "pc-1", storageGranted: Boolean = true) {
        app.signIn()
        if (storageGranted) shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The parcel extra is a JSON string, not a Parcelable; the content id is put into it
        // directly.
        scenario = ActivityScenario.launch(
            Intent(app.context, ProgrammaticContentActivity::class.java)
                .putExtra("programmaticContentParcel", """{"contentId": "$contentId", "disciplineName": "Cálculo I"}""")
        )
    }

    private fun resume() {
        // Going down to STARTED and back up to RESUMED replays onPause and onResume without
        // recreating the activity.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
    }

    private fun orderList(): OrderListViewModel {
        var viewModel: OrderListViewModel? = null
        scenario.onActivity { viewModel = it.viewModel<OrderListViewModel>().value }
        return viewModel!!
    }

    /**
     * Throws a NullPointerException if nothing has been copied.
     */
    private fun clip() = application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!

    @Test
    fun listsTheOrdersAndDownloadsADocument() {
        open()
        compose.waitFor("Solicitação 2025-0102")
        compose.onNodeWithText("Solicitação 2025-0101").assertExists()
        compose.onNodeWithText("Engenharia Civil").assertExists()
        compose.waitFor("Pague pelo Micro Sales com o código MS-7781")
        // By the URL and file name asserted next, this button downloads order o1, numbered
        // 2025-0101.
        compose.click("Baixar documento", scroll = true)
        val request = downloadRequest()
        assertEquals("Conteúdo programático", request.title)
        assertEquals(BackendSettings.baseUrl(app.context) + "programmatic-content/orders/o1/document", request.uri.toString())
        assertTrue(request.destination.path!!.endsWith("/programmatic_content/2025-0101.pdf"))
        compose.waitFor("Baixando…")
        resume() // the student leaves the app and comes back while the document downloads
        // The download completes only after the resume, so its state must survive the lifecycle
        // round trip.
        finishDownload(DownloadManager.STATUS_SUCCESSFUL)
        compose.waitFor("Documento baixado")
        // A finished download is logged as the latest analytics event.
        assertEquals("Sec_cont_programatico_download", GlobalContext.get().get<AnalyticsTracker>().events.last())
        compose.click("Voltar", icon = true) // the list's back arrow leaves, as the system back does
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aNewRequestReachesTheBackendAndShowsItsProtocol() {
        open()
        compose.waitFor("Solicitação 2025-0101")
        compose.click("Nova solicitação", scroll = true)
        compose.waitFor("Aproveitamento de disciplinas")
        compose.click("Transferência para outra universidade", scroll = true)
        compose.click("Continuar", scroll = true)
        compose.waitFor("• Ementa")
        compose.click("Solicitar", scroll = true)
        compose.waitFor("Protocolo PC-0001")
        compose.onNodeWithText("Atendimento prioritário").assertExists()
        // The backend stores the request exactly once, with reason r1 and document ids d1 and d2.
        val sent = app.backend.collection("programmaticContentRequests").single()
        assertEquals("r1", sent["reasonId"].asString)
        assertEquals(listOf("d1", "d2"), sent.getAsJsonArray("documentIds").map { it.asString })
        assertEquals("Sec_cont_programatico_solicitar", GlobalContext.get().get<AnalyticsTracker>().events.last())

        compose.click("Copiar número do protocolo", scroll = true)
        assertEquals("PC-0001", clip().getItemAt(0).text)
        // The copied code carries an empty clip label.
        assertEquals("", clip().description.label)
        compose.click("WhatsApp", scroll = true)
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", started().dataString)
        compose.click("Concluir", scroll = true)
        compose.waitFor("Nova solicitação")
        // Concluir goes back to the list without sending again; the collection still holds one
        // request.
        assertEquals(1, app.backend.collection("programmaticContentRequests").size)
    }

    @Test
    fun anUnknownContentShowsTheListError() {
        // pc-404 fails to load, so the list shows its error text.
        open("pc-404")
        compose.waitFor("Não foi possível carregar o conteúdo programático. Tente de novo.")
    }

    @Test
    fun contactFollowsMicroSales() {
        open()
        compose.waitFor("Pague pelo Micro Sales com o código MS-7781")
        compose.click("Copiar código", scroll = true)
        assertEquals("MS-7781", clip().getItemAt(0).text)
        assertEquals("", clip().description.label)
        compose.click("WhatsApp", scroll = true)
        assertEquals("https://api.whatsapp.com/send?phone=5511955550101", started().dataString)
        compose.click("Ligar", scroll = true)
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:3000-0000", it.dataString) }

        // The stand-in answers unpaid until it is set paid; the list follows it on resume.
        val sales = app.backend.collection("microSales").single()
        // Marking the stored entry as paid only takes effect on resume. The list is scrolled to
        // the top first so the confirmation text is in view.
        sales.addProperty("isPaid", true)
        resume()
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        compose.waitFor("Pagamento pelo Micro Sales confirmado")
        // With isEnabled false, the messaging contact switches to another number.
        sales.addProperty("isEnabled", false)
        resume()
        // Waits on the view model's state rather than on text, because the change shows only in
        // which number the button opens.
        compose.waitUntil(5000) { orderList().state.value?.microSales?.isEnabled == false }
        compose.click("WhatsApp", scroll = true)
        assertEquals("https://api.whatsapp.com/send?phone=5511955550102", started().dataString)
    }

    @Test
    fun aRefusedPermissionOrTheSettingsResetTheDownloadControl() {
        open(storageGranted = false)
        compose.waitFor("Baixar documento")
        compose.click("Baixar documento", scroll = true)
        // The control shows its progress text before the permission answer arrives.
        compose.waitFor("Baixando…")
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            // Denying resets the control to its idle label and shows the hint to open settings.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        compose.waitFor("Para baixar o documento, permita o acesso aos arquivos nas configurações.")
        compose.onNodeWithText("Baixar documento").assertExists()
        compose.click("Ir para configurações", scroll = true)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
        // Nothing was enqueued while the permission was missing.
        assertEquals(0, shadowOf(manager).requestCount)

        // Granted later, a download that fails can be asked again.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        compose.click("Baixar documento", scroll = true)
        // A failed download turns the control into a retry label.
        finishDownload(DownloadManager.STATUS_FAILED)
        compose.waitFor("Não foi possível baixar. Baixar de novo")
    }
}
