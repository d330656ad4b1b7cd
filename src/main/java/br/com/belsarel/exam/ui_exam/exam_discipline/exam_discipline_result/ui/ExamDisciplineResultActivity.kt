/*
 * Hosts the result of a finished exam discipline. It takes the result parcel from the intent,
 * stores it on the view model and starts building the result list in the view model's scope. It
 * then inflates its XML layout.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import br.com.belsarel.R
import disciplineresult.ExamDisciplineResultViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import resultmodel.ExamDisciplineResultParcel
import util.DisplayUtils

class ExamDisciplineResultActivity : BaseActivity() {
    private val viewModel: ExamDisciplineResultViewModel by viewModel<ExamDisciplineResultViewModel>()

    /**
     * Back always ends the activity with RESULT_OK, whether or not the result list has finished
     * building.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getParcelableExtra<ExamDisciplineResultParcel?>("EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA")?.also { extra ->
            viewModel.finishExamDiscipline = extra
            // Dark mode is read from the activity here and passed on as a plain flag, together
            // with the activity itself.
            val isDarkMode = DisplayUtils.isDarkMode(this@ExamDisciplineResultActivity)
            viewModel.finishExamDiscipline?.also {
                viewModel.viewModelScope.launch {
                    viewModel.getListFromResult(it, isDarkMode, this@ExamDisciplineResultActivity)
                }
            }
        }

        setContentView(R.layout.activity_exam_discipline_result)
    }
}
