package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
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

private const val WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE

@RunWith(AndroidJUnit4::class)
class RequestsHistoryActivityTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/requests-history.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<RequestsHistoryActivity>

    private fun request(id: Int) = app.backend.collection("requests").first { it["id"].asInt == id }["status"].asString
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    // The condition lets the main looper run: the stand-in's answers resume the view model's coroutines there.
    private fun until(condition: () -> Boolean) = compose.waitUntil(5000) { compose.waitForIdle(); condition() }
    private fun waitFor(text: String, gone: Boolean = false) = until { shown(text) != gone }
    private fun click(text: String, icon: Boolean = false) {
        // what is clicked may come with the stand-in's answer
        until { (if (icon) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text)).fetchSemanticsNodes().isNotEmpty() }
        (if (icon) compose.onNodeWithContentDescription(text) else compose.onAllNodesWithText(text).onFirst())
            .performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }
    }
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
    private fun <T> onActivity(block: (RequestsHistoryActivity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        compose.waitForIdle()
        return result!!
    }
    private fun back() = onActivity { it.onBackPressedDispatcher.onBackPressed() }
    private fun state() = onActivity { it.viewModel<RequestsHistoryViewModel>().value.state }
    private fun started() = onActivity { shadowOf(it).nextStartedActivity }
    private fun lastEvent() = GlobalContext.get().get<AnalyticsTracker>().events.last()

    private fun launch() {
        app.signIn()
        scenario = ActivityScenario.launch(Intent(app.context, RequestsHistoryActivity::class.java)
            .putExtra("RequestsHistoryActivityNavigationArgs", RequestsHistoryNavigationArgs("RA123", ContactData("secretaria"))))
        waitFor("Histórico escolar")
    }

    private fun open(title: String) {
        click(title)
        click("Ver detalhes")
        waitFor("Linha do tempo")
    }

    private fun pickDate(field: String, month: Int, day: Int) {
        click(field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2024, month - 1, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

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
        assertTrue(!shown("Declaração de outro aluno") && shown("Aproveitamento de estudos"))
        type("nota")
        click("Buscar", icon = true)
        until { !shown("Histórico escolar") && shown("Revisão de nota") } // the search clears the list, then shows the result
        click("Limpar busca", icon = true)
        waitFor("Histórico escolar")
        open("Declaração de matrícula") // unlocked, finished, definitive: support is offered
        assertEquals("Sec_minhas_sol_mais_detalhes", lastEvent())
        back()
        click("WhatsApp")
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", started().dataString)
        click("Copiar identificador")
        assertEquals("RA123", app.context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        click("Ligar")
        assertEquals(Intent.ACTION_DIAL, started().action)
    }

    @Test
    fun detailsDownloadSurveyConfirmAndCancel() {
        launch()
        open("Declaração de matrícula")
        click("Baixar declaracao.pdf") // no storage permission yet: it is asked
        assertTrue(WRITE in onActivity { shadowOf(it).lastRequestedPermission.requestedPermissions })
        shadowOf(app.context as Application).grantPermissions(WRITE)
        click("Baixar declaracao.pdf")
        waitFor("Baixando")
        val download = shadowOf(shadowOf(app.context.getSystemService(DownloadManager::class.java)!!).getRequest(0))
        assertTrue(download.uri.toString().endsWith("/requests/1/files/11"))
        assertTrue(download.requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Bearer ") })
        download.status = DownloadManager.STATUS_SUCCESSFUL
        app.context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadState.DOWNLOADED, onActivity { it.viewModel<RequestsHistoryViewModel>().value.fileDownloader.state.value })
        click("Responder pesquisa")
        assertEquals("https://pesquisa.example/1", started().dataString)
        back()

        open("Trancamento de disciplina")
        click("Concordo")
        waitFor("Resolução confirmada.")
        assertEquals("FINISHED", request(3))
        click("OK")
        back()

        open("Histórico escolar")
        click("Cancelar solicitação")
        type("Não preciso mais")
        click("Cancelar")
        waitFor("Solicitação cancelada.")
        assertEquals("CANCELLED", request(5))
        assertTrue(state().timeline.any { it.description == "Não preciso mais" })
    }

    @Test
    fun timelineShowsEventsAndActsOnTheRequest() {
        launch()
        open("Revisão de nota")
        click("Linha do tempo")
        waitFor("Pendência registrada")
        app.backend.collection("requestEvents") += JsonParser.parseString("""{"requestId": "2", "date": "2024-02-08", "title": "Prazo prorrogado"}""").asJsonObject
        click("Atualizar", icon = true)
        waitFor("Prazo prorrogado")
        click("Responder pendência") // the details' action to the action screen, from the timeline
        waitFor("Mensagem")
        assertEquals(RequestAction.ORDER_PENDING, state().currentAction)
        back()
        click("Cancelar solicitação")
        type("Resolvido presencialmente")
        click("Cancelar")
        waitFor("Solicitação cancelada pelo aluno")
        assertEquals("CANCELLED", request(2))
    }

    @Test
    fun actionScreenSendsTextWithFileOrPhotoAndLoadsOnce() {
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        launch()
        open("Revisão de nota")
        click("Responder pendência")
        waitFor("Envie a imagem da prova corrigida.")
        type("Segue a prova")
        val picked = File.createTempFile("prova", ".pdf").apply { writeText("prova") }
        click("Escolher arquivo")
        answer(Intent().setData(Uri.fromFile(picked)))
        click("Remover arquivo", icon = true)
        click("Escolher arquivo")
        answer(Intent().setData(Uri.fromFile(picked)))
        waitFor(picked.name)
        click("Enviar")
        click("Confirmar")
        waitFor("Enviado para a secretaria.")
        val sent = app.backend.collection("requestActions").single()
        assertEquals(listOf("ORDER_PENDING", "Segue a prova", picked.name, "cHJvdmE="), listOf("action", "text", "fileName", "fileContent").map { sent[it].asString })
        assertEquals("IN_PROGRESS", request(2))
        assertEquals("Sec_minhas_sol_aluno_pendente", lastEvent())
        click("OK")

        click("Adicionar anexo") // a photo this time; the screen does not load again
        click("Tirar foto")
        answer { started ->
            val uri = started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            app.context.contentResolver.openOutputStream(uri)!!.use { it.write("foto".toByteArray()) }
        }
        waitFor("Foto tirada")
        type("Comprovante")
        click("Enviar")
        click("Confirmar")
        waitFor("Enviado para a secretaria.")
        assertEquals("Zm90bw==", app.backend.collection("requestActions").last()["fileContent"].asString)
        assertEquals(1, state().loadedCount.value)
        until { state().timeline.any { it.title == "Anexo enviado pelo aluno" } } // the timeline reloads after the message
    }

    @Test
    fun listFilterAndPagingRules() {
        (1..8).forEach { n ->
            app.backend.collection("requests") += JsonParser.parseString("""{"id": ${100 + n}, "userId": "student-1", "identifier": "RA123",
                "protocol": "2022-$n", "title": "Atestado $n", "status": "FINISHED", "openedAt": "2022-06-0$n"}""").asJsonObject
        }
        launch()
        val state = state()
        assertEquals(10, state.requests.size) // later pages add to the list until one comes short
        click("Carregar mais")
        until { state.requests.size == 14 }
        assertTrue(state.endReached.value && state.pageState.value == 2)

        click("Filtrar") // an end date without a start date shows the error and applies nothing
        pickDate("Data final", 3, 31)
        click("Aplicar")
        waitFor("Informe a data inicial")
        assertTrue(state.filters.appliedEndDateState.value.first.isEmpty() && state.requests.size == 14)
        pickDate("Data inicial", 2, 1)
        click("Aplicar")
        until { state.requests.map { it.id } == listOf(3L, 2L) }
        click("Finalizada")
        click("Aplicar")
        waitFor("Nenhuma solicitação encontrada.")
        click("01/02/2024 - 31/03/2024 ✕") // removing the date chip keeps the status filter
        until { state.requests.size == 9 }
        click("Finalizada ✕")
        until { state.requests.size == 10 }

        click("Buscar") // reset keeps the search text and reloads from page 0
        type("histórico")
        click("Filtrar")
        click("Limpar filtros")
        until { state.requests.size == 1 }
        assertEquals("histórico", state.filters.searchTextState.value)
    }
}
