/*
 * Registers the UserAuthentication entity, entity id 4, with ObjectBox: eight persisted
 * properties, boxId as the id, a cursor factory and an id getter. ObjectBox reads these through
 * the EntityInfo getters, each of which returns a static constant, so every caller sees the same
 * Property instances used in queries. The first number in each Property is its ordinal and must
 * equal its position in __ALL_PROPERTIES. The second number is the model property id, which here
 * does not follow that order.
 */
package br.com.belsarel.data.authentication;

import br.com.belsarel.data.converters.NullToIntConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link UserAuthentication} (ids of the store model), in the generated form. */
public final class UserAuthentication_ implements EntityInfo<UserAuthentication> {

    public static final String __ENTITY_NAME = "UserAuthentication";
    public static final int __ENTITY_ID = 4;
    public static final Class<UserAuthentication> __ENTITY_CLASS = UserAuthentication.class;
    public static final CursorFactory<UserAuthentication> __CURSOR_FACTORY = new UserAuthenticationCursor.Factory();
    public static final UserAuthenticationIdGetter __ID_GETTER = new UserAuthenticationIdGetter();
    public static final UserAuthentication_ __INSTANCE = new UserAuthentication_();

    public static final Property<UserAuthentication> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<UserAuthentication> accessToken = new Property<>(__INSTANCE, 1, 2, String.class, "accessToken");
    public static final Property<UserAuthentication> offlineLoginToken = new Property<>(__INSTANCE, 2, 3, String.class, "offlineLoginToken");
    /**
     * Integer on both the store side and the entity side, with values passing through
     * NullToIntConverter on each write and read. It has ordinal 3 but model id 7: it sits fourth
     * in __ALL_PROPERTIES, while the stored model keys it by id 7.
     */
    public static final Property<UserAuthentication> loginError = new Property<>(__INSTANCE, 3, 7, Integer.class, "loginError", false, "loginError", NullToIntConverter.class, Integer.class);
    public static final Property<UserAuthentication> expiresIn = new Property<>(__INSTANCE, 4, 4, long.class, "expiresIn");
    public static final Property<UserAuthentication> scope = new Property<>(__INSTANCE, 5, 5, String.class, "scope");
    public static final Property<UserAuthentication> timeReceived = new Property<>(__INSTANCE, 6, 6, long.class, "timeReceived");
    /**
     * Ordinal 7 with model id 8; ids 1 through 8 are each used exactly once across the eight
     * properties, so any new property needs an id that is not already taken.
     */
    public static final Property<UserAuthentication> deviceWhiteListed = new Property<>(__INSTANCE, 7, 8, boolean.class, "deviceWhiteListed");

    @SuppressWarnings("unchecked")
    public static final Property<UserAuthentication>[] __ALL_PROPERTIES = new Property[]{boxId, accessToken, offlineLoginToken, loginError, expiresIn, scope, timeReceived, deviceWhiteListed};
    public static final Property<UserAuthentication> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<UserAuthentication> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<UserAuthentication>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<UserAuthentication> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<UserAuthentication> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<UserAuthentication> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class UserAuthenticationIdGetter implements IdGetter<UserAuthentication> {
        @Override public long getId(UserAuthentication object) { return object.getBoxId(); }
    }
}
