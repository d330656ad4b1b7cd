/*
 * Registers MandatoryInternship with ObjectBox. It gives the entity name, model id 17, nine
 * Property descriptors that all share __INSTANCE, the boxId key, and the cursor factory and id
 * getter the store calls. Four of the String columns are read through converters: three map to
 * status enums, and one keeps String on both sides.
 */
package br.com.belsarel.data.classroom.course.internship;

import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import status.ConsolidatedStatus;
import status.InternshipStatus;

/** ObjectBox meta information of {@link MandatoryInternship} (ids of the store model), in the generated form. */
public final class MandatoryInternship_ implements EntityInfo<MandatoryInternship> {

    public static final String __ENTITY_NAME = "MandatoryInternship";
    public static final int __ENTITY_ID = 17;
    public static final Class<MandatoryInternship> __ENTITY_CLASS = MandatoryInternship.class;
    public static final CursorFactory<MandatoryInternship> __CURSOR_FACTORY = new MandatoryInternshipCursor.Factory();
    public static final MandatoryInternshipIdGetter __ID_GETTER = new MandatoryInternshipIdGetter();
    /**
     * Must be created before the Property fields, which all capture it. Static initializers run in
     * textual order, so moving this line lower would hand them null.
     */
    public static final MandatoryInternship_ __INSTANCE = new MandatoryInternship_();

    public static final Property<MandatoryInternship> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<MandatoryInternship> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<MandatoryInternship> subjectEnrollmentId = new Property<>(__INSTANCE, 2, 3, String.class, "subjectEnrollmentId");
    public static final Property<MandatoryInternship> startDate = new Property<>(__INSTANCE, 3, 4, String.class, "startDate");
    public static final Property<MandatoryInternship> finishDate = new Property<>(__INSTANCE, 4, 5, String.class, "finishDate");
    /**
     * The column is stored as String, while the entity sees InternshipStatus.
     * MandatoryInternshipStatusConverter, an EnumConverter over InternshipStatus.entries, does the
     * mapping. consolidatedStatus and assignmentStatus below use the same pattern with their own
     * converters and enum types.
     */
    public static final Property<MandatoryInternship> status = new Property<>(__INSTANCE, 5, 6, String.class, "status", false, "status", MandatoryInternshipStatusConverter.class, InternshipStatus.class);
    public static final Property<MandatoryInternship> consolidatedStatus = new Property<>(__INSTANCE, 6, 7, String.class, "consolidatedStatus", false, "consolidatedStatus", MandatoryInternshipConsolidatedStatusConverter.class, ConsolidatedStatus.class);
    public static final Property<MandatoryInternship> assignmentStatus = new Property<>(__INSTANCE, 7, 8, String.class, "assignmentStatus", false, "assignmentStatus", AssignmentStatusConverter.class, AssignmentStatus.class);
    /**
     * Here the column type and the entity type are both String, so NullToEmptyStringConverter
     * changes values rather than types.
     */
    public static final Property<MandatoryInternship> rejectionReason = new Property<>(__INSTANCE, 8, 9, String.class, "rejectionReason", false, "rejectionReason", NullToEmptyStringConverter.class, String.class);

    /**
     * The order matches the ordinals 0 to 8 above, and getAllProperties returns this same array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MandatoryInternship>[] __ALL_PROPERTIES = new Property[]{boxId, id, subjectEnrollmentId, startDate, finishDate, status, consolidatedStatus, assignmentStatus, rejectionReason};
    public static final Property<MandatoryInternship> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<MandatoryInternship> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<MandatoryInternship>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<MandatoryInternship> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<MandatoryInternship> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<MandatoryInternship> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class MandatoryInternshipIdGetter implements IdGetter<MandatoryInternship> {
        /**
         * The store reads this key to decide whether a put inserts (0) or updates an existing
         * object.
         */
        @Override public long getId(MandatoryInternship object) { return object.getBoxId(); }
    }
}
