/*
 * Describes the Track entity to the ObjectBox store: its name, entity id 10, eight columns with
 * their types and ids, which column is the key, how to read that key from an object and how to
 * make a cursor. Store code reaches all of it through __INSTANCE, whose getters hand back the
 * static fields declared beside it.
 */
package br.com.belsarel.data.classroom.course;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Track} (ids of the store model), in the generated form. */
public final class Track_ implements EntityInfo<Track> {

    public static final String __ENTITY_NAME = "Track";
    public static final int __ENTITY_ID = 10;
    public static final Class<Track> __ENTITY_CLASS = Track.class;
    public static final CursorFactory<Track> __CURSOR_FACTORY = new TrackCursor.TrackCursorFactory();
    public static final TrackIdGetter __ID_GETTER = new TrackIdGetter();
    /**
     * Must stay above the Property fields, because Java runs static initializers in text order and
     * properties declared earlier would receive null as their entity.
     */
    public static final Track_ __INSTANCE = new Track_();

    /**
     * The first number is the column's index in __ALL_PROPERTIES and the second is its property id
     * in the store model; true with the repeated name marks it as the id column. Each Track column
     * has an id one above its index, for example sync is index 7 and id 8.
     */
    public static final Property<Track> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Track> referenceId = new Property<>(__INSTANCE, 1, 2, String.class, "referenceId");
    public static final Property<Track> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");
    public static final Property<Track> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
    public static final Property<Track> value = new Property<>(__INSTANCE, 4, 5, String.class, "value");
    public static final Property<Track> createdDate = new Property<>(__INSTANCE, 5, 6, long.class, "createdDate");
    public static final Property<Track> lastModifiedDate = new Property<>(__INSTANCE, 6, 7, long.class, "lastModifiedDate");
    public static final Property<Track> sync = new Property<>(__INSTANCE, 7, 8, boolean.class, "sync");

    @SuppressWarnings("unchecked")
    public static final Property<Track>[] __ALL_PROPERTIES = new Property[]{boxId, referenceId, key, description, value, createdDate, lastModifiedDate, sync};
    public static final Property<Track> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Track> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Track>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Track> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Track> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Track> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class TrackIdGetter implements IdGetter<Track> {
        /**
         * Reads the key from boxId, the same column __ID_PROPERTY names.
         */
        @Override public long getId(Track object) { return object.getBoxId(); }
    }
}
