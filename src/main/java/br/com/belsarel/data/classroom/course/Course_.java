/*
 * Declares the ObjectBox metadata for Course, entity id 6: twenty-seven properties, a backlink
 * over CourseDiscipline's to-one, and three standalone to-many relations to Discipline, Track and
 * CourseEnrollmentRole. Boxed Long and Integer fields and several String fields pass through the
 * NullTo* converters. Three enums are stored as Strings through converters nested in their
 * companions. Static initialization loads the metadata classes of every relation target, and this
 * class and CourseDiscipline_ reference each other; this works because each one assigns __INSTANCE
 * and the needed Property before touching the other.
 */
package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.classroom.course.CourseDegree.Companion.CourseDegreeConverter;
import br.com.belsarel.data.classroom.course.CourseStatus.Companion.CourseStatusConverter;
import br.com.belsarel.data.classroom.course.FreeTrialSituation.Companion.FreeTrialSituationConverter;
import br.com.belsarel.data.classroom.course.discipline.Discipline;
import br.com.belsarel.data.classroom.course.discipline.Discipline_;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToIntConverter;
import br.com.belsarel.data.converters.NullToLongConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link Course} (ids of the store model), in the generated form. */
public final class Course_ implements EntityInfo<Course> {

    public static final String __ENTITY_NAME = "Course";
    public static final int __ENTITY_ID = 6;
    public static final Class<Course> __ENTITY_CLASS = Course.class;
    public static final CursorFactory<Course> __CURSOR_FACTORY = new CourseCursor.CourseCursorFactory();
    public static final CourseIdGetter __ID_GETTER = new CourseIdGetter();
    /**
     * Assigned before any Property or RelationInfo below. If CourseDiscipline_ starts initializing
     * while this class is still mid-initialization, it reads this field, so the field must already
     * be set at that point.
     */
    public static final Course_ __INSTANCE = new Course_();

    /**
     * Property arguments, in order: owner, ordinal (position in __ALL_PROPERTIES), model id, store
     * type, name, then the id flag and store name. The longer form adds a converter class and the
     * entity-side type.
     */
    public static final Property<Course> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Course> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<Course> version = new Property<>(__INSTANCE, 2, 3, int.class, "version");
    public static final Property<Course> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    public static final Property<Course> percentageCompletion = new Property<>(__INSTANCE, 4, 5, int.class, "percentageCompletion");
    public static final Property<Course> startDateInEpochDay = new Property<>(__INSTANCE, 5, 6, long.class, "startDateInEpochDay");
    public static final Property<Course> endDateInEpochDay = new Property<>(__INSTANCE, 6, 7, long.class, "endDateInEpochDay");
    public static final Property<Course> deliveredDocuments = new Property<>(__INSTANCE, 7, 16, boolean.class, "deliveredDocuments");
    public static final Property<Course> completedInaugural = new Property<>(__INSTANCE, 8, 14, boolean.class, "completedInaugural");
    /**
     * The store type and entity type are both String; the converter is the only difference from a
     * plain String column such as name.
     */
    public static final Property<Course> courseEnrollmentId = new Property<>(__INSTANCE, 9, 13, String.class, "courseEnrollmentId", false, "courseEnrollmentId", NullToEmptyStringConverter.class, String.class);
    /**
     * Ordinal 10 but model id 28, the highest model id among these properties.
     */
    public static final Property<Course> affiliateId = new Property<>(__INSTANCE, 10, 28, String.class, "affiliateId", false, "affiliateId", NullToEmptyStringConverter.class, String.class);
    public static final Property<Course> studentId = new Property<>(__INSTANCE, 11, 8, String.class, "studentId", false, "studentId", NullToEmptyStringConverter.class, String.class);
    /**
     * Boxed Long on both sides, unlike the primitive long of endDateInEpochDay, so the field can
     * hold null before NullToLongConverter handles it.
     */
    public static final Property<Course> estimatedEndDateInEpochDay = new Property<>(__INSTANCE, 12, 11, Long.class, "estimatedEndDateInEpochDay", false, "estimatedEndDateInEpochDay", NullToLongConverter.class, Long.class);
    /**
     * Stored as a String column and exposed as CourseStatus; CourseStatusConverter, built from
     * that enum's seven entries, converts in both directions.
     */
    public static final Property<Course> courseStatus = new Property<>(__INSTANCE, 13, 9, String.class, "courseStatus", false, "courseStatus", CourseStatusConverter.class, CourseStatus.class);
    public static final Property<Course> curriculumMatrixUrl = new Property<>(__INSTANCE, 14, 10, String.class, "curriculumMatrixUrl", false, "curriculumMatrixUrl", NullToEmptyStringConverter.class, String.class);
    public static final Property<Course> courseDegree = new Property<>(__INSTANCE, 15, 15, String.class, "courseDegree", false, "courseDegree", CourseDegreeConverter.class, CourseDegree.class);
    public static final Property<Course> courseType = new Property<>(__INSTANCE, 16, 26, String.class, "courseType", false, "courseType", NullToEmptyStringConverter.class, String.class);
    public static final Property<Course> courseTypeCode = new Property<>(__INSTANCE, 17, 27, String.class, "courseTypeCode", false, "courseTypeCode", NullToEmptyStringConverter.class, String.class);
    /**
     * A boxed Long behind NullToLongConverter, unlike CourseDiscipline_.lastUpdatedTime, which is
     * a primitive long with no converter.
     */
    public static final Property<Course> lastUpdatedTime = new Property<>(__INSTANCE, 18, 12, Long.class, "lastUpdatedTime", false, "lastUpdatedTime", NullToLongConverter.class, Long.class);
    public static final Property<Course> imageUrl = new Property<>(__INSTANCE, 19, 17, String.class, "imageUrl", false, "imageUrl", NullToEmptyStringConverter.class, String.class);
    public static final Property<Course> isFreeTrial = new Property<>(__INSTANCE, 20, 18, boolean.class, "isFreeTrial");
    /**
     * complementaryWorkLoad, disciplinesCompleted and disciplinesTotal all use this
     * Integer-with-NullToIntConverter form.
     */
    public static final Property<Course> complementaryWorkLoad = new Property<>(__INSTANCE, 21, 19, Integer.class, "complementaryWorkLoad", false, "complementaryWorkLoad", NullToIntConverter.class, Integer.class);
    public static final Property<Course> courseVersionId = new Property<>(__INSTANCE, 22, 20, String.class, "courseVersionId", false, "courseVersionId", NullToEmptyStringConverter.class, String.class);
    public static final Property<Course> disciplinesCompleted = new Property<>(__INSTANCE, 23, 21, Integer.class, "disciplinesCompleted", false, "disciplinesCompleted", NullToIntConverter.class, Integer.class);
    public static final Property<Course> disciplinesTotal = new Property<>(__INSTANCE, 24, 22, Integer.class, "disciplinesTotal", false, "disciplinesTotal", NullToIntConverter.class, Integer.class);
    /**
     * Stored as a String through FreeTrialSituationConverter, which is built from
     * FreeTrialSituation's entries.
     */
    public static final Property<Course> freeTrialSituation = new Property<>(__INSTANCE, 25, 23, String.class, "freeTrialSituation", false, "freeTrialSituation", FreeTrialSituationConverter.class, FreeTrialSituation.class);
    public static final Property<Course> freeTrialEndDateInEpochSecond = new Property<>(__INSTANCE, 26, 25, Long.class, "freeTrialEndDateInEpochSecond", false, "freeTrialEndDateInEpochSecond", NullToLongConverter.class, Long.class);

    /**
     * Array order must follow ordinals 0 to 26; for example, courseStatus at ordinal 13 is the
     * fourteenth entry.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Course>[] __ALL_PROPERTIES = new Property[]{boxId, id, version, name, percentageCompletion, startDateInEpochDay, endDateInEpochDay, deliveredDocuments, completedInaugural, courseEnrollmentId, affiliateId, studentId, estimatedEndDateInEpochDay, courseStatus, curriculumMatrixUrl, courseDegree, courseType, courseTypeCode, lastUpdatedTime, imageUrl, isFreeTrial, complementaryWorkLoad, courseVersionId, disciplinesCompleted, disciplinesTotal, freeTrialSituation, freeTrialEndDateInEpochSecond};
    public static final Property<Course> __ID_PROPERTY = boxId;

    /**
     * Standalone to-many to Discipline with relation id 3; ids 1 and 2 belong to UserAuthority_'s
     * relations and ids 4 and 5 follow below, so each relation id in these files appears once. The
     * backlink declared next stores nothing itself; it is resolved by matching
     * CourseDiscipline_.studentCourseId against this entity's boxId.
     */
    public static final RelationInfo<Course, Discipline> disciplines = new RelationInfo<>(__INSTANCE, Discipline_.__INSTANCE, Course::getDisciplines, 3);
    /** Backlink of CourseDiscipline.studentCourse. */
    public static final RelationInfo<Course, CourseDiscipline> courseDisciplines = new RelationInfo<>(__INSTANCE, CourseDiscipline_.__INSTANCE, Course::getCourseDisciplines, CourseDiscipline_.studentCourseId, CourseDiscipline::getStudentCourse);
    /**
     * Standalone to-many to Track with relation id 4; Track_ is loaded during this class's static
     * initialization.
     */
    public static final RelationInfo<Course, Track> tracks = new RelationInfo<>(__INSTANCE, Track_.__INSTANCE, Course::getTracks, 4);
    /**
     * Relation id 5, pointing at CourseEnrollmentRole_, whose static fields do not refer back to
     * this class.
     */
    public static final RelationInfo<Course, CourseEnrollmentRole> courseEnrollmentRoles = new RelationInfo<>(__INSTANCE, CourseEnrollmentRole_.__INSTANCE, Course::getCourseEnrollmentRoles, 5);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Course> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Course>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Course> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Course> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Course> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Supplies the boxId that ObjectBox uses as this entity's key; a value of 0 marks an object
     * that has not yet been put.
     */
    public static final class CourseIdGetter implements IdGetter<Course> {
        @Override public long getId(Course object) { return object.getBoxId(); }
    }
}
