/*
 * Result screen whose layout comes from the resource passed to BaseActivity. onCreate reads the
 * result parcel from the intent, stores it in the activity-scoped view model and launches
 * loadResult with the current connectivity flag. Fragments that request the view model with the
 * activity as owner get this same instance.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ExamLearningUnitResultViewModel
import resultdata.ExamLearningUnitResultParcel
import util.NetworkUtils

class ExamLearningUnitResultActivity : BaseActivity(R.layout.activity_exam_learning_unit_result) {

    private val viewModel: ExamLearningUnitResultViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<ExamLearningUnitResultParcel>(EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA)?.let {
            viewModel.parcel = it
            val resultViewModel = viewModel
            val isConnected = NetworkUtils.isConnected(this)
            resultViewModel.parcel?.let { parcel ->
                resultViewModel.viewModelScope.launch {
                    resultViewModel.loadResult(parcel, isConnected)
                }
            }
        }
    }

    /**
     * A back press reports RESULT_OK to the caller before closing, instead of the default
     * cancelled result.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA = "EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA"
    }
}
