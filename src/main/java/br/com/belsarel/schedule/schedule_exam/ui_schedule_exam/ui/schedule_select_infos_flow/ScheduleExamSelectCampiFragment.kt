/*
 * Shows the campus-selection step of exam scheduling as Compose content, and starts loading campi
 * from the device location when its view is created. onCreateView builds the location client
 * first, because loadCampi takes it as input. The loading coroutine runs in the view model's
 * scope, so it is not cancelled with this view and starts again each time the view is recreated.
 * Back handling is registered in setupObservers and sends the student to the select-infos step.
 */
package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ui.schedule_select_infos_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope

import br.com.belsarel.R

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import theme.AppTheme

import navigation.navigateTo

import kotlinx.coroutines.launch

import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ScheduleBaseFragment

class ScheduleExamSelectCampiFragment : ScheduleBaseFragment() {

    lateinit var fusedLocationClient: FusedLocationProviderClient //provides a way to get the device's location

    override fun setupObservers() {
        // Tied to this view's lifecycle, so back always goes to the select-infos screen while
        // the view lives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            this@ScheduleExamSelectCampiFragment.navigateTo(
                R.id.action_scheduleExamSelectCampiFragment_to_scheduleExamSelectInfosFragment
            )
        }
    }

    override fun setupView(view: View) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The field is lateinit, so reading it before this line has run throws; it must be set
        // before the launch below.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // campi are looked up with the device location
        val viewModel = scheduleViewModel()
        viewModel.viewModelScope.launch {
            viewModel.loadCampi(fusedLocationClient)
        }

        return ComposeView(requireContext()).apply {

            setContent {

                AppTheme {

                    ScheduleExamSelectCampiContent(
                        viewModel = scheduleViewModel()
                    )

                }

            }

        }

    }

}
