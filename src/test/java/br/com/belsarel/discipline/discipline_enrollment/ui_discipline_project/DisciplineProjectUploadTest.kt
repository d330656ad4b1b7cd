/*
 * Drives the project upload screen under Robolectric. The activity is launched with an assignment
 * parcel, a PDF is picked through a faked document picker result and sent. The test then checks
 * both the screen text and what the backend stored. Other tests cover an unknown assignment id, a
 * launch with no parcel, and the rule that decides whether another file may be sent.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import assignmentfile.DisciplineAssignmentFileStatus.APPROVED
import assignmentfile.DisciplineAssignmentFileStatus.REJECTED
import assignmentfile.DisciplineAssignmentFileStatus.SENT
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.DisciplineProjectUploadParcel
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.canSendAnother
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui.DisciplineProjectUploadActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.waitFor
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DisciplineProjectUploadTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/discipline-project.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<DisciplineProjectUploadActivity>

    @After
    fun close() {
        // A test can fail before launch assigns the scenario, so closing is guarded by the
        // lateinit check.
        if (::scenario.isInitialized) scenario.close()
    }

    private fun launch(parcel: DisciplineProjectUploadParcel?) {
        app.signIn()
        val intent = Intent(app.context, DisciplineProjectUploadActivity::class.java)
        // The parcel travels under this extra key; a null parcel launches without it, which the
        // no-extra test relies on.
        parcel?.let { intent.putExtra("DISCIPLINE_PROJECT_PARCEL_UPLOAD_EXTRA", it) }
        scenario = ActivityScenario.launch(intent)
    }

    /** Picks a PDF in the document picker and sends it. */
    private fun pickAndSend(file: File) {
        compose.click("Escolher arquivo PDF")
        // The picker never really opens. The test takes the intent the screen started for a
        // result, checks that it is an open-document request, and answers it with the file's URI
        // as the chosen document.
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            val request = shadow.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
            shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // Waiting for the file name makes sure the picked file is shown before Enviar is pressed.
        compose.waitFor(file.name)
        compose.click("Enviar")
    }

    @Test
    fun sendsTheProjectAndListsItReceived() {
        launch(DisciplineProjectUploadParcel("a1", "Cálculo I", "Projeto final"))
        // The seeded file marked Reprovado must be listed before picking, so the upload starts
        // from a loaded screen.
        compose.waitFor("Reprovado")
        val pdf = File.createTempFile("projeto", ".pdf").apply { writeText("%PDF-1.4 projeto") }
        pickAndSend(pdf)
        compose.waitFor("Arquivo recebido")
        compose.onNodeWithText("Aguardando correção").assertExists()
        // The file record and its content are stored in two collections that share the same id.
        // The Base64 content decodes back to the exact text written to the temp file.
        val sent = app.backend.collection("disciplineProjectFiles").last()
        assertEquals("a1", sent["disciplineAssignmentId"].asString)
        assertEquals("SENT", sent["statusDisciplineAssignmentFile"].asString)
        val content = app.backend.collection("disciplineProjectContents").single { it["id"] == sent["id"] }["content"].asString
        assertEquals("%PDF-1.4 projeto", String(Base64.getDecoder().decode(content)))
        // Back on the list, the new file appears and the notice says no further file can be sent
        // while one awaits correction or is approved.
        compose.click("Voltar")
        compose.waitFor(pdf.name)
        compose.onNodeWithText("O arquivo enviado aguarda correção ou já foi aprovado.").assertExists()
    }

    @Test
    fun anUnknownAssignmentShowsTheFailure() {
        launch(DisciplineProjectUploadParcel("nope", "Física", "Relatório"))
        pickAndSend(File.createTempFile("relatorio", ".pdf").apply { writeText("%PDF") })
        compose.waitFor("O arquivo não foi enviado")
        compose.onNodeWithText("Trabalho não encontrado.").assertExists()
        // The failure must leave no file record for the unknown id.
        assertTrue(app.backend.collection("disciplineProjectFiles").none { it["disciplineAssignmentId"].asString == "nope" })
    }

    @Test
    fun withoutTheExtraNoAssignmentIsShown() {
        launch(null)
        compose.waitFor("Nenhum trabalho informado.")
    }

    @Test
    fun aFileInValidationOrApprovedClosesTheAssignment() {
        fun file(status: assignmentfile.DisciplineAssignmentFileStatus) = DisciplineProjectAssignmentFile(statusDisciplineAssignmentFile = status)
        // canSendAnother is true for no files or for only rejected ones, and false once any file
        // is SENT or APPROVED; for example, [REJECTED, SENT] gives false.
        assertTrue(canSendAnother(emptyList()))
        assertTrue(canSendAnother(listOf(file(REJECTED), file(REJECTED))))
        assertFalse(canSendAnother(listOf(file(REJECTED), file(SENT))))
        assertFalse(canSendAnother(listOf(file(APPROVED))))
    }
}
