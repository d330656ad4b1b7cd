/*
 * Shows the document step of the request flow as Compose content and starts loading its documents
 * once the view exists. The view model is taken from the request navigation graph's back stack
 * entry, so this screen reads the programmaticContent that the reasons screen stored on that same
 * instance. Loading starts only when that content is present and documentState holds no data yet,
 * so coming back to this screen does not fetch the documents again.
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
import org.koin.viewmodel.resolveViewModel

internal class ProgrammaticContentRequestDocumentFragment : BaseFragment() {

    // Shared with the other screens of the request navigation graph
    private val viewModel: ProgrammaticContentRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Using the graph entry's store means every fragment that resolves this view model here
        // gets the same instance, and it lives as long as the graph stays on the back stack;
        // getBackStackEntry throws if the graph is not on it, so first access needs this fragment
        // to be inside that graph.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DocumentContent(this@ProgrammaticContentRequestDocumentFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenProgrammaticContent()
    }

    private fun listenProgrammaticContent() {
        // If no programmaticContent was stored, for example when the reasons screen got no parcel,
        // nothing is loaded.
        viewModel.programmaticContent?.let {
            // Loads only when no document data is present yet
            if (viewModel.documentState.value.data == null) {
                // The coroutine belongs to the view model's scope, not the view, so the load keeps
                // running if this view is destroyed before it finishes.
                viewModel.viewModelScope.launch { viewModel.loadDocuments(it) }
            }
        }
    }
}
