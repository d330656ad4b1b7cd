package br.com.belsarel.terms_and_contract_ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.R
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import termsargs.TermsAndContractsActivityArgs

@RunWith(AndroidJUnit4::class)
class TermsAndContractActivityTest {
    @get:Rule(order = 0)
    val appRule = AppRule(File("stubs/server/seeds/contracts.json"))
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private lateinit var activity: TermsAndContractActivity

    private fun launch(args: TermsAndContractsActivityArgs?) {
        appRule.signIn()
        val intent = Intent(appRule.context, TermsAndContractActivity::class.java)
        args?.let { intent.putExtra("TermsAndContractsActivityArgs", it) }
        ActivityScenario.launch<TermsAndContractActivity>(intent).onActivity { activity = it }
        compose.waitForIdle()
    }

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }

    private fun clickIcon(description: String) =
        compose.onNodeWithContentDescription(description).performSemanticsAction(SemanticsActions.OnClick).also { compose.waitForIdle() }

    private fun destination() = activity.findNavController(R.id.terms_and_contract_nav_host).currentDestination?.id

    private fun events() = GlobalContext.get().get<AnalyticsTracker>().events

    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun listsBothTabsShowsDetailsAndReachesSupport() {
        launch(TermsAndContractsActivityArgs("e1"))
        waitFor("Termo de uso de imagem")
        assertTrue(shown("Contrato de prestação de serviços"))
        assertFalse(shown("Termo de adesão"))
        click("Assinados")
        assertTrue(shown("Termo de adesão"))
        assertFalse(shown("Termo de uso de imagem"))

        clickIcon("Fale com a secretaria")
        assertTrue(shown("secretaria@belsarel.example"))
        click("WhatsApp")
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", started().dataString)
        click("Copiar")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("secretaria@belsarel.example", clipboard.primaryClip!!.getItemAt(0).text)
        click("Ligar")
        assertEquals(Intent.ACTION_DIAL to "tel:0000-0000", started().let { it.action to it.dataString })
        click("Fechar")
        assertFalse(shown("WhatsApp"))

        click("Termo de adesão")
        assertEquals(R.id.termsAndContractDetailsFragment, destination())
        waitFor("Assinado")
        assertTrue(shown("2026-01-10"))
        clickIcon("Voltar")
        assertEquals(R.id.termsAndContractFragment, destination())
    }

    @Test
    fun aContractIdOpensItsDetailsAtOnce() {
        launch(TermsAndContractsActivityArgs("e1", contractId = "k2"))
        assertEquals(R.id.termsAndContractDetailsFragment, destination())
        waitFor("Termo de uso de imagem")
        assertTrue(shown("Pendente de assinatura"))
    }

    @Test
    fun withoutArgsTheListIsEmpty() {
        launch(null)
        assertEquals(R.id.termsAndContractFragment, destination())
        assertTrue(shown("Pendentes"))
        assertFalse(shown("Termo de uso de imagem"))
        click("Assinados")
        assertFalse(shown("Termo de adesão"))
    }

    @Test
    fun eachTabChangeIsTracked() {
        launch(TermsAndContractsActivityArgs("e1"))
        click("Assinados")
        click("Pendentes")
        assertEquals(listOf("Sec_termos_acessar_assinado", "Sec_termos_acessar_pendente"), events().takeLast(2))
    }

    @Test
    fun withARedirectBackOpensTheContractLink() {
        launch(TermsAndContractsActivityArgs("e1", shouldRedirect = true, redirectUrl = "https://contratos.example/k1"))
        activity.onBackPressedDispatcher.onBackPressed()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://contratos.example/k1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertFalse(activity.isFinishing)
        clickIcon("Voltar")
        assertTrue(activity.isFinishing)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
    }

    @Test
    fun withoutARedirectBackFinishes() {
        launch(TermsAndContractsActivityArgs("e1"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(started())
    }
}
