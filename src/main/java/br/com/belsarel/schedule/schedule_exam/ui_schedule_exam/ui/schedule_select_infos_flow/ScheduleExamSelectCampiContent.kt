/*
 * Draws the campus step from the shared view model's campiState. It shows a spinner while loading,
 * an error-coloured message when no location is known or the load failed, and otherwise the campi
 * as a list of selectable rows. Tapping a row calls selectCampus. Because selectedCampus and
 * campiState are Compose state, the radio buttons and the list redraw on each change.
 */
package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ui.schedule_select_infos_flow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.CampiState
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ScheduleExamViewModel

/** The campi near the student, nearest first, one of them chosen. */
@Composable
fun ScheduleExamSelectCampiContent(viewModel: ScheduleExamViewModel) = Column(Modifier.padding(16.dp)) {
    Text(stringResource(R.string.schedule_exam_campi_title), style = MaterialTheme.typography.h6)
    // Binding the state to a val lets the Loaded branch smart-cast and read campi; the when covers
    // all four CampiState cases.
    when (val state = viewModel.campiState) {
        CampiState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
        CampiState.NoLocation -> Text(stringResource(R.string.schedule_exam_no_location), color = MaterialTheme.colors.error)
        CampiState.Error -> Text(stringResource(R.string.schedule_exam_campi_error), color = MaterialTheme.colors.error)
        is CampiState.Loaded -> LazyColumn {
            items(state.campi) { nearby ->
                val selected = viewModel.selectedCampus?.id == nearby.campus.id
                Row(
                    Modifier.fillMaxWidth().selectable(selected) { viewModel.selectCampus(nearby.campus) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the tap goes to the row's selectable modifier, which
                    // makes the whole row the tap target.
                    RadioButton(selected = selected, onClick = null)
                    Column(Modifier.padding(start = 8.dp)) {
                        Text(nearby.campus.name, style = MaterialTheme.typography.subtitle1)
                        Text(nearby.campus.address, style = MaterialTheme.typography.body2)
                        // The distance is handed to the format string in kilometres, e.g. 2500f
                        // metres becomes 2.5f.
                        Text(stringResource(R.string.schedule_exam_distance, nearby.distanceMeters / 1000f), style = MaterialTheme.typography.caption)
                    }
                }
                Divider()
            }
        }
    }
}
