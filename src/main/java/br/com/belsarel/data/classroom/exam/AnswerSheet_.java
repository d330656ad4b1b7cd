/*
 * Gives ObjectBox the model of AnswerSheet: a long key boxId, a float grade, and a to-many list of
 * AnswerSheetAnswer objects. Property and RelationInfo take __INSTANCE as their source entity, and
 * AnswerSheetAnswer_ uses it as the target of its to-one link. The EntityInfo methods return these
 * static fields.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link AnswerSheet} (ids of the store model), in the generated form. */
public final class AnswerSheet_ implements EntityInfo<AnswerSheet> {

    public static final String __ENTITY_NAME = "AnswerSheet";
    public static final int __ENTITY_ID = 21;
    public static final Class<AnswerSheet> __ENTITY_CLASS = AnswerSheet.class;
    public static final AnswerSheetCursor.Factory __CURSOR_FACTORY = new AnswerSheetCursor.Factory();
    public static final AnswerSheetIdGetter __ID_GETTER = new AnswerSheetIdGetter();
    /**
     * Declared before boxId, grade and answerSheetAnswers, which all capture it. A later position
     * would give them null during static initialization.
     */
    public static final AnswerSheet_ __INSTANCE = new AnswerSheet_();

    public static final Property<AnswerSheet> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    /**
     * Stored as a float column, which holds about seven significant decimal digits.
     */
    public static final Property<AnswerSheet> grade = new Property<>(__INSTANCE, 1, 2, float.class, "grade");

    @SuppressWarnings("unchecked")
    public static final Property<AnswerSheet>[] __ALL_PROPERTIES = new Property[]{boxId, grade};
    public static final Property<AnswerSheet> __ID_PROPERTY = boxId;

    /**
     * A standalone to-many stored under relation id 19, with its own link data rather than the
     * answerSheetId column of AnswerSheetAnswer. The getter returns the entity's list, which the
     * store fills on read.
     */
    public static final RelationInfo<AnswerSheet, AnswerSheetAnswer> answerSheetAnswers = new RelationInfo<>(__INSTANCE, AnswerSheetAnswer_.__INSTANCE, AnswerSheet::getAnswerSheetAnswers, 19);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<AnswerSheet> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<AnswerSheet>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<AnswerSheet> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<AnswerSheet> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<AnswerSheet> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AnswerSheetIdGetter implements IdGetter<AnswerSheet> {
        /**
         * Returns the long key, which stays 0 until the first put.
         */
        @Override public long getId(AnswerSheet object) { return object.getBoxId(); }
    }
}
