package permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks runtime permissions for the fragment it is attached to (attach in onCreate). */
class PermissionHelper {
    private lateinit var fragment: Fragment

    fun attach(fragment: Fragment) {
        this.fragment = fragment
    }

    /** Runs [onGranted] when every permission is held, else [onMissing]. */
    fun checkPermissions(permissions: List<String>, onGranted: () -> Unit, onMissing: () -> Unit) =
        if (permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) onGranted()
        else onMissing()

    /** A launcher asking for permissions that runs [onGranted] once all of them are granted. */
    fun registerLauncher(onGranted: () -> Unit): ActivityResultLauncher<Array<String>> = registerLauncher(onGranted) {}

    /** Same, running [onDenied] when one of them is refused. */
    fun registerLauncher(onGranted: () -> Unit, onDenied: () -> Unit): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) onGranted() else onDenied()
        }
}
