/*
 * Shows three text pages with a page counter and one button. The first page explains the
 * activities and, when the activity-scoped view model holds a course object, adds the course name
 * and required hours. The button steps the page index forward until the last page, where it
 * navigates to the dashboard instead.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import complementaryactivity.ComplementaryActivityViewModel
import navigation.navigateTo
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** What complementary activities are and what the student's course requires, page by page; the last leads to the dashboard. */
@Composable
fun OnboardingContent(fragment: ComplementaryActivityOnboardingFragment) {
    // The view model is resolved once; the course object is read on every composition, and null
    // leaves out the course paragraph.
    val course = remember { fragment.activityViewModel<ComplementaryActivityViewModel>().value }.complementaryActivityObject
    val pages = listOf(
        stringResource(R.string.complementary_onboarding_what) + (course?.let {
            "\n\n" + stringResource(R.string.complementary_onboarding_course, it.courseName, it.requiredHours)
        } ?: ""),
        stringResource(R.string.complementary_onboarding_how),
        stringResource(R.string.complementary_onboarding_follow),
    )
    // rememberSaveable keeps the index through configuration changes; INITIAL_VALUE has to be a
    // valid index of pages, 0 to 2.
    var page by rememberSaveable { mutableStateOf(ComplementaryActivityOnboardingFragment.INITIAL_VALUE) }
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.complementary_title)) }) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            // Shown one-based: index 0 of 3 pages reads as page 1 of 3.
            Text(stringResource(R.string.complementary_page, page + 1, pages.size), style = MaterialTheme.typography.caption)
            Text(pages[page], Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.body1)
            // The weighted spacer takes the leftover height, pushing the button to the bottom.
            Spacer(Modifier.weight(1f))
            // With three pages, last is true only at index 2.
            val last = page == pages.lastIndex
            Button(
                onClick = { if (last) fragment.navigateTo(R.id.action_onboardingFragment_to_dashboardFragment) else page++ },
                Modifier.fillMaxWidth(),
            ) { Text(stringResource(if (last) R.string.complementary_start else R.string.complementary_next)) }
        }
    }
}
