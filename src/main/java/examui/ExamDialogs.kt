package examui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.belsarel.R

/** Asks to finish the attempt, told whether every question has an answer. */
class FinishExamDialog : DialogFragment() {
    var isQuestionsSolved = false
    var finishExamClick: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.exam_finish_title)
        .setMessage(if (isQuestionsSolved) R.string.exam_finish_all_solved else R.string.exam_finish_not_all_solved)
        .setPositiveButton(R.string.exam_finish) { _, _ -> finishExamClick() }
        .setNegativeButton(R.string.exam_cancel, null)
        .create()
}

fun interface ConfirmAction {
    fun onConfirm()
}

/** Tells that the system finishes the attempt (its time is over); confirming runs [confirmAction]. */
class SystemFinishDialog : DialogFragment() {
    var confirmAction: ConfirmAction? = null

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.exam_time_over_title)
        .setMessage(R.string.exam_time_over)
        .setPositiveButton(R.string.exam_ok) { _, _ -> confirmAction?.onConfirm() }
        .create()
}
