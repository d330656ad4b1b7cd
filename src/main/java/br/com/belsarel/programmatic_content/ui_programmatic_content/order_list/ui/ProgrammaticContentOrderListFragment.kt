/*
 * Shows the order list for one programmatic content item as a Compose screen and turns its clicks
 * into view model calls, navigation and system intents. The shared content view model holds the
 * selected content, which onCreate parses from the arguments; onResume, the request-reason
 * navigation and the order list id all read it from there. Downloads go through a storage
 * permission check: the chosen order is handed to the content view model, then either the download
 * starts or the permission launcher is used. The launcher and download observer are set up in
 * onViewCreated, and the observer is released in onDestroyView.
 */
@file:OptIn(KoinInternalApi::class)

package br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui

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
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import br.com.belsarel.R
import com.google.gson.Gson
import br.com.belsarel.download.DownloadObserver
import downloadstate.DownloadState
import intents.Intents
import navigation.Navigator
import permission.PermissionHelper
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentParcel
import theme.AppTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

class ProgrammaticContentOrderListFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated, so a permission request before the view exists would throw
     * an uninitialized property error.
     */
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    private val permissionManager: PermissionHelper = PermissionHelper()

    private val downloadObserver = DownloadObserver()

    // Scoped to the programmatic content navigation graph
    private val contentViewModel: ProgrammaticContentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the navigation graph's back stack entry store, so every fragment in that graph gets
        // this same instance and it outlives this fragment; first access needs the fragment
        // attached to a NavHost.
        val viewModelStore = NavHostFragment.findNavController(this)
            .getBackStackEntry(R.id.programmatic_content_nav_graph)
            .viewModelStore
        resolveViewModel(
            ProgrammaticContentViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    // Scoped to the hosting activity
    private val orderListViewModel: OrderListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The activity's store keeps order list state alive beyond the navigation graph.
        val viewModelStore = requireActivity().viewModelStore
        resolveViewModel(
            OrderListViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    // Scoped to the programmatic content navigation graph
    private val analyticsViewModel: AnalyticsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = NavHostFragment.findNavController(this)
            .getBackStackEntry(R.id.programmatic_content_nav_graph)
            .viewModelStore
        resolveViewModel(
            AnalyticsViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    private val orderActions = object : OrderListActions {
        override fun onBackClick() {
            NavHostFragment.findNavController(this@ProgrammaticContentOrderListFragment).popBackStack()
        }

        override fun onDownloadClick(programmaticContentOrderUI: ProgrammaticContentOrderUI) {
            // Both callbacks are handed to the permission helper; only the request path uses the
            // launcher.
            val onGranted: () -> Unit = { startDownload() }
            val onRequest: () -> Unit = { permissionsLauncher.launch(arrayOf(storagePermission)) }

            // startDownload takes no order, so the selected order must reach the view model before
            // the permission check can lead to a download.
            contentViewModel.onDownloadOrder(programmaticContentOrderUI)

            permissionManager.checkPermissions(listOf(storagePermission), onGranted, onRequest)
        }

        override fun onRequestReasonClick() {

            val bundle: Bundle = Bundle().apply {
                // Holds null if no content was parsed in onCreate.
                putParcelable("programmaticContentParcel", contentViewModel.programmaticContent)
            }
            Navigator.navigate(
                fragment = this@ProgrammaticContentOrderListFragment,
                navResource = R.id.action_programmaticContentOrderListFragment_to_request_reason,
                bundle = bundle,
                navOptions = Navigator.navOptions().build(),
            )
        }

        override fun onPermissionDenied() {
            // Moves the download control back to NOT_DOWNLOADED after a denial.
            contentViewModel.onOsPermissionDenied()
            contentViewModel.onDownloadControlChanged(DownloadState.NOT_DOWNLOADED)
        }

        override fun onGoToSettingsClick() {
            contentViewModel.onDownloadControlChanged(DownloadState.NOT_DOWNLOADED)
        }

    }

    private fun startDownload() {
        // The event is tracked before the download request, whether it comes from an already
        // granted permission or from the launcher.
        analyticsViewModel.trackEvent("Sec_cont_programatico_download")
        contentViewModel.startDownload(
            context = requireContext(),
            notificationTitle = getString(R.string.programmatic_content_order_list_download_notification_title)
        )
    }

    private val contactActions = object : ContactActions {
        override fun onPhoneClick() {
            Intents.dial(
                context = requireContext(),
                number = "3000-0000",
            )
        }

        override fun onCopyClick() {
            val clipboard = requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is empty, and the text is null when the state has no micro sales; the
            // cast throws if the state holds another type.
            val clip = ClipData.newPlainText(
                "",
                (orderListViewModel.state.value as OrderListState)
                    .microSales?.code
            )
            clipboard.setPrimaryClip(clip)
        }

        override fun onWhatsAppClick() {
            // The first number is chosen only when micro sales exist and are enabled; a missing
            // micro sales value falls back to the same number as the disabled case.
            val phoneNumber = (orderListViewModel.state.value as OrderListState)
                .microSales?.let { microSalesState ->
                    if (microSalesState.isEnabled) {
                        "5511955550101"
                    } else {
                        "5511955550102"
                    }
                } ?: "5511955550102"

            Intents.openUrl(
                context = requireContext(),
                url = "https://api.whatsapp.com/send?phone=$phoneNumber",
            )
        }
    }

    override fun setupView(view: View) {
        //Do Nothing
    }

    override fun setupObservers() {
        //Do Nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument arrives as a JSON string; if it is missing, the graph-scoped view model
        // keeps any content it already holds.
        arguments?.getString("programmaticContentParcel")?.let {
            contentViewModel.programmaticContent = Gson().fromJson(it, ProgrammaticContentParcel::class.java)
        }

        // With no content, the safe call gives null and toString turns it into the text "null",
        // which is passed on as the id.
        orderListViewModel.setContentId(
            contentViewModel.programmaticContent
                ?.contentId
                .toString()
        )
        // Runs only in onCreate, so orders load once per fragment instance rather than on every
        // resume.
        orderListViewModel.loadOrders()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a single ComposeView, so setupView and setupObservers have nothing to do.
        return ComposeView(
            context = requireContext(),
        ).apply {
            setContent {
                AppTheme {
                    OrderListContent(
                        orderActions = orderActions,
                        contactActions = contactActions
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Content and micro sales are fetched again on every resume, such as when returning from
        // the request-reason screen, and only when content is set.
        contentViewModel.programmaticContent?.let {
            contentViewModel.getContent(it)
        }
        contentViewModel.programmaticContent?.let {
            contentViewModel.getMicroSales(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each new view hierarchy registers a
        // fresh observer.
        downloadObserver.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionManager.attach(this)
        // Only the download state is passed on; the other two callback values are ignored.
        downloadObserver.register(
            fragment = this@ProgrammaticContentOrderListFragment,
            action = { state, _, _ -> contentViewModel.onDownloadControlChanged(state) },
        )
        // onDenied reuses the same handler as the UI action, so a denial from the system dialog
        // also resets the download control.
        permissionsLauncher = permissionManager.registerLauncher(
            onGranted = { startDownload() },
            onDenied = orderActions::onPermissionDenied,
        )
    }
}
