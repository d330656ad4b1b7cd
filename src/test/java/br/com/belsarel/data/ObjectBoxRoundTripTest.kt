/*
 * Opens a separate ObjectBox store in a temporary folder and checks that objects of the app's
 * entities, with their to-one and to-many relations, read back equal after a put. Objects are
 * built as graphs: a user with authentication and authority; a course holding a discipline that
 * holds assignments, exams and learning units down to content assets; and a few standalone
 * entities. The expected values show where storage changes data: some null Int, Long, Double and
 * String fields come back as 0 or the empty string, while others stay null. At the end, the store
 * is closed and reopened on the same folder to show that the data persists.
 */
package br.com.belsarel.data

import br.com.belsarel.data.annotation.Annotation
import br.com.belsarel.data.authentication.Authority
import br.com.belsarel.data.authentication.Role
import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.authentication.UserAuthority
import br.com.belsarel.data.classroom.course.*
import br.com.belsarel.data.classroom.course.assignments.*
import br.com.belsarel.data.classroom.course.discipline.*
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit
import br.com.belsarel.data.classroom.course.learningunit.LearningUnitProject
import br.com.belsarel.data.classroom.course.simulator.Simulator
import br.com.belsarel.data.classroom.exam.*
import br.com.belsarel.data.classroom.grades.*
import br.com.belsarel.data.classroom.lesson.*
import br.com.belsarel.data.notification_center.Notification
import br.com.belsarel.data.notification_center.NotificationCategory
import br.com.belsarel.data.notification_center.NotificationModel
import br.com.belsarel.data.user.User
import content.ContentAssetType
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.testing.AppRule
import java.io.File
import java.util.Date

/** Puts one object of every entity, with its relations, and reads it back from a fresh store object. */
@RunWith(AndroidJUnit4::class)
class ObjectBoxRoundTripTest {
    // Robolectric boots the app, whose store loads ObjectBox's native library in Robolectric's class loader.
    @get:Rule val app = AppRule()
    /**
     * TemporaryFolder gives each test a new directory that is deleted afterwards, so the store
     * starts empty.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var store: BoxStore
    /**
     * Kept so the store can be reopened on the same files at the end of the test.
     */
    private lateinit var dir: File

    /**
     * Builds a store from the generated MyObjectBox model in the fresh folder, apart from the
     * app's own store.
     */
    @Before fun open() { dir = tmp.newFolder(); store = MyObjectBox.builder().directory(dir).build() }
    /**
     * Closes whichever store is open last, including the reopened one.
     */
    @After fun close() { store.close() }

    /**
     * Reified T selects the box by the entity's class; put returns the id it used, which the
     * callers pass to get.
     */
    private inline fun <reified T : Any> put(entity: T): Long = store.boxFor(T::class.java).put(entity)
    /**
     * The declared non-null T means each lookup is expected to find the object it just put.
     */
    private inline fun <reified T : Any> get(id: Long): T = store.boxFor(T::class.java).get(id)

    @Test
    fun everyEntityRoundTripsWithItsRelations() {
        // The opened store knows as many entity classes as the generated model lists.
        assertEquals(MyObjectBox.ENTITIES.size, store.allEntityClasses.size)

        val authority = UserAuthority(username = "ana", useTermsAcceptanceDate = null, createdDate = Date(1234L), email = "a@b.c", phoneNumber = "11", fullName = "Ana B")
        authority.roles.add(Role(role = "STUDENT")); authority.authorities.add(Authority(authority = "READ"))
        val user = User(name = "Ana", email = "a@b.c")
        // Targets set before the put are stored together with the user.
        user.authentication.target = UserAuthentication(accessToken = "tk", loginError = 3, expiresIn = 60, deviceWhiteListed = true)
        user.authority.target = authority
        // put and get in one step; the asserts below compare the read-back user and its relations
        // with the originals.
        val storedUser = get<User>(put(user))
        assertEquals(user, storedUser)
        assertEquals(user.authentication.target, storedUser.authentication.target)
        assertEquals(authority, storedUser.authority.target)
        // The authority's nested to-many lists are read back too.
        assertEquals("STUDENT", storedUser.authority.target.roles.single().role)
        assertEquals("READ", storedUser.authority.target.authorities.single().authority)

        val config = AssignmentConfig(id = "cfg", assignmentId = 9, dueDays = 3, weight = 2, type = AssignmentType.DISCIPLINE_PROJECT,
            reference = "ref", numberOfAttempts = null, durationInMinutes = 45)
        // apply adds a nested config to the grading method before the method is linked anywhere.
        val gradingMethod = GradingMethod(id = "gm", disciplineGradeId = 5, cutOffScore = 60).apply { assignmentConfigs.add(AssignmentConfig(id = "gmc")) }
        val gradeDiscipline = GradeDiscipline(disciplineId = "d1", finalGrade = null, assignmentMethod = AssignmentMethod.ASSIGNMENT_PROJECT)
        gradeDiscipline.gradingMethod.target = gradingMethod
        config.gradeDiscipline.target = gradeDiscipline
        val assignment = Assignment(parentId = "p", grade = 7, maxGrade = 10f, gradePercent = 70, hasDone = true, status = AssignmentStatus.DONE)
        assignment.assignmentConfig.target = config
        assignment.attempts.add(Attempt(id = "at", gradePercent = 50, attemptDate = 99, referenceId = null))
        assignment.disciplineProjectAssignmentFiles.add(DisciplineProjectAssignmentFile(feedback = "ok"))
        // A second assignment hung on the grade discipline, found later by following the config's
        // relation.
        gradeDiscipline.assignments.add(Assignment(id = "ga"))

        val sheet = AnswerSheet(grade = 8.5f).apply { answerSheetAnswers.add(AnswerSheetAnswer(questionId = "q", isCorrect = true, feedback = null)) }
        // The answer points back to its sheet, so the to-one can be checked after reading.
        sheet.answerSheetAnswers[0].answerSheet.target = sheet
        val exam = Exam(name = "E1", value = 2.5f, delivered = true, userScore = 8, userLat = -23.5, userLng = null)
        exam.answerSheet.target = sheet
        // examId reads exam.id before any put, so it is the id the Exam was built with.
        val question = ExamQuestion(examId = exam.id, statement = "2+2?", number = 1).apply { examOriginal.target = exam }
        question.answers.add(ExamAnswer(questionId = question.id, description = "4").apply { examQuestion.target = question })
        exam.questions.add(question)

        val contentAsset = LearningObjectContentAsset(parentId = "lo")
        contentAsset.textAssets.add(ContentTextAsset("loc", "hello"))
        contentAsset.imageAssets.add(ContentImageAsset("img", "loc", "http://i", "alt", 10L, "cap", true, null))
        contentAsset.videoAssets.add(ContentVideoAsset("vid", "loc", "V", "1:00", 5L, "http://v", 20L, false, "s", "sl", "m", "ls", "le"))
        contentAsset.tableAssets.add(ContentTableAsset("loc", content = "<table/>"))
        contentAsset.formulaAssets.add(ContentFormulaAsset("loc", content = "x^2"))
        val learningObject = LearningObject(id = "lo", title = "T", duration = 30, completed = true, percentComplete = 0.5f, value = null)
        learningObject.learningObjectContent.target = contentAsset
        learningObject.exercises.add(LessonExercise(answer = "b"))
        // Default-constructed assets, only counted after reading.
        learningObject.videos.add(ContentVideoAsset()); learningObject.images.add(ContentImageAsset())
        val section = LessonSection(id = "s1", title = "S", downloaded = true, value = 1.5f, order = 2, percentageCompletion = 100)
        section.learningObjects.add(learningObject)
        val unit = LearningUnit(id = "u1", disciplineId = "d1", order = 3, value = 4f, feedbackShown = true, hasLearningUnitExams = true)
        unit.lessonSections.add(section); unit.projects.add(LearningUnitProject(isCompleted = true))
        unit.learningUnitAssignments.add(Assignment(id = "ua")); unit.exams.add(Exam(id = "ue"))

        val discipline = Discipline(id = "d1", name = "Math", grade = 75f, examDelivered = true, isElective = true, status = DisciplineStatus.APPROVED,
            closingDateInEpochDay = null, dependentList = listOf("a", "b"), finalAssignmentEndDate = 77L, assignmentMethod = AssignmentMethod.PRESENTIAL_EXAM)
        discipline.learningUnits.add(unit)
        discipline.objectives.add(DisciplineObjective(name = "O", order = 4))
        discipline.exams.add(exam)
        discipline.simulators.add(Simulator(code = "S1", name = "Sim"))
        discipline.mandatoryInternship.add(MandatoryInternship(id = "mi", rejectionReason = null))
        discipline.disciplineAssignmentConfigs.add(DisciplineAssignmentConfig(method = AssignmentMethod.ASSIGNMENT_PROJECT, value = 55L))
        discipline.assignments.add(assignment)

        // boxId 70 is set by hand rather than assigned by put, which the final get of id 70 relies
        // on.
        val course = Course(boxId = 70, id = "c1", name = "Eng", courseStatus = CourseStatus.FINISHED, estimatedEndDateInEpochDay = 12L,
            lastUpdatedTime = 3L, imageUrl = "img", courseVersionId = "v2", freeTrialEndDateInEpochSecond = 4L, isFreeTrial = true, complementaryWorkLoad = null)
        store.boxFor(Course::class.java).attach(course) // its id is set by the app, so its relations need the store first
        course.disciplines.add(discipline)
        course.tracks.add(Track(referenceId = "r", key = "k", description = null, sync = true))
        course.courseEnrollmentRoles.add(CourseEnrollmentRole(role = "ADMIN"))
        // This boxId is set by hand too and checked as 90 after reading.
        val courseDiscipline = CourseDiscipline(boxId = 90, id = "cd1", order = 5, isElective = true, dependentList = emptyList())
        course.courseDisciplines.add(courseDiscipline)

        // One put stores the whole course graph, down to the content assets.
        val storedCourse = get<Course>(put(course))
        assertEquals(70L, storedCourse.boxId)
        assertEquals(course.copy(complementaryWorkLoad = 0), storedCourse) // a missing Int? reads as 0
        assertEquals(course.tracks.single(), storedCourse.tracks.single())
        assertEquals(course.courseEnrollmentRoles.single(), storedCourse.courseEnrollmentRoles.single())
        val cd = storedCourse.courseDisciplines.single() // backlink of CourseDiscipline.studentCourse
        assertEquals(90L, cd.boxId); assertEquals(5, cd.order); assertEquals(emptyList<String>(), cd.dependentList)
        // The back-pointing to-one holds the hand-set course id.
        assertEquals(70L, cd.studentCourse.targetId)

        val storedDiscipline = storedCourse.disciplines.single()
        assertEquals(discipline.copy(closingDateInEpochDay = 0L), storedDiscipline) // a missing Long? reads as 0
        // boxId and id are copied from what was stored, so only name and order are really compared
        // here.
        assertEquals(DisciplineObjective(boxId = storedDiscipline.objectives.single().boxId, id = discipline.objectives[0].id, name = "O", order = 4), storedDiscipline.objectives.single())
        assertEquals(Simulator(storedDiscipline.simulators.single().boxId, "S1", "Sim"), storedDiscipline.simulators.single())
        assertEquals("", storedDiscipline.mandatoryInternship.single().rejectionReason) // null reads as "" (NullToEmptyStringConverter)
        // 55 matches the value of the ASSIGNMENT_PROJECT config added above; the discipline was
        // built with no such field.
        assertEquals(55L, storedDiscipline.projectAssignmentDate)

        val storedAssignment = storedDiscipline.assignments.single()
        assertEquals(assignment, storedAssignment)
        // isAttendance is false for this assignment, and the config's enum type survives storage.
        assertTrue(storedAssignment.isAttendance.not() && storedAssignment.assignmentConfig.target.type == AssignmentType.DISCIPLINE_PROJECT)
        // numberOfAttempts was null and reads back as 0.
        assertEquals(config.copy(numberOfAttempts = 0), storedAssignment.assignmentConfig.target)
        val gd = storedAssignment.assignmentConfig.target.gradeDiscipline.target
        // Reached through two to-one relations: assignment to config, then config to grade
        // discipline.
        assertEquals(gradeDiscipline, gd)
        assertEquals("ga", gd.assignments.single().id)
        assertEquals(gradingMethod, gd.gradingMethod.target)
        assertEquals("gmc", gd.gradingMethod.target.assignmentConfigs.single().id)
        // A null referenceId reads back as the empty string.
        assertEquals(assignment.attempts.single().copy(referenceId = ""), storedAssignment.attempts.single())
        assertEquals(assignment.disciplineProjectAssignmentFiles.single(), storedAssignment.disciplineProjectAssignmentFiles.single())

        val storedExam = storedDiscipline.exams.single()
        // A null userLng reads back as 0.0, while userLat keeps its negative value.
        assertEquals(exam.copy(userLng = 0.0), storedExam)
        assertEquals(sheet, storedExam.answerSheet.target)
        assertEquals(sheet.answerSheetAnswers.single(), storedExam.answerSheet.target.answerSheetAnswers.single())
        // Back-references are compared by target id, the boxId the referenced object got when
        // stored.
        assertEquals(sheet.boxId, storedExam.answerSheet.target.answerSheetAnswers.single().answerSheet.targetId)
        val storedQuestion = storedExam.questions.single()
        assertEquals(question, storedQuestion); assertEquals(storedExam.boxId, storedQuestion.examOriginal.targetId)
        assertEquals(question.answers.single(), storedQuestion.answers.single()); assertEquals(storedQuestion.boxId, storedQuestion.answers.single().examQuestion.targetId)

        val lu = storedDiscipline.learningUnits.single()
        // Elements are compared with equals, so the types matter: order must be an Int 3 and value
        // a Float 4f.
        assertEquals(listOf(3, 4f, true, true, "d1"), listOf(lu.order, lu.value, lu.feedbackShown, lu.hasLearningUnitExams, lu.disciplineId))
        assertTrue(lu.projects.single().isCompleted)
        assertEquals(listOf("ua", "ue"), listOf(lu.learningUnitAssignments.single().id, lu.exams.single().id))
        val storedSection = lu.lessonSections.single()
        assertEquals(listOf(true, 1.5f, 2, 100), listOf(storedSection.downloaded, storedSection.value, storedSection.order, storedSection.percentageCompletion))
        val lo = storedSection.learningObjects.single()
        // duration comes back as 30L, and value stays null, so not every nullable field is
        // defaulted.
        assertEquals(listOf(30L, true, 0.5f, null), listOf(lo.duration, lo.completed, lo.percentComplete, lo.value))
        assertEquals("b", lo.exercises.single().answer)
        assertEquals(listOf(1, 1), listOf(lo.videos.size, lo.images.size))
        val ca = lo.learningObjectContent.target
        assertEquals(contentAsset, ca)
        assertEquals(listOf("hello", "<table/>", "x^2"), listOf(ca.textAssets.single().text, ca.tableAssets.single().content, ca.formulaAssets.single().content))
        // No type was passed to ContentFormulaAsset, yet it reads FORMULA.
        assertEquals(ContentAssetType.FORMULA, ca.formulaAssets.single().type)
        val image = ca.imageAssets.single()
        // localImagePath reads back as the empty string.
        assertEquals(listOf("img", "loc", ContentAssetType.IMAGE, "http://i", 10L, true, ""), listOf(image.id, image.parentId, image.type, image.baseUrl, image.imageSize, image.downloaded, image.localImagePath))
        val video = ca.videoAssets.single()
        assertEquals(listOf("vid", "1:00", 5L, 20L, "m", "le"), listOf(video.id, video.duration, video.currentVideoPosition, video.videoSize, video.mediaStreamId, video.localEncryptedPath))

        // Standalone entities are put on their own, each carrying a new assignment through a
        // to-one or to-many.
        val last = CourseLastDoneAssignment(id = "l", grade = 9, maxGrade = 10, type = AssignmentType.LEARNING_UNIT_EXAM)
        last.assignment.target = Assignment(id = "la")
        val storedLastDone = get<CourseLastDoneAssignment>(put(last))
        assertEquals(last, storedLastDone); assertEquals("la", storedLastDone.assignment.target.id)
        val glu = GradeLearningUnit(learningUnitId = "u1", grade = null, maxGrade = 10f).apply { assignments.add(Assignment(id = "gla")) }
        val storedGradeUnit = get<GradeLearningUnit>(put(glu))
        assertEquals(glu, storedGradeUnit); assertEquals("gla", storedGradeUnit.assignments.single().id)

        val model = NotificationModel(notificationModelId = "nm", bell = true)
        val notification = Notification(id = "n", bell = true, title = "Hi", date = null, read = true).apply { notificationModel.target = model }
        model.notifications.add(notification)
        // Putting the notification also stores its model through the to-one, and the model's list
        // holds the notification.
        val storedNotification = get<Notification>(put(notification))
        assertEquals(notification, storedNotification)
        assertEquals(model, storedNotification.notificationModel.target)
        // Following the to-one to the model and back through its list returns an equal
        // notification, so both directions agree.
        assertEquals(notification, storedNotification.notificationModel.target.notifications.single())

        val annotation = Annotation(content = "note", createdDate = 11L, deletedOnLocal = true)
        // An entity with no relations round-trips unchanged.
        assertEquals(annotation, get<Annotation>(put(annotation)))
        val tracking = LearningObjectTracking(learningObjectId = "lo", synchronizedToServer = true, synchronizedTime = null)
        val trackingId = put(tracking)
        // A null synchronizedTime reads back as 0L.
        assertEquals(tracking.copy(synchronizedTime = 0L), get<LearningObjectTracking>(trackingId))
        val category = NotificationCategory(id = "nc", categoryIconURL = "http://c")
        assertEquals(category, get<NotificationCategory>(put(category)))

        store.close() // the same model opens the stored data again
        store = MyObjectBox.builder().directory(dir).build()
        // The course was put with boxId 70, so the reopened store finds it by that id with its
        // discipline still linked.
        assertEquals("Math", get<Course>(70).disciplines.single().name)
    }
}
