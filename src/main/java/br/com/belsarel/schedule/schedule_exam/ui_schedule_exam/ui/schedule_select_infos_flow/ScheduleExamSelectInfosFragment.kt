/*
 * Shows the scheduling summary, either the chosen campus or a placeholder, with a button that
 * navigates to the campus step. The campus comes from the view model shared through the host
 * activity, so a choice made in the campus step appears here on return.
 */
package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ui.schedule_select_infos_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import navigation.navigateTo
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ScheduleBaseFragment
import theme.AppTheme

/** The scheduling's choices so far (the campus) and the way to the campus step. */
class ScheduleExamSelectInfosFragment : ScheduleBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Read inside setContent, so this Compose state recomposes the summary
                    // whenever selectCampus changes it.
                    val campus = scheduleViewModel().selectedCampus
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.schedule_exam_title), style = MaterialTheme.typography.h6)
                        // A null campus, before any choice, shows the no-campus string; otherwise
                        // the campus name fills the campus format string.
                        Text(campus?.let { stringResource(R.string.schedule_exam_campus, it.name) } ?: stringResource(R.string.schedule_exam_no_campus))
                        // Navigation uses the graph's action id, which has to be defined from this
                        // fragment's destination.
                        Button(onClick = { navigateTo(R.id.action_scheduleExamSelectInfosFragment_to_scheduleExamSelectCampiFragment) }) {
                            Text(stringResource(R.string.schedule_exam_choose_campus))
                        }
                    }
                }
            }
        }
}
