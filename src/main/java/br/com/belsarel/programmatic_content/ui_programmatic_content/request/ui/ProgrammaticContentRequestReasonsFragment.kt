/*
 * Shows the first step of the request flow: the reasons list, drawn as Compose content. It takes
 * the ProgrammaticContentParcel from the fragment arguments and stores it on the view model scoped
 * to the request navigation graph, so the later document and protocol screens read it from the
 * same instance. Each time the view is created it fetches the reason list. Unlike the other
 * screens, it does not first check for existing data.
 */
@file:OptIn(KoinInternalApi::class)

package br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import br.com.belsarel.R
import theme.AppTheme
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.launch
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentParcel
import org.koin.viewmodel.resolveViewModel

internal class ProgrammaticContentRequestReasonsFragment : BaseFragment() {

    // Shared with the other screens of the request navigation graph
    private val viewModel: ProgrammaticContentRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner =
            findNavController().getBackStackEntry(R.id.programmatic_content_request_nav_graph)
        val viewModelStore = owner.viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(
            ProgrammaticContentRequestViewModel::class,
            viewModelStore,
            extras = creationExtras,
            scope = scope
        )
    }

    override fun setupView(view: View) {}

    override fun setupObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before this screen can navigate to the later steps, so they find the
        // content already stored. Missing arguments or a missing key leave programmaticContent
        // unchanged, and the document screen then skips its load.
        arguments?.getParcelable<ProgrammaticContentParcel>("programmaticContentParcel")?.run {
            viewModel.programmaticContent = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                ReasonsContent(this@ProgrammaticContentRequestReasonsFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fetch has no guard, so every view creation, including a return from a later step,
        // launches a new fetch in the view model's scope.
        viewModel.viewModelScope.launch { viewModel.getReasonList() }
    }
}
