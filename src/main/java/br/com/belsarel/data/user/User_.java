/*
 * ObjectBox metadata for User: name, model id, cursor factory and id reader, seven Property
 * constants whose ordinals follow __ALL_PROPERTIES, and two to-one links, one to
 * UserAuthentication and one to UserAuthority. Each link is stored as the target's id in its own
 * long column.
 */
package br.com.belsarel.data.user;

import br.com.belsarel.data.authentication.UserAuthentication;
import br.com.belsarel.data.authentication.UserAuthentication_;
import br.com.belsarel.data.authentication.UserAuthority;
import br.com.belsarel.data.authentication.UserAuthority_;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link User} (ids of the store model), in the generated form. */
public final class User_ implements EntityInfo<User> {

    public static final String __ENTITY_NAME = "User";
    public static final int __ENTITY_ID = 43;
    public static final Class<User> __ENTITY_CLASS = User.class;
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.UserCursorFactory();
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();
    /**
     * Created ahead of the properties and relations, which all hold it. Moving it lower would give
     * them null during class initialization.
     */
    public static final User_ __INSTANCE = new User_();

    /**
     * Ordinal 0, property id 1, flagged as the id. The property ids run one above the ordinals;
     * for example, authorityId is ordinal 6 and id 7.
     */
    public static final Property<User> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<User> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<User> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<User> email = new Property<>(__INSTANCE, 3, 4, String.class, "email");
    public static final Property<User> cellphone = new Property<>(__INSTANCE, 4, 5, String.class, "cellphone");
    /**
     * Stores the id of the linked UserAuthentication; 0 means no authentication is attached.
     */
    public static final Property<User> authenticationId = new Property<>(__INSTANCE, 5, 6, long.class, "authenticationId", true);
    public static final Property<User> authorityId = new Property<>(__INSTANCE, 6, 7, long.class, "authorityId", true);

    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{boxId, id, name, email, cellphone, authenticationId, authorityId};
    public static final Property<User> __ID_PROPERTY = boxId;

    /**
     * Each to-one pairs an id column above with the User getter that holds the link, so loading
     * the authentication or authority looks up the stored id in the target's box.
     */
    public static final RelationInfo<User, UserAuthentication> authentication = new RelationInfo<>(__INSTANCE, UserAuthentication_.__INSTANCE, authenticationId, User::getAuthentication);
    public static final RelationInfo<User, UserAuthority> authority = new RelationInfo<>(__INSTANCE, UserAuthority_.__INSTANCE, authorityId, User::getAuthority);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<User> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<User>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<User> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<User> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<User> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class UserIdGetter implements IdGetter<User> {
        /**
         * Reads boxId; a value of 0 tells ObjectBox the user has not been stored yet.
         */
        @Override public long getId(User object) { return object.getBoxId(); }
    }
}
