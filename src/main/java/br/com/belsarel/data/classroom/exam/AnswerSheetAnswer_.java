/*
 * Holds ObjectBox metadata for AnswerSheetAnswer: eight columns keyed by boxId, and a to-one link
 * to AnswerSheet. The link lives in the answerSheetId column. The answerSheet RelationInfo names
 * both that column and the entity getter, so the store can resolve an answer's sheet by looking up
 * that id in the AnswerSheet box. The EntityInfo methods return the static fields declared here.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link AnswerSheetAnswer} (ids of the store model), in the generated form. */
public final class AnswerSheetAnswer_ implements EntityInfo<AnswerSheetAnswer> {

    public static final String __ENTITY_NAME = "AnswerSheetAnswer";
    public static final int __ENTITY_ID = 22;
    public static final Class<AnswerSheetAnswer> __ENTITY_CLASS = AnswerSheetAnswer.class;
    public static final AnswerSheetAnswerCursor.Factory __CURSOR_FACTORY = new AnswerSheetAnswerCursor.Factory();
    public static final AnswerSheetAnswerIdGetter __ID_GETTER = new AnswerSheetAnswerIdGetter();
    /**
     * Must stay above the Property and RelationInfo fields that capture it, because statics
     * initialize in textual order.
     */
    public static final AnswerSheetAnswer_ __INSTANCE = new AnswerSheetAnswer_();

    public static final Property<AnswerSheetAnswer> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<AnswerSheetAnswer> questionId = new Property<>(__INSTANCE, 1, 2, String.class, "questionId");
    public static final Property<AnswerSheetAnswer> answerId = new Property<>(__INSTANCE, 2, 3, String.class, "answerId");
    public static final Property<AnswerSheetAnswer> isCorrect = new Property<>(__INSTANCE, 3, 4, boolean.class, "isCorrect");
    public static final Property<AnswerSheetAnswer> correctAnswerId = new Property<>(__INSTANCE, 4, 5, String.class, "correctAnswerId");
    public static final Property<AnswerSheetAnswer> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");
    public static final Property<AnswerSheetAnswer> feedback = new Property<>(__INSTANCE, 6, 7, String.class, "feedback");
    /**
     * A long column holding the box id of the linked AnswerSheet, with 0 when none is set. The
     * answerSheet relation below reads and writes the link through it.
     */
    public static final Property<AnswerSheetAnswer> answerSheetId = new Property<>(__INSTANCE, 7, 8, long.class, "answerSheetId", true);

    @SuppressWarnings("unchecked")
    public static final Property<AnswerSheetAnswer>[] __ALL_PROPERTIES = new Property[]{boxId, questionId, answerId, isCorrect, correctAnswerId, description, feedback, answerSheetId};
    public static final Property<AnswerSheetAnswer> __ID_PROPERTY = boxId;

    /**
     * A to-one with this entity as source, AnswerSheet_ as target and answerSheetId as the key
     * column. AnswerSheet_.answerSheetAnswers is declared with its own relation id 19, not as a
     * backlink over this column, so the two links are stored separately.
     */
    public static final RelationInfo<AnswerSheetAnswer, AnswerSheet> answerSheet = new RelationInfo<>(__INSTANCE, AnswerSheet_.__INSTANCE, answerSheetId, AnswerSheetAnswer::getAnswerSheet);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<AnswerSheetAnswer> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<AnswerSheetAnswer>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<AnswerSheetAnswer> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<AnswerSheetAnswer> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<AnswerSheetAnswer> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AnswerSheetAnswerIdGetter implements IdGetter<AnswerSheetAnswer> {
        /**
         * Returns boxId, which other sides of the relations here use as the target key.
         */
        @Override public long getId(AnswerSheetAnswer object) { return object.getBoxId(); }
    }
}
