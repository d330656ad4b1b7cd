package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of every activity: shows [layoutId] as its content (nothing when 0, for activities that set their own).
 * The start destination of the layout's navigation graph gets the activity's intent extras as its arguments.
 */
open class BaseActivity(@LayoutRes layoutId: Int = 0) : AppCompatActivity(layoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // The start destination is the one added without a back stack entry.
                if (savedInstanceState == null && f.parentFragment is NavHostFragment && f.parentFragmentManager.backStackEntryCount == 0) {
                    f.arguments = (f.arguments ?: Bundle()).apply { intent.extras?.let { putAll(it) } }
                }
            }
        }, true)
        super.onCreate(savedInstanceState)
    }
}
