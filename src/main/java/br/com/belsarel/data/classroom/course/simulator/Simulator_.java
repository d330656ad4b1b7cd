/*
 * Describes the Simulator entity to ObjectBox with model id 20 and three columns: the long key
 * boxId and the String columns code and name. The EntityInfo methods return the cursor factory, id
 * getter and property array defined here, and that is how a Box for Simulator finds its cursor
 * type and key.
 */
package br.com.belsarel.data.classroom.course.simulator;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link Simulator} (ids of the store model), in the generated form. */
public final class Simulator_ implements EntityInfo<Simulator> {

    public static final String __ENTITY_NAME = "Simulator";
    public static final int __ENTITY_ID = 20;
    public static final Class<Simulator> __ENTITY_CLASS = Simulator.class;
    /**
     * Typed as the concrete SimulatorCursor.Factory, but getCursorFactory still returns it as a
     * plain CursorFactory.
     */
    public static final SimulatorCursor.Factory __CURSOR_FACTORY = new SimulatorCursor.Factory();
    public static final SimulatorIdGetter __ID_GETTER = new SimulatorIdGetter();
    /**
     * Must precede the Property fields, which pass it as their entity. Otherwise static
     * initialization order would give them null.
     */
    public static final Simulator_ __INSTANCE = new Simulator_();

    public static final Property<Simulator> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Simulator> code = new Property<>(__INSTANCE, 1, 2, String.class, "code");
    public static final Property<Simulator> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    @SuppressWarnings("unchecked")
    public static final Property<Simulator>[] __ALL_PROPERTIES = new Property[]{boxId, code, name};
    public static final Property<Simulator> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Simulator> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Simulator>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Simulator> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Simulator> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Simulator> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class SimulatorIdGetter implements IdGetter<Simulator> {
        /**
         * Reads the long key, which is 0 until the object is first put.
         */
        @Override public long getId(Simulator object) { return object.getBoxId(); }
    }
}
