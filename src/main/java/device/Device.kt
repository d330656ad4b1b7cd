/*
 * A device counts as a tablet when its smallest width is at least 600dp.
 */
package device

import android.content.Context

fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
