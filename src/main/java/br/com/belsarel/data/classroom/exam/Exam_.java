/*
 * Describes the Exam entity to ObjectBox: its store name and id, one Property per persisted field,
 * two relations, and the hooks that read an object's id and open cursors. Each Property pairs an
 * ordinal, its index in __ALL_PROPERTIES, with a property id from the store model, so the two
 * numbers can differ, as with startedTimeInMilli at ordinal 8 but id 12. Static fields initialize
 * top to bottom, which is why __INSTANCE is created before any Property or RelationInfo that takes
 * it as an argument. The overridden getters at the end only hand back these statics.
 */
package br.com.belsarel.data.classroom.exam;

import br.com.belsarel.data.converters.NullToDoubleConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link Exam} (ids of the store model), in the generated form. */
public final class Exam_ implements EntityInfo<Exam> {

    public static final String __ENTITY_NAME = "Exam";
    public static final int __ENTITY_ID = 23;
    public static final Class<Exam> __ENTITY_CLASS = Exam.class;
    public static final ExamCursor.Factory __CURSOR_FACTORY = new ExamCursor.Factory();
    public static final ExamIdGetter __ID_GETTER = new ExamIdGetter();
    /**
     * Must stay above the Property fields: they read __INSTANCE during static initialization, and
     * if it were declared below them they would receive null.
     */
    public static final Exam_ __INSTANCE = new Exam_();

    public static final Property<Exam> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Exam> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<Exam> parentId = new Property<>(__INSTANCE, 2, 3, String.class, "parentId");
    public static final Property<Exam> scheduledExamId = new Property<>(__INSTANCE, 3, 4, String.class, "scheduledExamId");
    public static final Property<Exam> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");
    public static final Property<Exam> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");
    public static final Property<Exam> startDateInEpochDay = new Property<>(__INSTANCE, 6, 7, long.class, "startDateInEpochDay");
    public static final Property<Exam> endDateInEpochDay = new Property<>(__INSTANCE, 7, 8, long.class, "endDateInEpochDay");
    public static final Property<Exam> startedTimeInMilli = new Property<>(__INSTANCE, 8, 12, long.class, "startedTimeInMilli");
    public static final Property<Exam> finishedTimeInMilli = new Property<>(__INSTANCE, 9, 13, long.class, "finishedTimeInMilli");
    public static final Property<Exam> value = new Property<>(__INSTANCE, 10, 9, float.class, "value");
    public static final Property<Exam> delivered = new Property<>(__INSTANCE, 11, 10, boolean.class, "delivered");
    public static final Property<Exam> assignmentId = new Property<>(__INSTANCE, 12, 18, String.class, "assignmentId");
    /**
     * Stored as a String column, and ExamStatusConverter turns it into ExamStatus and back; type
     * on the next line follows the same pattern with ExamTypeConverter.
     */
    public static final Property<Exam> status = new Property<>(__INSTANCE, 13, 11, String.class, "status", false, "status", ExamStatusConverter.class, ExamStatus.class);
    public static final Property<Exam> type = new Property<>(__INSTANCE, 14, 16, String.class, "type", false, "type", ExamTypeConverter.class, ExamType.class);
    public static final Property<Exam> userScore = new Property<>(__INSTANCE, 15, 14, int.class, "userScore");
    public static final Property<Exam> userScorePercentage = new Property<>(__INSTANCE, 16, 15, int.class, "userScorePercentage");
    public static final Property<Exam> durationInMinutes = new Property<>(__INSTANCE, 17, 19, int.class, "durationInMinutes");
    public static final Property<Exam> lastUpdatedTime = new Property<>(__INSTANCE, 18, 20, long.class, "lastUpdatedTime");
    /**
     * Both coordinates are boxed Double and go through NullToDoubleConverter on read and write,
     * unlike the primitive long and int columns above.
     */
    public static final Property<Exam> userLat = new Property<>(__INSTANCE, 19, 21, Double.class, "userLat", false, "userLat", NullToDoubleConverter.class, Double.class);
    public static final Property<Exam> userLng = new Property<>(__INSTANCE, 20, 22, Double.class, "userLng", false, "userLng", NullToDoubleConverter.class, Double.class);
    /**
     * The extra true marks this as virtual: it is the target-id column of the answerSheet to-one
     * relation below rather than a declared field, and it holds the AnswerSheet's box id.
     */
    public static final Property<Exam> answerSheetId = new Property<>(__INSTANCE, 21, 17, long.class, "answerSheetId", true);

    @SuppressWarnings("unchecked")
    public static final Property<Exam>[] __ALL_PROPERTIES = new Property[]{boxId, id, parentId, scheduledExamId, name, content, startDateInEpochDay, endDateInEpochDay, startedTimeInMilli, finishedTimeInMilli, value, delivered, assignmentId, status, type, userScore, userScorePercentage, durationInMinutes, lastUpdatedTime, userLat, userLng, answerSheetId};
    /**
     * boxId is the long key, and ExamIdGetter reads the same value from the object.
     */
    public static final Property<Exam> __ID_PROPERTY = boxId;

    /**
     * A to-one link resolved through the answerSheetId column and read from the entity via
     * getAnswerSheet.
     */
    public static final RelationInfo<Exam, AnswerSheet> answerSheet = new RelationInfo<>(__INSTANCE, AnswerSheet_.__INSTANCE, answerSheetId, Exam::getAnswerSheet);
    /**
     * A to-many link with no column in this entity. The 20 is the model's relation id, which is a
     * separate number space from property ids such as lastUpdatedTime's 20.
     */
    public static final RelationInfo<Exam, ExamQuestion> questions = new RelationInfo<>(__INSTANCE, ExamQuestion_.__INSTANCE, Exam::getQuestions, 20);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Exam> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Exam>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Exam> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Exam> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Exam> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class ExamIdGetter implements IdGetter<Exam> {
        /**
         * Reads boxId directly, and ObjectBox treats 0 as an object that has not yet been put.
         */
        @Override public long getId(Exam object) { return object.getBoxId(); }
    }
}
