/*
 * Robolectric tests of TermsAndContractActivity against a backend seeded with contracts. They
 * cover the pending and signed tabs, the support sheet, the details screen and what back does.
 * launch signs in, puts the args under the extra key the activity reads when they are given, and
 * keeps the activity for navigation and finishing checks. destination reads the current navigation
 * destination, and events reads what the tracker Koin provides has recorded. started hands out
 * launched intents oldest first, so each check takes one.
 */
package br.com.belsarel.terms_and_contract_ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.R
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.shown
import br.com.belsarel.testing.started
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import termsargs.TermsAndContractsActivityArgs

@RunWith(AndroidJUnit4::class)
class TermsAndContractActivityTest {
    /**
     * Order 0 makes AppRule the outer rule, so the backend is up before the compose rule starts
     * and is stopped after it ends.
     */
    @get:Rule(order = 0)
    val appRule = AppRule(File("stubs/server/seeds/contracts.json"))
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private lateinit var activity: TermsAndContractActivity

    private fun launch(args: TermsAndContractsActivityArgs?) {
        appRule.signIn()
        val intent = Intent(appRule.context, TermsAndContractActivity::class.java)
        // With null args no extra is put, which withoutArgsTheListIsEmpty relies on.
        args?.let { intent.putExtra("TermsAndContractsActivityArgs", it) }
        ActivityScenario.launch<TermsAndContractActivity>(intent).onActivity { activity = it }
        compose.waitForIdle()
    }

    private fun destination() = activity.findNavController(R.id.terms_and_contract_nav_host).currentDestination?.id

    /**
     * Read from Koin's global context, so it is the same tracker the app records into, with events
     * in the order tracked.
     */
    private fun events() = GlobalContext.get().get<AnalyticsTracker>().events


    @Test
    fun listsBothTabsShowsDetailsAndReachesSupport() {
        launch(TermsAndContractsActivityArgs("e1"))
        compose.waitFor("Termo de uso de imagem")
        assertTrue(compose.shown("Contrato de prestação de serviços"))
        // Each tab lists only its own contracts: the signed term is absent from pending, and the
        // pending one from signed.
        assertFalse(compose.shown("Termo de adesão"))
        compose.click("Assinados")
        assertTrue(compose.shown("Termo de adesão"))
        assertFalse(compose.shown("Termo de uso de imagem"))
        compose.click("Pendentes") // each tab change is tracked
        // Only the last two events are checked, since the launch may already have tracked others;
        // signed was tracked first, then pending.
        assertEquals(listOf("Sec_termos_acessar_assinado", "Sec_termos_acessar_pendente"), events().takeLast(2))
        compose.click("Assinados")

        // icon = true matches by content description rather than by visible text.
        compose.click("Fale com a secretaria", icon = true)
        assertTrue(compose.shown("secretaria@belsarel.example"))
        compose.click("WhatsApp")
        // Each action's intent is checked right after its click, so the oldest unread one is the
        // one just started.
        assertEquals("https://api.whatsapp.com/send?phone=5500000000001", started().dataString)
        compose.click("Copiar")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("secretaria@belsarel.example", clipboard.primaryClip!!.getItemAt(0).text)
        compose.click("Ligar")
        // The number is only put in the dialer: the action is ACTION_DIAL with a tel: URI, not a
        // direct call.
        assertEquals(Intent.ACTION_DIAL to "tel:0000-0000", started().let { it.action to it.dataString })
        compose.click("Fechar")
        assertFalse(compose.shown("WhatsApp"))

        compose.click("Termo de adesão")
        // Opening a contract navigates inside the same nav host, so the activity stays and only
        // the destination changes.
        assertEquals(R.id.termsAndContractDetailsFragment, destination())
        compose.waitFor("Assinado")
        assertTrue(compose.shown("2026-01-10"))
        compose.click("Voltar", icon = true)
        assertEquals(R.id.termsAndContractFragment, destination())
    }

    @Test
    fun aContractIdOpensItsDetailsAtOnce() {
        // A contractId skips the list: the details destination is already current right after
        // launch.
        launch(TermsAndContractsActivityArgs("e1", contractId = "k1"))
        assertEquals(R.id.termsAndContractDetailsFragment, destination())
        compose.waitFor("Contrato de prestação de serviços")
        assertTrue(compose.shown("Pendente de assinatura"))
        compose.click("https://contratos.example/k1") // the link opens the contract as the list's redirect does
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The link is wrapped in a chooser whose EXTRA_INTENT is a VIEW intent carrying the link.
        assertEquals(Intent.ACTION_VIEW to "https://contratos.example/k1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let { it.action to it.dataString })
    }

    @Test
    fun withoutArgsTheListIsEmpty() {
        launch(null)
        assertEquals(R.id.termsAndContractFragment, destination())
        assertTrue(compose.shown("Pendentes"))
        assertFalse(compose.shown("Termo de uso de imagem"))
        compose.click("Assinados")
        assertFalse(compose.shown("Termo de adesão"))
    }

    @Test
    fun withARedirectBackOpensTheContractLink() {
        launch(TermsAndContractsActivityArgs("e1", shouldRedirect = true, redirectUrl = "https://contratos.example/k1"))
        // With shouldRedirect, the first back press opens the redirect link in a chooser and keeps
        // the activity open.
        activity.onBackPressedDispatcher.onBackPressed()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://contratos.example/k1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertFalse(activity.isFinishing)
        // The on-screen back then finishes the activity and starts a chooser once more.
        compose.click("Voltar", icon = true)
        assertTrue(activity.isFinishing)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
    }

    @Test
    fun withoutARedirectBackFinishes() {
        launch(TermsAndContractsActivityArgs("e1"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // Null means the back press started no activity at all.
        assertNull(started())
    }
}
