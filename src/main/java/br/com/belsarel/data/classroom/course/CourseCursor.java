package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.classroom.course.CourseDegree.Companion.CourseDegreeConverter;
import br.com.belsarel.data.classroom.course.CourseStatus.Companion.CourseStatusConverter;
import br.com.belsarel.data.classroom.course.FreeTrialSituation.Companion.FreeTrialSituationConverter;
import br.com.belsarel.data.classroom.course.discipline.Discipline;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToIntConverter;
import br.com.belsarel.data.converters.NullToLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor de acesso aos dados das instâncias de {@link Course}
 */
public final class CourseCursor extends Cursor<Course>
{
    public static final Course_.CourseIdGetter ID_GETTER = Course_.__ID_GETTER;

    /**
     * Property ids in the store model. Each value goes under the number chosen in put, whatever
     * the constant's name: getId() is stored under 2 (TITLE) and getName() under 4 (DESCRIPTION).
     * Changing a number moves data to another property.
     */
    public static final int TITLE                = 2;
    public static final int WORKLOAD             = 3;
    public static final int DESCRIPTION          = 4;
    public static final int HOURS                = 5;
    public static final int START_DATE           = 6;
    public static final int END_DATE             = 7;
    public static final int ID                   = 16;
    public static final int ACTIVE               = 14;
    public static final int SUBTITLE             = 13;
    public static final int NOTES                = 28;
    public static final int OBJECTIVE            = 8;
    public static final int OWNER_ID             = 11;
    public static final int STATUS               = 9;
    public static final int CATALOG_NAME         = 10;
    public static final int DEGREE               = 15;
    public static final int LANGUAGE             = 26;
    public static final int LEVEL                = 27;
    public static final int CREATED_AT           = 12;
    public static final int SCHOOL               = 17;
    public static final int PUBLISHED            = 18;
    public static final int CAPACITY             = 19;
    public static final int INSTRUCTOR           = 20;
    public static final int MIN_SCORE            = 21;
    public static final int MAX_SCORE            = 22;
    public static final int FREE_TRIAL           = 23;
    public static final int UPDATED_AT           = 25;

    /**
     * One converter per converted property, held by this cursor. put calls a converter only for a
     * non-null value, so none of them receives null here.
     */
    public final NullToEmptyStringConverter subtitleConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter notesConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter objectiveConverter = new NullToEmptyStringConverter();
    public final NullToLongConverter ownerIdConverter = new NullToLongConverter();
    public final CourseStatusConverter statusConverter = new CourseStatusConverter();
    public final NullToEmptyStringConverter catalogNameConverter = new NullToEmptyStringConverter();
    public final CourseDegreeConverter degreeConverter = new CourseDegreeConverter();
    public final NullToEmptyStringConverter languageConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter levelConverter = new NullToEmptyStringConverter();
    public final NullToLongConverter createdAtConverter = new NullToLongConverter();
    public final NullToEmptyStringConverter schoolConverter = new NullToEmptyStringConverter();
    public final NullToIntConverter capacityConverter = new NullToIntConverter();
    public final NullToEmptyStringConverter instructorConverter = new NullToEmptyStringConverter();
    public final NullToIntConverter minScoreConverter = new NullToIntConverter();
    public final  NullToIntConverter maxScoreConverter = new NullToIntConverter();
    public final  FreeTrialSituationConverter freeTrialConverter = new FreeTrialSituationConverter();
    public final  NullToLongConverter freeTrialEndDateConverter = new NullToLongConverter();

    /**
     * tx and cursor are the handles passed in by CourseCursorFactory. The entity info tells the
     * base class which model this cursor writes.
     */
    public CourseCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, Course_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final Course entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final Course e)
    {
        String id = e.getId();
        int idOffset = id != null ? TITLE : 0;
        String name = e.getName();
        int nameOffset = name != null ? DESCRIPTION : 0;
        String courseEnrollmentId = e.getCourseEnrollmentId();
        int courseEnrollmentIdOffset = courseEnrollmentId != null ? SUBTITLE : 0;
        String courseEnrollmentId2 = e.getAffiliateId();
        int courseEnrollmentId2Offset = courseEnrollmentId2 != null ? NOTES : 0;
        // Four string slots: id, name and the two enrollment strings. The last two go through
        // their converters.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                idOffset, id,
                nameOffset, name,
                courseEnrollmentIdOffset, courseEnrollmentIdOffset != 0 ? subtitleConverter.convertToDatabaseValue(courseEnrollmentId) : null,
                courseEnrollmentId2Offset, courseEnrollmentId2Offset != 0 ? notesConverter.convertToDatabaseValue(courseEnrollmentId2) : null);
        String student = e.getStudentId();
        int studentOffset = student != null ? OBJECTIVE : 0;
        CourseStatus courseStatus = e.getCourseStatus();
        int courseStatusOffset  = courseStatus != null ? STATUS: 0;
        String syllabus = e.getCurriculumMatrixUrl();
        int syllabusOffset        = syllabus != null ? CATALOG_NAME : 0;
        CourseDegree courseDegree = e.getCourseDegree();
        int courseDegreeOffset       = courseDegree != null ? DEGREE : 0;
        // This call continues the same record. Moving calls so that FIRST is no longer first, or
        // COMPLETE no longer last, breaks the put.
        collect400000(cursor, 0, 0,
                studentOffset, studentOffset != 0 ? objectiveConverter.convertToDatabaseValue(student) : null,
                courseStatusOffset, courseStatusOffset != 0 ? statusConverter.convertToDatabaseValue(courseStatus) : null,
                syllabusOffset, syllabusOffset != 0 ? catalogNameConverter.convertToDatabaseValue(syllabus) : null,
                courseDegreeOffset, courseDegreeOffset != 0 ? degreeConverter.convertToDatabaseValue(courseDegree) : null);
        String courseType = e.getCourseType();
        int courseTypeOffset = courseType != null ? LANGUAGE : 0;
        String courseModule = e.getCourseTypeCode();
        int courseModuleOffset = courseModule != null ? LEVEL : 0;
        String imageUrl = e.getImageUrl();
        int imageUrlOffset = imageUrl != null ? SCHOOL : 0;
        String courseVersion = e.getCourseVersionId();
        int courseVersionOffset = courseVersion != null ? INSTRUCTOR : 0;
        collect400000(cursor, 0, 0,
                courseTypeOffset, courseTypeOffset != 0 ? languageConverter.convertToDatabaseValue(courseType) : null,
                courseModuleOffset, courseModuleOffset != 0 ? levelConverter.convertToDatabaseValue(courseModule) : null,
                imageUrlOffset, imageUrlOffset != 0 ? schoolConverter.convertToDatabaseValue(imageUrl) : null,
                courseVersionOffset, courseVersionOffset != 0 ? instructorConverter.convertToDatabaseValue(courseVersion) : null);
        FreeTrialSituation freeTrialSituation = e.getFreeTrialSituation();
        int freeTrialSituationOffset = freeTrialSituation != null ? FREE_TRIAL : 0;
        Long estimatedCompletionDate =  e.getEstimatedEndDateInEpochDay();
        int estimatedCompletionDateOffset = estimatedCompletionDate != null ? OWNER_ID : 0;
        Integer complementaryWorkload = e.getComplementaryWorkLoad();
        int complementaryWorkloadOffset = complementaryWorkload != null ? CAPACITY : 0;
        // Slot layout is three objects, one unused, three longs, three ints, a float and a double.
        // Unused slots pass id 0. Start date, end date, version and percentage are always written,
        // even when zero.
        collect313311(cursor, 0, 0,
                freeTrialSituationOffset, freeTrialSituationOffset != 0 ? freeTrialConverter.convertToDatabaseValue(freeTrialSituation) : null,
                0, null,
                0, null,
                0, null,

                START_DATE, e.getStartDateInEpochDay(),
                END_DATE, e.getEndDateInEpochDay(),
                estimatedCompletionDateOffset, estimatedCompletionDate != null ? ownerIdConverter.convertToDatabaseValue(estimatedCompletionDate) : 0,
                WORKLOAD, e.getVersion(),

                HOURS, e.getPercentageCompletion(),
                complementaryWorkloadOffset, complementaryWorkload != null ? capacityConverter.convertToDatabaseValue(complementaryWorkload) : 0,
                0, 0.0F,
                0, 0.0);
        Long lastUpdateTime = e.getLastUpdatedTime();
        int updatedTimeOffset = lastUpdateTime != null ? CREATED_AT : 0;
        Long freeTrialEndDate = e.getFreeTrialEndDateInEpochSecond();
        int freeTrialEndDateOffset = freeTrialEndDate != null ? UPDATED_AT : 0;
        Integer disciplinesCompleted = e.getDisciplinesCompleted();
        int disciplinesCompletedOffset = disciplinesCompleted != null ? MIN_SCORE : 0;
        Integer disciplinesTotal = e.getDisciplinesTotal();
        int disciplinesTotalOffset = disciplinesTotal != null ? MAX_SCORE : 0;
        // Four long slots. The two Integer counters are widened into them. A null time or counter
        // is skipped, not stored as 0.
        collect004000(cursor, 0, 0,
                updatedTimeOffset, updatedTimeOffset != 0 ? createdAtConverter.convertToDatabaseValue(lastUpdateTime) : 0,
                freeTrialEndDateOffset, freeTrialEndDateOffset != 0 ? freeTrialEndDateConverter.convertToDatabaseValue(freeTrialEndDate) : 0,
                disciplinesCompletedOffset, disciplinesCompletedOffset != 0 ? minScoreConverter.convertToDatabaseValue(disciplinesCompleted) : 0,
                disciplinesTotalOffset, disciplinesTotalOffset != 0 ? maxScoreConverter.convertToDatabaseValue(disciplinesTotal) : 0);
        // Final call. It carries the box id (0 for a new entity) and returns the id the store
        // assigned. Booleans are written as 1 or 0.
        long id2 = collect004000(cursor, e.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                ID, e.isDeliveredDocuments() ? 1 : 0,
                ACTIVE, e.isCompletedInaugural() ? 1 : 0,
                PUBLISHED, e.isFreeTrial() ? 1 : 0, 0, 0);
        // The id must be set before the to-many lists below are applied, because they link to this
        // row by it.
        e.setBoxId(id2);
        // Lets the entity's relations reach the store after the put.
        e.__boxStore = this.boxStoreForEntities;
        // Applies pending changes of each to-many list within this same transaction.
        checkApplyToManyToDb(e.getDisciplines(), Discipline.class);
        checkApplyToManyToDb(e.getTracks(), Track.class);
        checkApplyToManyToDb(e.getCourseEnrollmentRoles(), CourseEnrollmentRole.class);
        checkApplyToManyToDb(e.getCourseDisciplines(), CourseDiscipline.class);
        return id2;
    }

    /**
     * Builds one CourseCursor per transaction handle.
     */
    public static final class CourseCursorFactory implements CursorFactory<Course> {
        @Override
        public final Cursor<Course> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
