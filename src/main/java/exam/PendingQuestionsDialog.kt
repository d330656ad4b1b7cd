package exam

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.com.belsarel.R

/** Shows the dialog so that only its buttons close it. */
fun DialogFragment.showModal(manager: FragmentManager, tag: String) {
    isCancelable = false
    show(manager, tag)
}

/** Tells that questions are still unanswered. */
class PendingQuestionsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.exam_pending_questions)
        .setPositiveButton(R.string.exam_ok, null)
        .create()
}
