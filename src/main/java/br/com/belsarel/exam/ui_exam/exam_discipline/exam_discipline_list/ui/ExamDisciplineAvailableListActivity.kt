/*
 * Shows the list of available exam disciplines. It reads the parcel from the launching intent,
 * stores it on the view model and starts the load. It then draws the Compose screen, passing the
 * view model and a router.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_list.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import disciplinelist.ExamDisciplineAvailableListViewModel
import kotlinx.coroutines.launch
import listmodel.ExamDisciplineAvailableListParcel
import navigation.NavigatorFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import routing.AppRouter
import theme.AppTheme

class ExamDisciplineAvailableListActivity: BaseActivity() {
    private val viewModel by viewModel<ExamDisciplineAvailableListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, no load is started, but the screen below is still shown with
        // whatever the view model holds.
        intent.getParcelableExtra<ExamDisciplineAvailableListParcel>("EXAM_DISCIPLINE_AVAILABLE_LIST_PARCEL_EXTRA")?.also { extra ->
            viewModel.discipline = extra
            viewModel.discipline?.also {
                // The load runs in the view model's scope, so setContent does not wait for it.
                // Every call to onCreate, including after a recreation, starts getList again.
                viewModel.viewModelScope.launch {
                    viewModel.getList(it)
                }
            }
        }

        setContent {
            AppTheme {
                ExamDisciplineAvailableListScreen(viewModel = viewModel, router = router)
            }
        }
    }

    /**
     * This is created when the activity object is constructed, before onCreate runs. It wraps a
     * navigator built from this activity.
     */
    private val router = AppRouter(NavigatorFactory.create(this))
}
