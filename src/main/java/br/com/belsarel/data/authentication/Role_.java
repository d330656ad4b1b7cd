/*
 * Supplies ObjectBox with the Role entity's metadata: the name "Role", used both as entity name
 * and store name, entity id 3, two properties and the cursor factory. The runtime reaches
 * everything through the shared __INSTANCE, whose getters hand back the static constants rather
 * than building new objects. Declaration order matters because static initializers run top to
 * bottom: __INSTANCE must exist before the Property fields reference it, and those fields must
 * exist before __ALL_PROPERTIES collects them.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Role} (ids of the store model), in the generated form. */
public final class Role_ implements EntityInfo<Role> {

    public static final String __ENTITY_NAME = "Role";
    public static final int __ENTITY_ID = 3;
    public static final Class<Role> __ENTITY_CLASS = Role.class;
    public static final CursorFactory<Role> __CURSOR_FACTORY = new RoleCursor.Factory();
    public static final RoleIdGetter __ID_GETTER = new RoleIdGetter();
    public static final Role_ __INSTANCE = new Role_();

    public static final Property<Role> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    /**
     * Ordinal 1 is its index in __ALL_PROPERTIES; model id 2 identifies this column in the stored
     * model.
     */
    public static final Property<Role> role = new Property<>(__INSTANCE, 1, 2, String.class, "role");

    @SuppressWarnings("unchecked")
    public static final Property<Role>[] __ALL_PROPERTIES = new Property[]{boxId, role};
    public static final Property<Role> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Role> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Role>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Role> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Role> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Role> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class RoleIdGetter implements IdGetter<Role> {
        @Override public long getId(Role object) { return object.getBoxId(); }
    }
}
