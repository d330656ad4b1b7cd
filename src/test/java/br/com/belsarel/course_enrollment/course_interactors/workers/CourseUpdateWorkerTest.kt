/*
 * Checks CourseUpdateWorker against backend data seeded from a test resource. Each test starts
 * from two stored courses. With an accepted token, the worker merges the fetched courses into the
 * store, adding new ids and replacing older versions. With a refused token, it returns retry and
 * leaves the stored courses as they were.
 */
package br.com.belsarel.course_enrollment.course_interactors.workers

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker.Result
import br.com.belsarel.data.classroom.course.Course
import br.com.belsarel.testing.AppRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CourseUpdateWorkerTest {
    /**
     * The seed is loaded from the test classpath, so the resource must exist or the !! throws
     * before any test runs.
     */
    @get:Rule val app = AppRule(File(javaClass.getResource("/backend/courses-seed.json")!!.toURI()))

    private val courses get() = app.store.boxFor(Course::class.java)

    @Before
    fun storeCourses() {
        // c1 is stored at version 1 and is expected to be replaced; c2 at version 3 must still be
        // named Nursing after the update.
        courses.put(Course(id = "c1", version = 1, name = "Law (old)"), Course(id = "c2", version = 3, name = "Nursing"))
    }

    @Test
    fun storesNewCoursesAndNewerVersions() {
        app.signIn(token = "course-token")
        assertEquals(Result.success(), app.runWorker<CourseUpdateWorker>())
        val byId = courses.all.associateBy { it.id }
        assertEquals(setOf("c1", "c2", "c4"), byId.keys)
        // c1 comes back at version 2 with its new name and a completion of 40.
        assertEquals(listOf("Law", 2, 40), byId.getValue("c1").run { listOf(name, version, percentageCompletion) })
        assertEquals("Nursing", byId.getValue("c2").name)
        assertEquals("Pedagogy", byId.getValue("c4").name)
    }

    @Test
    fun refusedFetchLeavesTheStoreAndRetries() {
        app.signIn(token = "never-issued")
        // A refused fetch yields retry rather than failure.
        assertEquals(Result.retry(), app.runWorker<CourseUpdateWorker>())
        // Both stored names remain, including the old c1 name, so nothing was written.
        assertEquals(listOf("Law (old)", "Nursing"), courses.all.map { it.name }.sorted())
    }
}
