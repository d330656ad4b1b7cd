package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme around every screen's composables: plain Material. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
