/*
 * Shows one contract's details in a ComposeView: its title, status, date and a tappable link. It
 * reads the contracts flow of TermsAndContractViewModel, taken from the activity's store so that
 * it is the same instance the list screen uses. The view model's shownContract picks which
 * contract to show, and the back button navigates up.
 */
package br.com.belsarel.terms_and_contract_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import br.com.belsarel.R
import base.BaseFragment
import theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import contractstatus.ContractStatus
import termsviewmodel.TermsAndContractViewModel

/** The contract chosen in the list (or named by the args): what the secretariat holds of it. */
class TermsAndContractDetailsFragment : BaseFragment() {
    /**
     * Setting ownerProducer to the activity shares this view model with the list screen instead of
     * creating one per fragment.
     */
    private val termsViewModel by viewModel<TermsAndContractViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val all by termsViewModel.contracts.collectAsState()
                    // Picked again on each emission of contracts; when it returns null, the title
                    // is empty and the body shows nothing.
                    val contract = termsViewModel.shownContract(all)
                    Scaffold(topBar = {
                        TopAppBar(title = { Text(contract?.title.orEmpty()) }, navigationIcon = {
                            IconButton(onClick = { NavHostFragment.findNavController(this@TermsAndContractDetailsFragment).navigateUp() }) {
                                Icon(Icons.Filled.ArrowBack, stringResource(R.string.terms_back))
                            }
                        })
                    }) { padding ->
                        Column(Modifier.padding(padding).padding(16.dp)) {
                            contract?.status?.let {
                                // Only SIGNED shows the signed text; any other status shows the
                                // pending one.
                                Text(stringResource(if (it == ContractStatus.SIGNED) R.string.terms_status_signed else R.string.terms_status_pending))
                            }
                            contract?.date?.let { Text(it, style = MaterialTheme.typography.body2) }
                            // Each missing field simply drops its line; tapping the link passes
                            // the link text to openContract.
                            contract?.link?.let { Text(it, Modifier.clickable { openContract(it) }, MaterialTheme.colors.primary, style = MaterialTheme.typography.body2) }
                        }
                    }
                }
            }
        }
}
