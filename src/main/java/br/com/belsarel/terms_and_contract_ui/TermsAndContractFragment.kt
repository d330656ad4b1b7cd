/*
 * Shows a student's terms and contracts as Compose content and routes its callbacks to analytics,
 * navigation, the clipboard, the dialer and external apps. onCreate copies the launch arguments
 * from the activity intent into the activity-scoped TermsAndContractViewModel and points
 * ContractListViewModel at the enrollment. It then either jumps straight to the details screen or
 * syncs contracts, and onResume syncs and refreshes again. Both listener objects go to
 * TermsAndContractContent, and back handling depends on whether the arguments ask for a redirect
 * to the contract URL.
 */
package br.com.belsarel.terms_and_contract_ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsViewModel
import analytics.trackEvent

import br.com.belsarel.R

import contactui.ContactListener

import contractdata.SecretariatContract

import contractlist.ContractListViewModel

import contractstatus.ContractStatus

import theme.AppTheme

import intents.Intents

import kotlinx.coroutines.launch

import navigation.navigateTo

import org.koin.androidx.viewmodel.ext.android.viewModel

import termsargs.TermsAndContractsActivityArgs

import termslisteners.TermsAndContractListener

import termsviewmodel.TermsAndContractViewModel

import base.BaseFragment

class TermsAndContractFragment() : BaseFragment() {

    /**
     * The activity owns this view model, so the args and selected contract stored here are shared
     * with any fragment that requests it with the activity as owner.
     */
    val termsViewModel by viewModel<TermsAndContractViewModel>(
        ownerProducer = {
            requireActivity()
        }
    )

    val contractListViewModel by viewModel<ContractListViewModel>(
        ownerProducer = {
            this
        }
    )

    private val analyticsViewModel by viewModel<AnalyticsViewModel>(
        ownerProducer = {
            requireActivity()
        }
    )

    val contractListener = object : TermsAndContractListener {

        override fun onContractClick(termsAndContractSecretariatContract: SecretariatContract) {
            analyticsViewModel.trackEvent(
                if (termsAndContractSecretariatContract.status == ContractStatus.SIGNED)
                    "Sec_termos_acessar_detalhes_assinado"
                else
                    "Sec_termos_acessar_detalhes_pendentes"
            )

            // This is set before navigating, so the selection is already stored when navigation
            // starts.
            termsViewModel.contractSelection.selectedContract.value = termsAndContractSecretariatContract

            this@TermsAndContractFragment.navigateTo(R.id.action_termsAndContractFragment_to_termsAndContractDetailsFragment)

        }

        override fun onDismissDialog() {

            termsViewModel.isDialogVisible = false

        }

        // Index 0 is the pending tab, and every other index is tracked as the signed one.
        override fun onTabSelected(tabIndex: Int) {
            /**
             * analytics
             */
            analyticsViewModel.trackEvent(
                if (tabIndex == 0) "Sec_termos_acessar_pendente" else "Sec_termos_acessar_assinado"
            )

        }

        override fun onBackClick() {

            // Finishing is requested first. When shouldRedirect is true, the chooser for the
            // redirect URL is still started from this fragment after that request.
            activity?.finish()

            if (termsViewModel.args?.shouldRedirect == true)
                this@TermsAndContractFragment.openContract()
        }

    }

    val contactListener = object : ContactListener {

        override fun onWhatsAppClick() {

            // A null contactInfo and a false hasDedicatedSupport both fall through to the general
            // chat link in the else branch.
            if (contractListViewModel.uiState.value.contactInfo?.hasDedicatedSupport == true) {

                Intents.openUrl(requireContext(), "https://api.whatsapp.com/send?phone=5500000000001")

            } else {

                Intents.openUrl(requireContext(), "https://api.whatsapp.com/send?phone=5500000000002")

            }

        }

        override fun onCopyClick() {

            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "",
                    contractListViewModel.uiState.value.contactInfo?.copyText
                )
            )

        }

        override fun onCallClick() {

            Intents.dial(requireContext(), "0000-0000")

        }

    }

    /**
     * The redirect URL is read from the stored args on each call, so it follows whatever args
     * onCreate last stored.
     */
    private fun openContract() = openContract(termsViewModel.args?.redirectUrl.orEmpty())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        setContent {

            AppTheme {

                TermsAndContractContent(
                    contractListener = contractListener,
                    contactListener = contactListener
                )

            }

        }

    }

    override fun setupObservers() {

    }

    override fun setupView(view: View) {
        // System back with a redirect opens the contract but leaves the activity open. Without a
        // redirect it finishes like the back button, whose own redirect branch is then skipped.
        handleOnBackPressed {
            if (termsViewModel.args?.shouldRedirect == true)
                openContract()
            else
                contractListener.onBackClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Args, the enrollment id and contract loading are set up only when the extra is present.
        // Otherwise the checks below read whatever args the activity-scoped view model already
        // holds.
        activity?.intent?.getParcelableExtra<TermsAndContractsActivityArgs>("TermsAndContractsActivityArgs")?.let { args ->

            termsViewModel.args = args

            contractListViewModel.setEnrollmentId(
                termsViewModel.args?.enrollmentId.orEmpty()
            )

            contractListViewModel.loadContracts()

        }

        // A contractId opens the details screen directly and skips the sync here.
        if (termsViewModel.args?.contractId.orEmpty().isNotEmpty())
            navigateTo(R.id.action_termsAndContractFragment_to_termsAndContractDetailsFragment)
        else
            termsViewModel.viewModelScope.launch {
                termsViewModel.syncContracts()
            }

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the first, so on a start without a contractId the
        // sync begun in onCreate runs a second time.
        termsViewModel.viewModelScope.launch {
            termsViewModel.syncContracts()
        }

        termsViewModel.refreshContracts(
            forceRefresh = false
        )
    }

}

/** Opens a contract's [url] in the app the student chooses (the list's redirect, the details screen's link). */
fun Fragment.openContract(url: String) {
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ""
        )
    )
}
