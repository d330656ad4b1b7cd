/*
 * Lists the categories from the shared view model's state as tappable lines; a tap stores the
 * category in the view model and opens the duration step.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_categories.ui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ChoiceLine
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.navigation

/** The categories the course accepts; choosing one leads to the hours. */
@Composable
fun ComplementaryActivityDispatchCategoriesScreen(viewModel: ComplementaryActivityDispatchViewModel) {
    val state = viewModel.uiState
    val navigation = navigation()
    DispatchStep(R.string.complementary_category_title, state.error) {
        // The spinner is shown above any categories already present instead of replacing them.
        if (state.isLoading) CircularProgressIndicator()
        // A null list draws no lines.
        state.categories.orEmpty().forEach { category ->
            ChoiceLine(category.name) {
                // Stored before navigating, so the state already holds the choice when the next
                // step composes.
                viewModel.selectCategory(category)
                navigation().navigate(R.id.dispatchDurationFragment)
            }
        }
    }
}
