/*
 * Shows a tax invoice protocol in a Compose screen. From it the user can copy the protocol code,
 * download the invoice PDF, retry loading, go home or go back. State lives in an activity-scoped
 * view model that holds the protocol response, the download state and the feedback. setupObservers
 * wires the pieces together: the permission helper, the download observer, error feedback
 * collection and a permission launcher. That launcher calls onDownloadClick again with the
 * permission result. A download sets the view model to downloading, checks storage permission,
 * then enqueues the PDF. When it ends, DownloadObserver reports the result to handleDownloadEnd.
 */
package br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import br.com.belsarel.R
import br.com.belsarel.download.enqueueDownload
import downloadstate.DownloadState
import flowutils.collectWithLifecycle
import kotlinx.coroutines.launch
import br.com.belsarel.download.DownloadObserver
import navigation.navigateTo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import permission.PermissionHelper
import theme.AppTheme

class TaxInvoiceProtocolFragment : BaseFragment() {
    private val permissions = PermissionHelper()
    /**
     * Assigned only in setupObservers. The onMissing branch of onDownloadClick launches it, so it
     * must be assigned before any download click.
     */
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private val downloadObserver = DownloadObserver()
    private val viewModel by activityViewModel<TaxInvoiceProtocolViewModel>()

    override fun setupView(view: View) {
        handleOnBackPressed { protocolListener.onBackClick() }
    }

    override fun setupObservers() {
        // Attached before registerLauncher is called further down, so the helper is bound to this
        // fragment first.
        permissions.attach(this@TaxInvoiceProtocolFragment)
        // Each download's end is handled in lifecycleScope, so pending handling is cancelled once the
        // fragment is destroyed.
        downloadObserver.register(this) { state, uri, _ ->
            lifecycleScope.launch {
                handleDownloadEnd(
                    uri = uri,
                    fragment = this@TaxInvoiceProtocolFragment,
                    downloadState = state,
                )
            }
        }
        viewModel.feedback.setup()
        // Error feedback is collected on the view lifecycle with STARTED as the state, and each
        // value goes to FeedbackStateCollector.
        collectWithLifecycle(
            viewLifecycleOwner,
            viewModel.feedback.errorFlow,
            Lifecycle.State.STARTED,
            FeedbackStateCollector(this),
        )
        // onDownloadClick is passed as the launcher's callback.
        permissionsLauncher = permissions.registerLauncher(protocolListener::onDownloadClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same key that TaxInvoiceProtocolActivity reads from its intent, so args can
        // reach the view model through either route.
        arguments?.let { bundle ->
            bundle.getParcelable<TaxInvoiceProtocolArgs>("TaxInvoiceProtocolActivityArgs")?.let { payload ->
                viewModel.setArgs(payload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                TaxInvoiceProtocolScreen(protocolListener, clickListener)
            }
        }
    }

    private val clickListener = object : FeedbackListener {
        override fun onDismiss() {
            viewModel.feedback.dismiss()
        }

        // The action button does the same as dismissing: it only clears the feedback.
        override fun onActionClick() {
            viewModel.feedback.dismiss()
        }
    }

    private val protocolListener = object : TaxInvoiceProtocolListener {
        override fun onGoToHomeClick() {
            // The view model is activity-scoped, so the state is reset before leaving. Otherwise
            // the old protocol and download state would still be there on the next visit.
            viewModel.resetState()
            navigateTo(
                this@TaxInvoiceProtocolFragment,
                R.id.action_taxInvoiceProtocolFragment_to_financialHomeFragment,
            )
        }

        override fun onRetryClick() {
            viewModel.loadProtocol()
        }

        // Choosing a year does nothing on this screen.
        override fun onYearSelected(selectedYear: String) = Unit

        override fun onBackClick() {
            viewModel.resetState()
            navigateBack()
        }

        // A null text copies nothing. The clip label is the template string with "#p" replaced by
        // the text; for example, text "ABC123" gives the template with ABC123 in place of "#p".
        override fun onCopyProtocolClick(text: String?) {
            text?.let {
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE).apply {
                    (this as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            requireContext().getString(R.string.tax_invoice_copy_protocol_code)
                                .replace("#p", text),
                            text,
                        ),
                    )
                }
            }
        }

        override fun onDownloadClick() {
            // Both flags are set before the invoice number is checked. When the number is null, no
            // permission check or download follows.
            viewModel.setDownloadState(DownloadState.DOWNLOADING)
            viewModel.feedback.setDownloading(isDownloading = true)
            viewModel.currentState().protocolResponse?.protocol?.invoice?.invoiceNumber?.let { invoiceNumber ->
                permissions.checkPermissions(
                    permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    onGranted = {
                        val context = requireContext()
                        val title = getString(R.string.tax_invoice_download_notification_title)
                            .replace("#t", invoiceNumber)
                        viewModel.currentState().protocolResponse?.protocol?.invoice?.documentUrl?.let { url ->
                            val downloader = viewModel.downloader
                            val fileNameBuilder = downloader.fileNameBuilder
                            // The extension is set on the downloader's builder before build, so
                            // the path ends in .pdf.
                            fileNameBuilder.extension = ".pdf"
                            // The file path is built from the "/tax_invoice/" folder and the
                            // document URL.
                            val path = fileNameBuilder.build("/tax_invoice/", url)
                            enqueueDownload(downloader.downloadManager, context, title, null, url, path)
                        }
                    },
                    onMissing = { permissionsLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) },
                )
            }
        }
    }
}
