/*
 * Describes the Attempt entity to ObjectBox: five properties in ordinal order, keyed by boxId,
 * with no relations. Ordinals and property ids here run 0 to 4 against 1 to 5. __INSTANCE is
 * created before the properties because their static initializers pass it in.
 */
package br.com.belsarel.data.classroom.grades;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Attempt} (ids of the store model), in the generated form. */
public final class Attempt_ implements EntityInfo<Attempt> {

    public static final String __ENTITY_NAME = "Attempt";
    public static final int __ENTITY_ID = 26;
    public static final Class<Attempt> __ENTITY_CLASS = Attempt.class;
    public static final CursorFactory<Attempt> __CURSOR_FACTORY = new AttemptCursor.AttemptCursorFactory();
    public static final AttemptIdGetter __ID_GETTER = new AttemptIdGetter();
    public static final Attempt_ __INSTANCE = new Attempt_();

    public static final Property<Attempt> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Attempt> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Boxed Integer, so a stored attempt may carry no grade, unlike the primitive long in
     * attemptDate.
     */
    public static final Property<Attempt> gradePercent = new Property<>(__INSTANCE, 2, 3, Integer.class, "gradePercent");
    public static final Property<Attempt> attemptDate = new Property<>(__INSTANCE, 3, 4, long.class, "attemptDate");
    /**
     * Uses ObjectBox's own NullToEmptyStringConverter from io.objectbox.converter, not the
     * project's converter of the same name used by ContentImageAsset_.
     */
    public static final Property<Attempt> referenceId = new Property<>(__INSTANCE, 4, 5, String.class, "referenceId", false, "referenceId", NullToEmptyStringConverter.class, String.class);

    @SuppressWarnings("unchecked")
    public static final Property<Attempt>[] __ALL_PROPERTIES = new Property[]{boxId, id, gradePercent, attemptDate, referenceId};
    public static final Property<Attempt> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Attempt> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Attempt>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Attempt> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Attempt> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Attempt> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AttemptIdGetter implements IdGetter<Attempt> {
        /**
         * Reads the key straight from the entity's boxId getter, and a 0 here marks an Attempt
         * that has not yet been stored.
         */
        @Override public long getId(Attempt object) { return object.getBoxId(); }
    }
}
