/*
 * Hosts the duration screen and, on each resume, copies the view model's duration options into the
 * observable list that the screen is given.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_duration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dispatch.BaseDispatchFragment
import theme.AppTheme

class ComplementaryActivityDurationFragment : BaseDispatchFragment() {

    override fun setupView(view: View) {}

    override fun onScreenResumed() {
        viewModel.run {
            // The copy is redone on every resume, so availableDurations reflects
            // durationOptions.values as they stand at that moment.
            this.availableDurations.value = durationOptions.values
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ComplementaryActivityDurationScreen(vm = viewModel)
                }
            }
        }
    }
}
