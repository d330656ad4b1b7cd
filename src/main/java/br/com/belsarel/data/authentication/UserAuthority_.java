/*
 * Gives ObjectBox the metadata of UserAuthority, entity id 5: twelve scalar properties plus two
 * to-many relations pointing at Role and Authority. The relations take the shared __INSTANCE of
 * Role_ and Authority_, so loading this class also initializes those two. Neither of them refers
 * back here, so their constants are fully set before they are read. The getters only return static
 * constants; the runtime uses the IdGetter to read boxId and the cursor factory to open cursors
 * for this entity.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import java.util.Date;

/** ObjectBox meta information of {@link UserAuthority} (ids of the store model), in the generated form. */
public final class UserAuthority_ implements EntityInfo<UserAuthority> {

    public static final String __ENTITY_NAME = "UserAuthority";
    public static final int __ENTITY_ID = 5;
    public static final Class<UserAuthority> __ENTITY_CLASS = UserAuthority.class;
    public static final CursorFactory<UserAuthority> __CURSOR_FACTORY = new UserAuthorityCursor.Factory();
    public static final UserAuthorityIdGetter __ID_GETTER = new UserAuthorityIdGetter();
    public static final UserAuthority_ __INSTANCE = new UserAuthority_();

    public static final Property<UserAuthority> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<UserAuthority> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<UserAuthority> username = new Property<>(__INSTANCE, 2, 3, String.class, "username");
    public static final Property<UserAuthority> password = new Property<>(__INSTANCE, 3, 4, String.class, "password");
    /**
     * Ordinal 4 but model id 10, one of several properties whose ids differ from their array
     * position; none of these twelve uses id 9, so model ids need not be contiguous.
     */
    public static final Property<UserAuthority> passwordExpired = new Property<>(__INSTANCE, 4, 10, boolean.class, "passwordExpired");
    public static final Property<UserAuthority> personId = new Property<>(__INSTANCE, 5, 5, String.class, "personId");
    public static final Property<UserAuthority> useTermsAccepted = new Property<>(__INSTANCE, 6, 6, boolean.class, "useTermsAccepted");
    public static final Property<UserAuthority> useTermsAcceptanceDate = new Property<>(__INSTANCE, 7, 7, String.class, "useTermsAcceptanceDate");
    /**
     * Declared with java.util.Date as its store type, which ObjectBox keeps as a millisecond
     * timestamp.
     */
    public static final Property<UserAuthority> createdDate = new Property<>(__INSTANCE, 8, 8, Date.class, "createdDate");
    public static final Property<UserAuthority> email = new Property<>(__INSTANCE, 9, 11, String.class, "email");
    public static final Property<UserAuthority> phoneNumber = new Property<>(__INSTANCE, 10, 12, String.class, "phoneNumber");
    public static final Property<UserAuthority> fullName = new Property<>(__INSTANCE, 11, 13, String.class, "fullName");

    @SuppressWarnings("unchecked")
    public static final Property<UserAuthority>[] __ALL_PROPERTIES = new Property[]{boxId, id, username, password, passwordExpired, personId, useTermsAccepted, useTermsAcceptanceDate, createdDate, email, phoneNumber, fullName};
    public static final Property<UserAuthority> __ID_PROPERTY = boxId;

    /**
     * Standalone to-many relation from UserAuthority to Role with relation id 1, reached through
     * getRoles. The ids of the authorities relation (2) and of Course_'s to-many relations (3 to
     * 5) are all different from this one.
     */
    public static final RelationInfo<UserAuthority, Role> roles = new RelationInfo<>(__INSTANCE, Role_.__INSTANCE, UserAuthority::getRoles, 1);
    /**
     * Same form as roles, targeting Authority_.__INSTANCE through getAuthorities with relation id
     * 2.
     */
    public static final RelationInfo<UserAuthority, Authority> authorities = new RelationInfo<>(__INSTANCE, Authority_.__INSTANCE, UserAuthority::getAuthorities, 2);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<UserAuthority> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<UserAuthority>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<UserAuthority> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<UserAuthority> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<UserAuthority> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class UserAuthorityIdGetter implements IdGetter<UserAuthority> {
        @Override public long getId(UserAuthority object) { return object.getBoxId(); }
    }
}
