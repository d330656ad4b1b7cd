/*
 * Supplies ObjectBox with the model of LearningUnit: seventeen columns keyed by boxId, and four
 * to-many relations from a learning unit to assignments, lesson sections, projects and exams.
 * Every Property and RelationInfo captures __INSTANCE, and each relation also captures the
 * target's __INSTANCE, which ties the metadata of Assignment_, LessonSection_,
 * LearningUnitProject_ and Exam_ to this class. The EntityInfo getters at the bottom are what the
 * store calls to find the name, id, columns, key, id getter and cursor factory.
 */
package br.com.belsarel.data.classroom.course.learningunit;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import br.com.belsarel.data.classroom.exam.Exam;
import br.com.belsarel.data.classroom.exam.Exam_;
import br.com.belsarel.data.classroom.lesson.LessonSection;
import br.com.belsarel.data.classroom.lesson.LessonSection_;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link LearningUnit} (ids of the store model), in the generated form. */
public final class LearningUnit_ implements EntityInfo<LearningUnit> {

    public static final String __ENTITY_NAME = "LearningUnit";
    public static final int __ENTITY_ID = 18;
    public static final Class<LearningUnit> __ENTITY_CLASS = LearningUnit.class;
    public static final CursorFactory<LearningUnit> __CURSOR_FACTORY = new LearningUnitCursor.Factory();
    public static final LearningUnitIdGetter __ID_GETTER = new LearningUnitIdGetter();
    /**
     * Declared ahead of every Property and RelationInfo that takes it. Because statics initialize
     * top to bottom, a later position would give them null.
     */
    public static final LearningUnit_ __INSTANCE = new LearningUnit_();

    public static final Property<LearningUnit> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<LearningUnit> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * From here on, ordinal and model id diverge. originalLearningUnitId sits third in the array
     * (ordinal 2) but carries property id 14. Ordinals follow array position, while the id names
     * the stored column.
     */
    public static final Property<LearningUnit> originalLearningUnitId = new Property<>(__INSTANCE, 2, 14, String.class, "originalLearningUnitId");
    /**
     * The column and entity types are both String, so the converter adjusts values only.
     * learningUnitVersionId below uses the same converter.
     */
    public static final Property<LearningUnit> disciplineId = new Property<>(__INSTANCE, 3, 3, String.class, "disciplineId", false, "disciplineId", NullToEmptyStringConverter.class, String.class);
    public static final Property<LearningUnit> learningUnitVersionId = new Property<>(__INSTANCE, 4, 19, String.class, "learningUnitVersionId", false, "learningUnitVersionId", NullToEmptyStringConverter.class, String.class);
    public static final Property<LearningUnit> userId = new Property<>(__INSTANCE, 5, 4, String.class, "userId");
    public static final Property<LearningUnit> name = new Property<>(__INSTANCE, 6, 5, String.class, "name");
    public static final Property<LearningUnit> order = new Property<>(__INSTANCE, 7, 15, int.class, "order");
    public static final Property<LearningUnit> description = new Property<>(__INSTANCE, 8, 6, String.class, "description");
    /**
     * Start and end dates are stored as long columns rather than strings, so range conditions on
     * them compare numbers.
     */
    public static final Property<LearningUnit> startDateInEpochDay = new Property<>(__INSTANCE, 9, 8, long.class, "startDateInEpochDay");
    public static final Property<LearningUnit> endDateInEpochDay = new Property<>(__INSTANCE, 10, 9, long.class, "endDateInEpochDay");
    public static final Property<LearningUnit> value = new Property<>(__INSTANCE, 11, 16, float.class, "value");
    public static final Property<LearningUnit> imagePath = new Property<>(__INSTANCE, 12, 11, String.class, "imagePath");
    public static final Property<LearningUnit> feedbackShown = new Property<>(__INSTANCE, 13, 13, boolean.class, "feedbackShown");
    public static final Property<LearningUnit> percentageCompletion = new Property<>(__INSTANCE, 14, 12, int.class, "percentageCompletion");
    public static final Property<LearningUnit> lastUpdatedTime = new Property<>(__INSTANCE, 15, 17, long.class, "lastUpdatedTime");
    public static final Property<LearningUnit> hasLearningUnitExams = new Property<>(__INSTANCE, 16, 18, boolean.class, "hasLearningUnitExams");

    @SuppressWarnings("unchecked")
    public static final Property<LearningUnit>[] __ALL_PROPERTIES = new Property[]{boxId, id, originalLearningUnitId, disciplineId, learningUnitVersionId, userId, name, order, description, startDateInEpochDay, endDateInEpochDay, value, imagePath, feedbackShown, percentageCompletion, lastUpdatedTime, hasLearningUnitExams};
    public static final Property<LearningUnit> __ID_PROPERTY = boxId;

    /**
     * A standalone to-many stored under relation id 15, with its own link data rather than a
     * column on Assignment. The getter returns the entity's list so the store can fill and save
     * it. lessonSections, projects and exams follow with relation ids 16, 17 and 18.
     */
    public static final RelationInfo<LearningUnit, Assignment> learningUnitAssignments = new RelationInfo<>(__INSTANCE, Assignment_.__INSTANCE, LearningUnit::getLearningUnitAssignments, 15);
    public static final RelationInfo<LearningUnit, LessonSection> lessonSections = new RelationInfo<>(__INSTANCE, LessonSection_.__INSTANCE, LearningUnit::getLessonSections, 16);
    public static final RelationInfo<LearningUnit, LearningUnitProject> projects = new RelationInfo<>(__INSTANCE, LearningUnitProject_.__INSTANCE, LearningUnit::getProjects, 17);
    public static final RelationInfo<LearningUnit, Exam> exams = new RelationInfo<>(__INSTANCE, Exam_.__INSTANCE, LearningUnit::getExams, 18);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LearningUnit> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LearningUnit>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LearningUnit> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<LearningUnit> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LearningUnit> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class LearningUnitIdGetter implements IdGetter<LearningUnit> {
        /**
         * Returns boxId, the key on which all four relations above join.
         */
        @Override public long getId(LearningUnit object) { return object.getBoxId(); }
    }
}
