/*
 * Holds ObjectBox metadata for LearningUnitProject: entity name, model id 19, the long key boxId
 * and the boolean isCompleted, plus links to LearningUnitProjectCursor.Factory and the id getter.
 * LearningUnit_ points its projects relation at the __INSTANCE here, so this entity is the target
 * side of that to-many link. Its EntityInfo methods simply return the static fields.
 */
package br.com.belsarel.data.classroom.course.learningunit;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link LearningUnitProject} (ids of the store model), in the generated form. */
public final class LearningUnitProject_ implements EntityInfo<LearningUnitProject> {

    public static final String __ENTITY_NAME = "LearningUnitProject";
    public static final int __ENTITY_ID = 19;
    public static final Class<LearningUnitProject> __ENTITY_CLASS = LearningUnitProject.class;
    public static final CursorFactory<LearningUnitProject> __CURSOR_FACTORY = new LearningUnitProjectCursor.Factory();
    public static final LearningUnitProjectIdGetter __ID_GETTER = new LearningUnitProjectIdGetter();
    /**
     * Must come before boxId and isCompleted, which both pass it to Property. Static fields
     * initialize in textual order, so a later position would leave them holding null.
     */
    public static final LearningUnitProject_ __INSTANCE = new LearningUnitProject_();

    public static final Property<LearningUnitProject> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    /**
     * This is ordinal 1 with model id 2. The id must stay equal to
     * LearningUnitProjectCursor.completedColumn, which the put path uses to address this column.
     */
    public static final Property<LearningUnitProject> isCompleted = new Property<>(__INSTANCE, 1, 2, boolean.class, "isCompleted");

    @SuppressWarnings("unchecked")
    public static final Property<LearningUnitProject>[] __ALL_PROPERTIES = new Property[]{boxId, isCompleted};
    public static final Property<LearningUnitProject> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LearningUnitProject> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LearningUnitProject>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LearningUnitProject> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<LearningUnitProject> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LearningUnitProject> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class LearningUnitProjectIdGetter implements IdGetter<LearningUnitProject> {
        /**
         * Returns the long key the store uses to spot unsaved objects (0).
         */
        @Override public long getId(LearningUnitProject object) { return object.getBoxId(); }
    }
}
