/*
 * Writes Course entities into the ObjectBox store by spreading one entity's properties over six
 * native collect calls inside a single put. The first call carries PUT_FLAG_FIRST and key 0, the
 * middle calls pass flags 0, and the last call carries the entity's box id with PUT_FLAG_COMPLETE,
 * so the calls must stay in this order. Each nullable property is written only when it is
 * non-null, through a converter field that the cursor holds. Once the store returns the key, put
 * stores it on the entity, attaches the box store and applies pending changes of four to-many
 * relations.
 */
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
     * Property ids in the store model. Each value goes under the number chosen in put: getId() is
     * stored under 2 (ID) and getName() under 4 (NAME). Changing a number moves data to another
     * property.
     */
    public static final int ID                   = 2;
    public static final int VERSION              = 3;
    public static final int NAME                 = 4;
    public static final int PERCENTAGE_COMPLETION = 5;
    public static final int START_DATE           = 6;
    public static final int END_DATE             = 7;
    /**
     * The ids are not in ascending order; put picks each property by its number, not by its place
     * in this list, so reordering these lines changes nothing that is stored.
     */
    public static final int DELIVERED_DOCUMENTS  = 16;
    public static final int COMPLETED_INAUGURAL  = 14;
    public static final int COURSE_ENROLLMENT_ID = 13;
    public static final int AFFILIATE_ID         = 28;
    public static final int STUDENT_ID           = 8;
    public static final int ESTIMATED_END_DATE   = 11;
    public static final int COURSE_STATUS        = 9;
    public static final int CURRICULUM_MATRIX_URL = 10;
    public static final int COURSE_DEGREE        = 15;
    public static final int COURSE_TYPE          = 26;
    public static final int COURSE_TYPE_CODE     = 27;
    public static final int LAST_UPDATED_TIME    = 12;
    public static final int IMAGE_URL            = 17;
    public static final int IS_FREE_TRIAL        = 18;
    public static final int COMPLEMENTARY_WORKLOAD = 19;
    public static final int COURSE_VERSION_ID    = 20;
    public static final int DISCIPLINES_COMPLETED = 21;
    public static final int DISCIPLINES_TOTAL    = 22;
    public static final int FREE_TRIAL_SITUATION = 23;
    public static final int FREE_TRIAL_END_DATE  = 25;

    /**
     * One converter per nullable property, created with the cursor and reused for every put. put
     * calls each converter only after its own null check, so a converter only ever receives a
     * non-null value.
     */
    public final NullToEmptyStringConverter courseEnrollmentIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter affiliateIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter studentIdConverter = new NullToEmptyStringConverter();
    public final NullToLongConverter estimatedEndDateConverter = new NullToLongConverter();
    public final CourseStatusConverter statusConverter = new CourseStatusConverter();
    public final NullToEmptyStringConverter curriculumMatrixUrlConverter = new NullToEmptyStringConverter();
    public final CourseDegreeConverter degreeConverter = new CourseDegreeConverter();
    public final NullToEmptyStringConverter courseTypeConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter courseTypeCodeConverter = new NullToEmptyStringConverter();
    public final NullToLongConverter lastUpdatedTimeConverter = new NullToLongConverter();
    public final NullToEmptyStringConverter imageUrlConverter = new NullToEmptyStringConverter();
    public final NullToIntConverter complementaryWorkloadConverter = new NullToIntConverter();
    public final NullToEmptyStringConverter courseVersionIdConverter = new NullToEmptyStringConverter();
    public final NullToIntConverter disciplinesCompletedConverter = new NullToIntConverter();
    public final  NullToIntConverter disciplinesTotalConverter = new NullToIntConverter();
    public final  FreeTrialSituationConverter freeTrialSituationConverter = new FreeTrialSituationConverter();
    public final  NullToLongConverter freeTrialEndDateConverter = new NullToLongConverter();

    /**
     * Binds the cursor to its transaction and native cursor handle, with Course_.__INSTANCE as the
     * entity info; CourseCursorFactory creates the instances.
     */
    public CourseCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, Course_.__INSTANCE, boxStore);
    }

    /**
     * Returns the store key that put writes back with setBoxId, not the string returned by
     * getId().
     */
    @Override
    public final long getId(final Course entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final Course e)
    {
        // Each value is paired with an offset that holds its property id when the value is
        // non-null and 0 otherwise; a 0 offset makes the collect call skip that slot. For example,
        // a null name gives nameOffset 0, so nothing is written under 4.
        String id = e.getId();
        int idOffset = id != null ? ID : 0;
        String name = e.getName();
        int nameOffset = name != null ? NAME : 0;
        String courseEnrollmentId = e.getCourseEnrollmentId();
        int courseEnrollmentIdOffset = courseEnrollmentId != null ? COURSE_ENROLLMENT_ID : 0;
        String affiliateId = e.getAffiliateId();
        int affiliateIdOffset = affiliateId != null ? AFFILIATE_ID : 0;
        // Opens the multi-part put with PUT_FLAG_FIRST and key 0; only the last call carries the
        // real key. The id and name strings go in as they are, while the enrollment and affiliate
        // ids pass through their converters.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                idOffset, id,
                nameOffset, name,
                courseEnrollmentIdOffset, courseEnrollmentIdOffset != 0 ? courseEnrollmentIdConverter.convertToDatabaseValue(courseEnrollmentId) : null,
                affiliateIdOffset, affiliateIdOffset != 0 ? affiliateIdConverter.convertToDatabaseValue(affiliateId) : null);
        String studentId = e.getStudentId();
        int studentIdOffset = studentId != null ? STUDENT_ID : 0;
        CourseStatus courseStatus = e.getCourseStatus();
        int courseStatusOffset  = courseStatus != null ? COURSE_STATUS: 0;
        String curriculumMatrixUrl = e.getCurriculumMatrixUrl();
        int curriculumMatrixUrlOffset        = curriculumMatrixUrl != null ? CURRICULUM_MATRIX_URL : 0;
        CourseDegree courseDegree = e.getCourseDegree();
        int courseDegreeOffset       = courseDegree != null ? COURSE_DEGREE : 0;
        // Middle calls pass flags 0 and key 0 and add four more string slots to the same pending
        // put. If getCourseStatus() returns null, courseStatusOffset is 0, statusConverter is not
        // called and null fills a slot that is ignored.
        collect400000(cursor, 0, 0,
                studentIdOffset, studentIdOffset != 0 ? studentIdConverter.convertToDatabaseValue(studentId) : null,
                courseStatusOffset, courseStatusOffset != 0 ? statusConverter.convertToDatabaseValue(courseStatus) : null,
                curriculumMatrixUrlOffset, curriculumMatrixUrlOffset != 0 ? curriculumMatrixUrlConverter.convertToDatabaseValue(curriculumMatrixUrl) : null,
                courseDegreeOffset, courseDegreeOffset != 0 ? degreeConverter.convertToDatabaseValue(courseDegree) : null);
        String courseType = e.getCourseType();
        int courseTypeOffset = courseType != null ? COURSE_TYPE : 0;
        String courseTypeCode = e.getCourseTypeCode();
        int courseTypeCodeOffset = courseTypeCode != null ? COURSE_TYPE_CODE : 0;
        String imageUrl = e.getImageUrl();
        int imageUrlOffset = imageUrl != null ? IMAGE_URL : 0;
        String courseVersionId = e.getCourseVersionId();
        int courseVersionIdOffset = courseVersionId != null ? COURSE_VERSION_ID : 0;
        // Third batch of four string slots, built the same way, with every value going through its
        // converter.
        collect400000(cursor, 0, 0,
                courseTypeOffset, courseTypeOffset != 0 ? courseTypeConverter.convertToDatabaseValue(courseType) : null,
                courseTypeCodeOffset, courseTypeCodeOffset != 0 ? courseTypeCodeConverter.convertToDatabaseValue(courseTypeCode) : null,
                imageUrlOffset, imageUrlOffset != 0 ? imageUrlConverter.convertToDatabaseValue(imageUrl) : null,
                courseVersionIdOffset, courseVersionIdOffset != 0 ? courseVersionIdConverter.convertToDatabaseValue(courseVersionId) : null);
        // Boxed numbers get the same offset rule, but a skipped numeric slot takes 0 as its
        // placeholder instead of null.
        FreeTrialSituation freeTrialSituation = e.getFreeTrialSituation();
        int freeTrialSituationOffset = freeTrialSituation != null ? FREE_TRIAL_SITUATION : 0;
        Long estimatedEndDate =  e.getEstimatedEndDateInEpochDay();
        int estimatedEndDateOffset = estimatedEndDate != null ? ESTIMATED_END_DATE : 0;
        Integer complementaryWorkload = e.getComplementaryWorkLoad();
        int complementaryWorkloadOffset = complementaryWorkload != null ? COMPLEMENTARY_WORKLOAD : 0;
        // collect313311 takes, in order, three string slots, one byte-array slot, three long
        // slots, three int slots, one float and one double. Here the free-trial situation fills
        // the first string slot, and the start, end and estimated end dates fill the long slots.
        // Version, percentage and complementary workload fill the int slots, and the byte-array,
        // float and double slots stay empty.
        collect313311(cursor, 0, 0,
                freeTrialSituationOffset, freeTrialSituationOffset != 0 ? freeTrialSituationConverter.convertToDatabaseValue(freeTrialSituation) : null,
                0, null,
                0, null,
                0, null,

                START_DATE, e.getStartDateInEpochDay(),
                END_DATE, e.getEndDateInEpochDay(),
                estimatedEndDateOffset, estimatedEndDate != null ? estimatedEndDateConverter.convertToDatabaseValue(estimatedEndDate) : 0,
                VERSION, e.getVersion(),

                PERCENTAGE_COMPLETION, e.getPercentageCompletion(),
                complementaryWorkloadOffset, complementaryWorkload != null ? complementaryWorkloadConverter.convertToDatabaseValue(complementaryWorkload) : 0,
                0, 0.0F,
                0, 0.0);
        // The next call fills four long slots: last update time, free-trial end date and the two
        // discipline counts, each converted only when it is non-null.
        Long lastUpdatedTime = e.getLastUpdatedTime();
        int lastUpdatedTimeOffset = lastUpdatedTime != null ? LAST_UPDATED_TIME : 0;
        Long freeTrialEndDate = e.getFreeTrialEndDateInEpochSecond();
        int freeTrialEndDateOffset = freeTrialEndDate != null ? FREE_TRIAL_END_DATE : 0;
        Integer disciplinesCompleted = e.getDisciplinesCompleted();
        int disciplinesCompletedOffset = disciplinesCompleted != null ? DISCIPLINES_COMPLETED : 0;
        Integer disciplinesTotal = e.getDisciplinesTotal();
        int disciplinesTotalOffset = disciplinesTotal != null ? DISCIPLINES_TOTAL : 0;
        collect004000(cursor, 0, 0,
                lastUpdatedTimeOffset, lastUpdatedTimeOffset != 0 ? lastUpdatedTimeConverter.convertToDatabaseValue(lastUpdatedTime) : 0,
                freeTrialEndDateOffset, freeTrialEndDateOffset != 0 ? freeTrialEndDateConverter.convertToDatabaseValue(freeTrialEndDate) : 0,
                disciplinesCompletedOffset, disciplinesCompletedOffset != 0 ? disciplinesCompletedConverter.convertToDatabaseValue(disciplinesCompleted) : 0,
                disciplinesTotalOffset, disciplinesTotalOffset != 0 ? disciplinesTotalConverter.convertToDatabaseValue(disciplinesTotal) : 0);
        // Passes the entity's current box id with PUT_FLAG_COMPLETE, which commits every slot
        // gathered since PUT_FLAG_FIRST; a box id of 0 makes the store assign a new key. The three
        // booleans are stored as 1 or 0 in long slots, and the fourth slot is unused.
        long boxId = collect004000(cursor, e.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                DELIVERED_DOCUMENTS, e.isDeliveredDocuments() ? 1 : 0,
                COMPLETED_INAUGURAL, e.isCompletedInaugural() ? 1 : 0,
                IS_FREE_TRIAL, e.isFreeTrial() ? 1 : 0, 0, 0);
        // The returned key is written back so a later put of the same object updates this row.
        // __boxStore is set so the entity's relations can resolve through this store.
        e.setBoxId(boxId);
        e.__boxStore = this.boxStoreForEntities;
        // The four to-many lists are applied only after the key exists, because their relation
        // entries refer to this course's id.
        checkApplyToManyToDb(e.getDisciplines(), Discipline.class);
        checkApplyToManyToDb(e.getTracks(), Track.class);
        checkApplyToManyToDb(e.getCourseEnrollmentRoles(), CourseEnrollmentRole.class);
        checkApplyToManyToDb(e.getCourseDisciplines(), CourseDiscipline.class);
        return boxId;
    }

    /**
     * The store uses this factory to create a CourseCursor for a given transaction and native
     * cursor handle.
     */
    public static final class CourseCursorFactory implements CursorFactory<Course> {
        @Override
        public final Cursor<Course> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
