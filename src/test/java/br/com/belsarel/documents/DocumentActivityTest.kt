/*
 * Exercises the document capture screen against a seeded list of document requests for user u1.
 * Requests with status id 7 are listed, while the one with status id 8 must stay hidden. Setup
 * signs in, grants camera and storage permissions, launches the activity for status 7 and waits
 * for the list. The tests then click through the Compose UI, fake the cropper's answer, and read
 * the view model state and the backend collections. One test follows a full send and then a
 * refused one; the other checks the page index, back handling and type preselection.
 */
package br.com.belsarel.documents

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.documents.databinding.ActivityDocumentBinding
import br.com.belsarel.documents.ui_documents.DocumentActivity
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.waitFor
import parcels.DocumentStatusParcel
import state.MessageState
import viewmodels.DocumentsViewModel
import com.canhub.cropper.CropImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

@RunWith(AndroidJUnit4::class)
class DocumentActivityTest {
    /**
     * Three requests: RG with a single type, proof of residence with two types, and a school
     * record under status id 8 that the status 7 screen must not show.
     */
    private val seed = """{"requestedDocuments": [
        {"id": 1, "userId": "u1", "statusId": 7, "name": "RG", "status": "PENDING", "products": [{"id": 11, "name": "Carteira de identidade"}]},
        {"id": 2, "userId": "u1", "statusId": 7, "name": "Comprovante de residência", "status": "PENDING",
         "products": [{"id": 21, "name": "Conta de luz"}, {"id": 22, "name": "Contrato de aluguel"}]},
        {"id": 3, "userId": "u1", "statusId": 8, "name": "Histórico escolar", "status": "PENDING", "products": []}]}"""

    /**
     * Order 0 puts the app rule outside the Compose rule, so the store, backend and seed exist
     * before any activity starts.
     */
    @get:Rule(order = 0)
    val appRule = AppRule(File.createTempFile("seed", ".json").apply { writeText(seed) })
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stub get() = appRule.backend
    private lateinit var scenario: ActivityScenario<DocumentActivity>

    @Before
    fun setUp() {
        appRule.signIn("u1")
        // Granting the permissions up front keeps permission requests from interrupting the
        // capture flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, DocumentActivity::class.java)
            .putExtra("DOCUMENT_STATUS_PARCEL", DocumentStatusParcel(7, null, "Matrícula"))
        scenario = ActivityScenario.launch(intent)
        compose.waitFor("Comprovante de residência")
    }

    @After
    fun tearDown() = scenario.close()

    /**
     * Reads documentsState from the activity's view model inside onActivity. The non-null
     * assertion fails the test if the callback did not run.
     */
    private fun state(): DocumentsState {
        var state: DocumentsState? = null
        scenario.onActivity { state = it.viewModel<DocumentsViewModel>().value.documentsState }
        return state!!
    }

    /** Takes a photo: the cropper is asked for and answers with a cropped file holding [content]. */
    private fun capture(content: String) {
        compose.click("Tirar foto")
        val page = Uri.fromFile(File.createTempFile("page", ".jpg").apply { writeText(content) })
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            val request = shadow.nextStartedActivityForResult.intent
            // The same temp file serves as both original and cropped URI, so the pages sent later
            // decode back to the captured content.
            val result = CropImage.ActivityResult(page, page, null, floatArrayOf(), Rect(), 0, Rect(), 1)
            shadow.receiveResult(request, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
        compose.waitForIdle()
    }

    @Test
    fun sendsTheCapturedPagesOfAnAskedDocument() {
        compose.onNodeWithText("RG").assertExists()
        // Binding the root child checks that the activity's content is the document layout;
        // generated bind throws when required views are missing.
        scenario.onActivity { ActivityDocumentBinding.bind(it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }
        assertEquals(0, compose.onAllNodesWithText("Histórico escolar").fetchSemanticsNodes().size)
        compose.click("Comprovante de residência")
        compose.click("Conta de luz")
        capture("page-1")
        compose.click("Próxima")
        capture("page-2")
        compose.click("Salvar")
        compose.waitFor("Documento enviado para a secretaria.")
        val sent = stub.collection("documentPages").single()
        // Pages keep capture order, page-1 then page-2, each Base64 encoded. Type 21 is Conta de
        // luz, which was chosen before capturing.
        assertEquals(listOf("page-1", "page-2"), sent.getAsJsonArray("pages").map { String(Base64.getDecoder().decode(it.asString)) })
        assertEquals(21, sent["documentTypeId"].asInt)
        // The backend marks request 2 as SENT, which the list later shows as Enviado once the
        // screen is closed.
        assertEquals("SENT", stub.collection("requestedDocuments").first { it["id"].asInt == 2 }["status"].asString)
        compose.click("OK")
        compose.onNodeWithContentDescription("Fechar").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor("Enviado")

        // The stand-in no longer asks for the RG: the upload is refused and dismissing clears only the message.
        stub.collection("requestedDocuments").first { it["id"].asInt == 1 }.addProperty("status", "CANCELLED")
        // RG has one type, so it is preselected and a page can be captured and saved right away.
        compose.click("RG")
        capture("page-3")
        compose.click("Salvar")
        // After OK, only the dialog state resets to empty. The captured page stays, and no second
        // page set reaches the backend.
        compose.waitFor("Este documento não é mais solicitado.")
        compose.click("OK")
        scenario.onActivity {
            assertEquals(MessageState(null, false, false), it.viewModel<DocumentsViewModel>().value.dialogState)
        }
        assertEquals(1, state().documents.size)
        assertEquals(1, stub.collection("documentPages").size)
    }

    @Test
    fun pageIndexBackAndPreselection() {
        compose.click("RG")
        // A request with exactly one type preselects it; the two-type request below leaves the
        // choice empty.
        assertEquals("Carteira de identidade", state().selectedType?.name)
        compose.onNodeWithContentDescription("Fechar").performSemanticsAction(SemanticsActions.OnClick)
        compose.click("Comprovante de residência", await = true)
        assertNull(state().selectedType)
        capture("page-1")
        // With one captured page, two Próxima clicks move to index 1, an empty slot after that
        // page.
        compose.click("Próxima")
        compose.click("Próxima")
        assertEquals(1, state().currentIndex)
        // Each back press goes through the dispatcher, then lets Compose settle so that state
        // reads see its effect.
        val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }
        back() // on the empty slot only the index moves
        assertEquals(0, state().currentIndex)
        assertEquals(1, state().documents.size)
        back() // on a page, the page goes
        assertEquals(0, state().documents.size)
        back() // nothing captured: back leaves the screen
        compose.onNodeWithText("RG").assertExists()
        // Leaving the screen this way must log this analytics event as the latest one.
        assertEquals("Sec_envio_documentos_enviar_dps", GlobalContext.get().get<AnalyticsTracker>().events.last())
    }
}
