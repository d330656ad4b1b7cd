/*
 * Shared pieces of the dispatch steps: a nav controller lookup, the frame each step draws in, and
 * a clickable list line. DispatchStep gives every step the same top bar, whose back arrow pops the
 * back stack through the lambda from navigation(), and a padded, vertically scrolling column that
 * puts an optional error above the step's own content. navigation() reads the view during
 * composition but looks the controller up only when its lambda is called, so callers call it
 * inside click handlers.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.findNavController
import br.com.belsarel.R

/** The nav controller of the screen being composed. */
@Composable
fun navigation(): () -> NavController {
    // LocalView can only be read while composing, so the view is captured here for later use.
    val view = LocalView.current
    // The lookup waits until the lambda runs; findNavController searches this view and its
    // parents.
    return { view.findNavController() }
}

/** A step of the new activity: its title, a back arrow, [error] when there is one, then [content]. */
@Composable
fun DispatchStep(@StringRes title: Int, error: String? = null, content: @Composable ColumnScope.() -> Unit) {
    val navigation = navigation()
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(title)) },
            navigationIcon = {
                IconButton(onClick = { navigation().popBackStack() }) {
                    Icon(Icons.Filled.ArrowBack, stringResource(R.string.complementary_back))
                }
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            error?.let { Text(it, Modifier.padding(bottom = 8.dp), color = MaterialTheme.colors.error) }
            content()
        }
    }
}

/** A line of a list of choices. */
@Composable
fun ChoiceLine(text: String, onClick: () -> Unit) {
    // Clickable comes before the padding, so the 14dp bands above and below the text also take
    // taps.
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp), style = MaterialTheme.typography.subtitle1)
    Divider()
}
