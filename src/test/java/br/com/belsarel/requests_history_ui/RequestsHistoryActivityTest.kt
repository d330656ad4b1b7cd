/*
 * Tests the requests history screen against a backend seeded from requests-history.json: search,
 * details, downloads, the timeline, replies with a file or a photo, and list filters and paging.
 * launch signs in, starts the activity with the student identifier and a contact, and waits for
 * the first list item. onActivity runs a block on the main thread, waits for Compose to settle and
 * returns the block's result; back and state are built on it, and answer hands a result back to an
 * activity started for one. Tests read and edit the backend collections directly, to check what a
 * screen stored and to add data before a reload.
 */
package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.downloadRequest
import br.com.belsarel.testing.finishDownload
import br.com.belsarel.testing.shown
import br.com.belsarel.testing.started
import br.com.belsarel.testing.until
import br.com.belsarel.testing.waitFor
import com.google.gson.JsonParser
import java.io.File
import navargs.ContactData
import navargs.RequestsHistoryNavigationArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import downloadstate.DownloadState
import viewmodel.RequestsHistoryViewModel

/**
 * Storage permission that the download must ask for.
 */
private const val WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE

@RunWith(AndroidJUnit4::class)
class RequestsHistoryActivityTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/requests-history.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<RequestsHistoryActivity>

    /**
     * Current status of the request with this numeric id in the backend; throws if no request has
     * that id.
     */
    private fun request(id: Int) = app.backend.collection("requests").first { it["id"].asInt == id }["status"].asString
    /**
     * Types into the last node that accepts text input, so when a dialog adds a field the text
     * goes there.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
    /**
     * Runs the block on the main thread and then lets Compose settle. result!! throws if the block
     * returned null, so the block must return a non-null value.
     */
    private fun <T> onActivity(block: (RequestsHistoryActivity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        compose.waitForIdle()
        return result!!
    }
    private fun back() = onActivity { it.onBackPressedDispatcher.onBackPressed() }
    private fun state() = onActivity { it.viewModel<RequestsHistoryViewModel>().value.state }
    private fun lastEvent() = GlobalContext.get().get<AnalyticsTracker>().events.last()

    private fun launch() {
        app.signIn()
        scenario = ActivityScenario.launch(Intent(app.context, RequestsHistoryActivity::class.java)
            .putExtra("RequestsHistoryActivityNavigationArgs", RequestsHistoryNavigationArgs("RA123", ContactData("secretaria"))))
        compose.waitFor("Histórico escolar", substring = true)
    }

    /**
     * Picks a list item by its title, opens its details, and waits until the timeline heading
     * appears.
     */
    private fun open(title: String) {
        compose.click(title, await = true)
        compose.click("Ver detalhes", await = true)
        compose.waitFor("Linha do tempo", substring = true)
    }

    /**
     * month is 1-based and is converted to the picker's 0-based month; the year is always 2024.
     * For example, pickDate("Data final", 3, 31) sets 2024, 2, 31, that is 31/03/2024. Idling the
     * main looper lets the date callback run before the next step.
     */
    private fun pickDate(field: String, month: Int, day: Int) {
        compose.click(field, await = true)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2024, month - 1, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the latest activity started for a result and lets write fill it, for instance the
     * camera's EXTRA_OUTPUT file. It then delivers RESULT_OK with result to the screen.
     */
    private fun answer(result: Intent? = null, write: (Intent) -> Unit = {}) = onActivity {
        val started = shadowOf(it).nextStartedActivityForResult.intent
        write(started)
        shadowOf(it).receiveResult(started, Activity.RESULT_OK, result)
    }

    @After
    fun tearDown() = scenario.close()

    @Test
    fun listSearchesAndOffersSupport() {
        launch()
        // The list holds this student's requests only, not another student's declaration.
        assertTrue(!compose.shown("Declaração de outro aluno") && compose.shown("Aproveitamento de estudos"))
        type("nota")
        compose.click("Buscar", icon = true, await = true)
        compose.until { !compose.shown("Histórico escolar") && compose.shown("Revisão de nota") } // the search clears the list, then shows the result
        compose.click("Limpar busca", icon = true, await = true)
        compose.waitFor("Histórico escolar", substring = true)
        open("Declaração de matrícula") // unlocked, finished, definitive: support is offered
        assertEquals("Sec_minhas_sol_mais_detalhes", lastEvent())
        back()
        compose.click("WhatsApp", await = true)
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", started().dataString)
        compose.click("Copiar identificador", await = true)
        // Copying the identifier copies the RA123 passed in the navigation args.
        assertEquals("RA123", app.context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        compose.click("Ligar", await = true)
        assertEquals(Intent.ACTION_DIAL, started().action)
    }

    @Test
    fun detailsDownloadSurveyConfirmAndCancel() {
        launch()
        open("Declaração de matrícula")
        compose.click("Baixar declaracao.pdf", await = true) // no storage permission yet: it is asked
        assertTrue(WRITE in onActivity { shadowOf(it).lastRequestedPermission.requestedPermissions })
        shadowOf(app.context as Application).grantPermissions(WRITE)
        compose.click("Baixar declaracao.pdf", await = true)
        compose.waitFor("Baixando", substring = true)
        val download = downloadRequest()
        // The download points at file 11 of request 1 and sends a Bearer Authorization header.
        assertTrue(download.uri.toString().endsWith("/requests/1/files/11"))
        assertTrue(download.requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Bearer ") })
        finishDownload()
        assertEquals(DownloadState.DOWNLOADED, onActivity { it.viewModel<RequestsHistoryViewModel>().value.fileDownloader.state.value })
        compose.click("Responder pesquisa", await = true)
        assertEquals("https://pesquisa.example/1", started().dataString)
        back()

        open("Trancamento de disciplina")
        // Agreeing sets request 3 to FINISHED in the backend.
        compose.click("Concordo", await = true)
        compose.waitFor("Resolução confirmada.", substring = true)
        assertEquals("FINISHED", request(3))
        compose.click("OK", await = true)
        back()

        open("Histórico escolar")
        compose.click("Cancelar solicitação", await = true)
        type("Não preciso mais")
        compose.click("Cancelar", await = true)
        compose.waitFor("Solicitação cancelada.", substring = true)
        assertEquals("CANCELLED", request(5))
        // The typed cancel reason appears as a timeline entry.
        assertTrue(state().timeline.any { it.description == "Não preciso mais" })
    }

    @Test
    fun timelineShowsEventsAndActsOnTheRequest() {
        launch()
        open("Revisão de nota")
        compose.click("Linha do tempo", await = true)
        compose.waitFor("Pendência registrada", substring = true)
        // An event added straight to the backend appears only after the refresh action.
        app.backend.collection("requestEvents") += JsonParser.parseString("""{"requestId": "2", "date": "2024-02-08", "title": "Prazo prorrogado"}""").asJsonObject
        compose.click("Atualizar", icon = true, await = true)
        compose.waitFor("Prazo prorrogado", substring = true)
        compose.click("Responder pendência", await = true) // the details' action to the action screen, from the timeline
        compose.waitFor("Mensagem", substring = true)
        // currentAction records which action screen is open.
        assertEquals(RequestAction.ORDER_PENDING, state().currentAction)
        back()
        compose.click("Cancelar solicitação", await = true)
        type("Resolvido presencialmente")
        compose.click("Cancelar", await = true)
        compose.waitFor("Solicitação cancelada pelo aluno", substring = true)
        assertEquals("CANCELLED", request(2))
    }

    @Test
    fun actionScreenSendsTextWithFileOrPhotoAndLoadsOnce() {
        // Camera and read permissions are granted up front, so neither picker stops to ask.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        launch()
        open("Revisão de nota")
        compose.click("Responder pendência", await = true)
        compose.waitFor("Envie a imagem da prova corrigida.", substring = true)
        type("Segue a prova")
        val picked = File.createTempFile("prova", ".pdf").apply { writeText("prova") }
        compose.click("Escolher arquivo", await = true)
        answer(Intent().setData(Uri.fromFile(picked)))
        // Removing the file and picking it again checks that the attachment can be replaced before
        // sending.
        compose.click("Remover arquivo", icon = true, await = true)
        compose.click("Escolher arquivo", await = true)
        answer(Intent().setData(Uri.fromFile(picked)))
        compose.waitFor(picked.name, substring = true)
        compose.click("Enviar", await = true)
        compose.click("Confirmar", await = true)
        compose.waitFor("Enviado para a secretaria.", substring = true)
        val sent = app.backend.collection("requestActions").single()
        // The stored action holds the action type, the typed text, the file name, and the file's
        // bytes in encoded form.
        assertEquals(listOf("ORDER_PENDING", "Segue a prova", picked.name, "cHJvdmE="), listOf("action", "text", "fileName", "fileContent").map { sent[it].asString })
        assertEquals("IN_PROGRESS", request(2))
        assertEquals("Sec_minhas_sol_aluno_pendente", lastEvent())
        compose.click("OK", await = true)

        compose.click("Adicionar anexo", await = true) // a photo this time; the screen does not load again
        compose.click("Tirar foto", await = true)
        answer { started ->
            val uri = started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            app.context.contentResolver.openOutputStream(uri)!!.use { it.write("foto".toByteArray()) }
        }
        compose.waitFor("Foto tirada", substring = true)
        type("Comprovante")
        compose.click("Enviar", await = true)
        compose.click("Confirmar", await = true)
        compose.waitFor("Enviado para a secretaria.", substring = true)
        assertEquals("Zm90bw==", app.backend.collection("requestActions").last()["fileContent"].asString)
        // loadedCount stays at 1 across both sends, so the action screen loaded its data only
        // once.
        assertEquals(1, state().loadedCount.value)
        compose.until { state().timeline.any { it.title == "Anexo enviado pelo aluno" } } // the timeline reloads after the message
    }

    @Test
    fun listFilterAndPagingRules() {
        (1..8).forEach { n ->
            app.backend.collection("requests") += JsonParser.parseString("""{"id": ${100 + n}, "userId": "student-1", "identifier": "RA123",
                "protocol": "2022-$n", "title": "Atestado $n", "status": "FINISHED", "openedAt": "2022-06-0$n"}""").asJsonObject
        }
        // Eight FINISHED requests from 2022 are added before launch, so the list spans more than
        // one page.
        launch()
        val state = state()
        assertEquals(10, state.requests.size) // later pages add to the list until one comes short
        compose.click("Carregar mais", await = true)
        // The next page brings 4 more rows: 10 + 4 = 14. That is fewer than a full page, so
        // endReached is set.
        compose.until { state.requests.size == 14 }
        assertTrue(state.endReached.value && state.pageState.value == 2)

        compose.click("Filtrar", await = true) // an end date without a start date shows the error and applies nothing
        pickDate("Data final", 3, 31)
        compose.click("Aplicar", await = true)
        compose.waitFor("Informe a data inicial", substring = true)
        // The rejected filter leaves the applied end date empty and the list still at 14.
        assertTrue(state.filters.appliedEndDateState.value.first.isEmpty() && state.requests.size == 14)
        pickDate("Data inicial", 2, 1)
        compose.click("Aplicar", await = true)
        // The range 01/02/2024 to 31/03/2024 keeps only requests 3 and 2, in that order.
        compose.until { state.requests.map { it.id } == listOf(3L, 2L) }
        compose.click("Finalizada", await = true)
        compose.click("Aplicar", await = true)
        // Adding the Finalizada status to that date range matches nothing.
        compose.waitFor("Nenhuma solicitação encontrada.", substring = true)
        compose.click("01/02/2024 - 31/03/2024 ✕", await = true) // removing the date chip keeps the status filter
        // With the date chip gone, only Finalizada applies and 9 requests match.
        compose.until { state.requests.size == 9 }
        compose.click("Finalizada ✕", await = true)
        // Removing the status chip as well brings back the first page of 10.
        compose.until { state.requests.size == 10 }

        compose.click("Buscar", await = true) // reset keeps the search text and reloads from page 0
        type("histórico")
        compose.click("Filtrar", await = true)
        compose.click("Limpar filtros", await = true)
        // Clearing the filters reloads with the search text still applied, which leaves a single
        // match.
        compose.until { state.requests.size == 1 }
        assertEquals("histórico", state.filters.searchTextState.value)
    }
}
