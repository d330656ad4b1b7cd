package base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of every plain fragment. Subclasses override the hooks; each is called once, at its moment:
 * [setupView] when the view exists, then [setupObservers]; [onScreenResumed] each time the fragment resumes.
 */
abstract class BaseFragment : Fragment() {

    open fun setupView(view: View) {}

    open fun setupObservers() {}

    open fun onScreenResumed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.getMethod("onBackPressed").declaringClass != BaseFragment::class.java) handleOnBackPressed { onBackPressed() }
        setupView(view)
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    /** Back on this screen, for a subclass that overrides it (registered while its view lives). */
    open fun onBackPressed() {}

    /** The screen's own close request (its close button). */
    open fun onCloseRequested() {}

    /** Closes the activity that holds this screen. */
    fun closeScreen() = requireActivity().finish()

    /** Up in this fragment's graph; from the graph's first screen, out of the activity. */
    fun navigateBack() {
        if (!NavHostFragment.findNavController(this).navigateUp()) requireActivity().finish()
    }

    /** While this fragment's view lives, back runs [action] instead of the default pop. */
    fun handleOnBackPressed(action: () -> Unit) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { action() }
    }
}
