/*
 * Meta information ObjectBox uses for Annotation: the entity name and id, its cursor factory and
 * id getter, and one Property per stored field carrying its ordinal and model id. MyObjectBox
 * reads these constants to build the store model, and queries build their conditions from the
 * Property fields.
 */
package br.com.belsarel.data.annotation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Annotation} (ids of the store model), in the generated form. */
public final class Annotation_ implements EntityInfo<Annotation> {

    public static final String __ENTITY_NAME = "Annotation";
    /**
     * MyObjectBox derives the entity uid from this id, so changing it changes the entity's
     * identity in the model.
     */
    public static final int __ENTITY_ID = 1;
    public static final Class<Annotation> __ENTITY_CLASS = Annotation.class;
    public static final CursorFactory<Annotation> __CURSOR_FACTORY = new AnnotationCursor.Factory();
    public static final AnnotationIdGetter __ID_GETTER = new AnnotationIdGetter();
    /**
     * Static fields initialise in textual order, so __INSTANCE has to be created before the
     * properties below, which pass it as their entity.
     */
    public static final Annotation_ __INSTANCE = new Annotation_();

    /**
     * Arguments: entity, ordinal, model id, type, name, then for the id property the id marker and
     * its db name; the ordinal is the position in __ALL_PROPERTIES.
     */
    public static final Property<Annotation> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Annotation> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Ordinal 2 but model id 10: ordinals follow field order while model ids stay with their
     * property.
     */
    public static final Property<Annotation> learningUnitVersionId = new Property<>(__INSTANCE, 2, 10, String.class, "learningUnitVersionId");
    public static final Property<Annotation> courseEnrollmentId = new Property<>(__INSTANCE, 3, 3, String.class, "courseEnrollmentId");
    public static final Property<Annotation> subjectId = new Property<>(__INSTANCE, 4, 4, String.class, "subjectId");
    public static final Property<Annotation> sectionId = new Property<>(__INSTANCE, 5, 5, String.class, "sectionId");
    public static final Property<Annotation> learningObjectId = new Property<>(__INSTANCE, 6, 6, String.class, "learningObjectId");
    public static final Property<Annotation> content = new Property<>(__INSTANCE, 7, 7, String.class, "content");
    public static final Property<Annotation> createdDate = new Property<>(__INSTANCE, 8, 8, long.class, "createdDate");
    public static final Property<Annotation> createdOnServer = new Property<>(__INSTANCE, 9, 9, boolean.class, "createdOnServer");
    /**
     * Model ids skip 12 and 14, so the highest id, 15, is above the property count of 13.
     */
    public static final Property<Annotation> editedOnServer = new Property<>(__INSTANCE, 10, 11, boolean.class, "editedOnServer");
    public static final Property<Annotation> deletedOnServer = new Property<>(__INSTANCE, 11, 13, boolean.class, "deletedOnServer");
    public static final Property<Annotation> deletedOnLocal = new Property<>(__INSTANCE, 12, 15, boolean.class, "deletedOnLocal");

    /**
     * The array order has to match the ordinals 0 to 12 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Annotation>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningUnitVersionId, courseEnrollmentId, subjectId, sectionId, learningObjectId, content, createdDate, createdOnServer, editedOnServer, deletedOnServer, deletedOnLocal};
    public static final Property<Annotation> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Annotation> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Annotation>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Annotation> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Annotation> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Annotation> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AnnotationIdGetter implements IdGetter<Annotation> {
        /**
         * Reads boxId, the same field __ID_PROPERTY names.
         */
        @Override public long getId(Annotation object) { return object.getBoxId(); }
    }
}
