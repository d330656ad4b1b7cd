/*
 * Describes the Authority entity to the ObjectBox runtime: its name and entity id, its two
 * properties with their model ids, which property is the id, how to read an object's id and how to
 * open a cursor. Every getter returns one of the static constants, so all callers share the single
 * __INSTANCE and the same Property objects used to build queries. Static fields initialize top to
 * bottom, so __INSTANCE exists before the Property constants that take it as their owner.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Authority} (ids of the store model), in the generated form. */
public final class Authority_ implements EntityInfo<Authority> {

    public static final String __ENTITY_NAME = "Authority";
    public static final int __ENTITY_ID = 2;
    public static final Class<Authority> __ENTITY_CLASS = Authority.class;
    public static final CursorFactory<Authority> __CURSOR_FACTORY = new AuthorityCursor.Factory();
    public static final AuthorityIdGetter __ID_GETTER = new AuthorityIdGetter();
    public static final Authority_ __INSTANCE = new Authority_();

    /**
     * Ordinal 0 and model id 1; the true flag marks it as the id property, whose value the
     * IdGetter below reads through getBoxId.
     */
    public static final Property<Authority> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Authority> authority = new Property<>(__INSTANCE, 1, 2, String.class, "authority");

    @SuppressWarnings("unchecked")
    public static final Property<Authority>[] __ALL_PROPERTIES = new Property[]{boxId, authority};
    public static final Property<Authority> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Authority> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Authority>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Authority> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Authority> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Authority> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AuthorityIdGetter implements IdGetter<Authority> {
        @Override public long getId(Authority object) { return object.getBoxId(); }
    }
}
