package br.com.belsarel.requests_history_ui

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import com.google.gson.JsonObject
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h3000dp") // every item of the list composed
class RequestsHistoryActivityTest {
    @get:Rule
    val app = AppRule(File(javaClass.getResource("/requests_history_seed.json")!!.toURI()))
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<RequestsHistoryActivity>

    private fun request(id: Int) = app.backend.collection("requests").first { it["id"].asInt == id }
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(5000) { shown(text) }
    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }
    private fun clickIcon(description: String) = compose.onNodeWithContentDescription(description).performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }.also { compose.waitForIdle() }
    private fun viewModel(): RequestsHistoryViewModel {
        lateinit var viewModel: RequestsHistoryViewModel
        scenario.onActivity { viewModel = it.viewModel<RequestsHistoryViewModel>().value }
        return viewModel
    }
    private fun activity(): Activity {
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        return activity
    }
    private fun events() = GlobalContext.get().get<AnalyticsTracker>().events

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

    private fun pickDate(field: String, year: Int, month: Int, day: Int) {
        click(field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(year, month - 1, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** Answers the last activity started for a result (picker or camera). */
    private fun answer(result: Intent? = null, write: ((Intent) -> Unit)? = null) = scenario.onActivity {
        val shadow = shadowOf(it)
        val started = shadow.nextStartedActivityForResult.intent
        write?.invoke(started)
        shadow.receiveResult(started, Activity.RESULT_OK, result)
    }.also { compose.waitForIdle() }

    @After
    fun tearDown() = scenario.close()

    @Test
    fun listSearchesFiltersAndOffersSupport() {
        launch()
        assertTrue(!shown("Declaração de outro aluno") && shown("Aproveitamento de estudos"))
        type("nota")
        clickIcon("Buscar")
        compose.waitUntil(5000) { !shown("Histórico escolar") }
        assertTrue(shown("Revisão de nota"))
        clickIcon("Limpar busca")
        waitFor("Histórico escolar")

        click("Filtrar")
        pickDate("Data inicial", 2024, 2, 1)
        pickDate("Data final", 2024, 3, 31)
        click("Aplicar")
        compose.waitUntil(5000) { !shown("Histórico escolar") }
        assertTrue(shown("Revisão de nota") && shown("Trancamento de disciplina"))
        click("Finalizada")
        click("Aplicar")
        waitFor("Nenhuma solicitação encontrada.")
        click("01/02/2024 - 31/03/2024") // the date chip: only the status filter stays
        waitFor("Declaração de matrícula")
        assertEquals(listOf(1L), viewModel().state.requests.map { it.id })
        clickIcon("Remover filtro")
        waitFor("Histórico escolar")

        open("Declaração de matrícula") // unlocked, finished, definitive: support is offered
        assertEquals("Sec_minhas_sol_mais_detalhes", events().last())
        back()
        click("WhatsApp")
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", shadowOf(activity()).nextStartedActivity.dataString)
        click("Copiar identificador")
        assertEquals("RA123", app.context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        click("Ligar")
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity()).nextStartedActivity.action)
    }

    @Test
    fun detailsDownloadSurveyConfirmAndCancel() {
        launch()
        open("Declaração de matrícula")
        click("Baixar declaracao.pdf") // no storage permission yet: it is asked
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in shadowOf(activity()).lastRequestedPermission.requestedPermissions)
        shadowOf(app.context as android.app.Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click("Baixar declaracao.pdf")
        waitFor("Baixando")
        val manager = shadowOf(app.context.getSystemService(DownloadManager::class.java)!!)
        val download = shadowOf(manager.getRequest(0))
        assertEquals(app.backend.collection("requestFiles").size, manager.requestCount)
        assertTrue(download.uri.toString().endsWith("/requests/1/files/11"))
        assertTrue(download.requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Bearer ") })
        download.status = DownloadManager.STATUS_SUCCESSFUL
        app.context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadState.DOWNLOADED, viewModel().fileDownloader.state.value)
        click("Responder pesquisa")
        assertEquals("https://pesquisa.example/1", shadowOf(activity()).nextStartedActivity.dataString)
        back()

        open("Trancamento de disciplina")
        click("Concordo")
        waitFor("Resolução confirmada.")
        assertEquals("FINISHED", request(3)["status"].asString)
        click("OK")
        back()

        open("Histórico escolar")
        click("Cancelar solicitação")
        type("Não preciso mais")
        click("Cancelar")
        waitFor("Solicitação cancelada.")
        assertEquals("CANCELLED", request(5)["status"].asString)
        assertTrue(viewModel().state.timeline.any { it.description == "Não preciso mais" })
    }

    @Test
    fun timelineShowsEventsAndActsOnTheRequest() {
        launch()
        open("Revisão de nota")
        click("Linha do tempo")
        waitFor("Pendência registrada")
        app.backend.collection("requestEvents") += JsonObject().apply {
            addProperty("requestId", "2"); addProperty("date", "2024-02-08T10:00:00"); addProperty("title", "Prazo prorrogado")
        }
        clickIcon("Atualizar")
        waitFor("Prazo prorrogado")
        click("Responder pendência") // the details' action to the action screen, from the timeline
        waitFor("Mensagem")
        assertEquals(RequestAction.ORDER_PENDING, viewModel().state.currentAction)
        back()
        click("Cancelar solicitação")
        type("Resolvido presencialmente")
        click("Cancelar")
        waitFor("Solicitação cancelada pelo aluno")
        assertEquals("CANCELLED", request(2)["status"].asString)
    }

    @Test
    fun actionScreenSendsTextWithFileOrPhotoOnce() {
        shadowOf(app.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        launch()
        open("Revisão de nota")
        click("Responder pendência")
        waitFor("Envie a imagem da prova corrigida.")
        type("Segue a prova")
        val picked = File.createTempFile("prova", ".pdf").apply { writeText("prova") }
        click("Escolher arquivo")
        answer(Intent().setData(Uri.fromFile(picked)))
        clickIcon("Remover arquivo")
        click("Escolher arquivo")
        answer(Intent().setData(Uri.fromFile(picked)))
        waitFor(picked.name)
        click("Enviar")
        click("Confirmar")
        waitFor("Enviado para a secretaria.")
        val sent = app.backend.collection("requestActions").single()
        assertEquals(listOf("ORDER_PENDING", "Segue a prova", picked.name), listOf("action", "text", "fileName").map { sent[it].asString })
        assertEquals("prova", String(Base64.getDecoder().decode(sent["fileContent"].asString)))
        assertEquals("IN_PROGRESS", request(2)["status"].asString)
        assertEquals("Sec_minhas_sol_aluno_pendente", events().last())
        click("OK")

        click("Adicionar anexo") // a photo this time; the screen does not load again
        click("Tirar foto")
        answer { started ->
            val uri = started.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
            app.context.contentResolver.openOutputStream(uri)!!.use { it.write("foto".toByteArray()) }
        }
        waitFor("Foto tirada")
        type("Comprovante")
        click("Enviar")
        click("Confirmar")
        waitFor("Enviado para a secretaria.")
        val photo = app.backend.collection("requestActions").last()
        assertEquals("foto", String(Base64.getDecoder().decode(photo["fileContent"].asString)))
        assertEquals(1, viewModel().state.loadedCount.value)
        assertTrue(viewModel().state.timeline.any { it.title == "Anexo enviado pelo aluno" })
    }

    @Test
    fun listFilterAndPagingRules() {
        (1..8).forEach { n ->
            app.backend.collection("requests") += JsonObject().apply {
                addProperty("id", 100 + n); addProperty("userId", "student-1"); addProperty("identifier", "RA123")
                addProperty("protocol", "2022-010$n"); addProperty("title", "Atestado $n"); addProperty("status", "FINISHED")
                addProperty("openedAt", "2022-06-0$n")
            }
        }
        launch()
        val state = viewModel().state
        assertEquals(10, state.requests.size)
        // later pages add to the list until one comes short
        click("Carregar mais")
        compose.waitUntil(5000) { state.requests.size == 14 }
        assertTrue(state.endReached.value && state.pageState.value == 2)

        // an end date without a start date shows the error and applies nothing
        click("Filtrar")
        pickDate("Data final", 2024, 3, 31)
        click("Aplicar")
        waitFor("Informe a data inicial")
        assertEquals("", state.filters.appliedEndDateState.value.first)
        assertEquals(14, state.requests.size)

        // reset keeps the search text and reloads from page 0
        pickDate("Data inicial", 2024, 1, 1)
        click("Aplicar")
        compose.waitUntil(5000) { state.requests.size == 3 }
        click("Buscar")
        type("histórico")
        click("Filtrar")
        click("Limpar filtros")
        compose.waitUntil(5000) { state.requests.size == 1 }
        assertEquals("histórico", state.filters.searchTextState.value)
        assertEquals("", state.filters.appliedStartDate.first)
    }
}
