/*
 * True when the app is in lock task mode, either locked or pinned.
 */
package extensions

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

fun Activity.isLockTaskModeOn() =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
