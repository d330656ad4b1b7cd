package br.com.belsarel.course_enrollment.course_interactors

import br.com.belsarel.data.classroom.course.Course
import br.com.belsarel.data.classroom.course.Course_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder.StringOrder

class CourseRepository(private val api: CourseApi, private val store: BoxStore) {
    suspend fun fetchCourses(): List<Course> = api.courses()

    /** Stores each course by its id: a new one is added, a newer version replaces the stored one. */
    fun saveCourses(courses: List<Course>) = store.runInTx {
        val box = store.boxFor(Course::class.java)
        courses.forEach { course ->
            val stored = box.query(Course_.id.equal(course.id, StringOrder.CASE_SENSITIVE)).build().use { it.findFirst() }
            if (stored == null || course.version > stored.version) box.put(course.apply { boxId = stored?.boxId ?: 0 })
        }
    }
}
