/*
 * Writes AssignmentConfig objects into the ObjectBox store. put first stores a pending grade
 * discipline through that class's own cursor. It then sends the properties to the native cursor in
 * four collect calls and copies the returned id back onto the object. The first call carries
 * PUT_FLAG_FIRST, the middle two flag 0, and the last PUT_FLAG_COMPLETE with the entity's id. The
 * property id constants pair each value with its slot in the database model, and the converter
 * fields turn enums and nullable Integers into stored values.
 */
package br.com.belsarel.data.classroom.course.assignments;

import br.com.belsarel.data.classroom.grades.GradeDiscipline;
import br.com.belsarel.data.converters.AssignmentModelSubTypeConverter;
import br.com.belsarel.data.converters.AssignmentModelTypeConverter;
import br.com.belsarel.data.converters.AssignmentTypeConverter;
import br.com.belsarel.data.converters.NullToIntConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AssignmentConfigCursor extends Cursor<AssignmentConfig> {
    /**
     * Re-exposes the id getter of the AssignmentConfig_ metadata class on the cursor.
     */
    public static final AssignmentConfig_.AssignmentConfigIdGetter ID_GETTER = AssignmentConfig_.ID_GETTER;

    // Property ids of AssignmentConfig in the database model
    public static final int PROPERTY_ID = 2;
    public static final int PROPERTY_WEIGHT = 9;
    public static final int PROPERTY_NAME = 3;
    public static final int PROPERTY_DESCRIPTION = 4;
    public static final int PROPERTY_ASSIGNMENT_ID = 5;
    public static final int PROPERTY_DUE_DAYS = 6;
    public static final int PROPERTY_ASSIGNMENT_TYPE = 7;
    public static final int PROPERTY_REFERENCE = 10;
    public static final int PROPERTY_FILE_URL = 19;
    public static final int PROPERTY_MINIMUM_PROGRESS_TO_CLOSE = 16;
    public static final int PROPERTY_NUMBER_OF_ATTEMPTS = 17;
    public static final int PROPERTY_ASSIGNMENT_MODEL_TYPE = 20;
    public static final int PROPERTY_ASSIGNMENT_MODEL_SUB_TYPE = 21;
    public static final int PROPERTY_DURATION_IN_MINUTES = 18;
    public static final int PROPERTY_DISCIPLINE_TO_ONE_ID = 11;

    /**
     * Each converter is created with the cursor and reused for every put on it; put calls one only
     * when its property is non-null, as the offset checks show.
     */
    public final AssignmentTypeConverter assignmentTypeConverter = new AssignmentTypeConverter();
    public final NullToIntConverter minimumProgressToCloseConverter = new NullToIntConverter();
    public final NullToIntConverter numberOfAttemptsConverter = new NullToIntConverter();
    public final AssignmentModelTypeConverter assignmentModelTypeConverter = new AssignmentModelTypeConverter();
    public final AssignmentModelSubTypeConverter assignmentModelSubTypeConverter = new AssignmentModelSubTypeConverter();
    public final NullToIntConverter durationInMinutesConverter = new NullToIntConverter();

    /**
     * The store calls createCursor with the open transaction and the native cursor handle, and the
     * new cursor binds them to the AssignmentConfig_ model.
     */
    public static final class AssignmentConfigCursorFactory implements CursorFactory<AssignmentConfig> {
        @Override
        public final Cursor<AssignmentConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AssignmentConfigCursor(tx, cursor, boxStore);
        }
    }

    public AssignmentConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AssignmentConfig_.__INSTANCE, boxStore);
    }

    /**
     * Returns the stored id; 0 marks an object not yet stored, and the final collect call passes
     * this value as its key so the store assigns a new id.
     */
    @Override
    public final long getId(AssignmentConfig entity) {
        return entity.getBoxId();
    }

    // The entity is written in several chunks; the first starts the put, the last completes it.
    @Override
    public final long put(AssignmentConfig entity) {
        // A related grade discipline that still needs storing is put first, through a
        // GradeDiscipline cursor, so that getTargetId in the numeric chunk reads its real id; the
        // finally block closes that cursor even if the put throws.
        ToOne<GradeDiscipline> gradeDiscipline = entity.getGradeDiscipline();
        if (gradeDiscipline != null && gradeDiscipline.internalRequiresPutTarget()) {
            Cursor<GradeDiscipline> targetCursor = getRelationTargetCursor(GradeDiscipline.class);
            try {
                gradeDiscipline.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = entity.getId();
        // Each ...Offset is the property id, or 0 when the value is null, and a 0 id leaves its
        // slot unused; for example a null name gives nameOffset 0 instead of 3.
        int idOffset = id != null ? PROPERTY_ID : 0;

        String name = entity.getName();
        int nameOffset = name != null ? PROPERTY_NAME : 0;

        String description = entity.getDescription();
        int descriptionOffset = description != null ? PROPERTY_DESCRIPTION : 0;

        AssignmentType type = entity.getType();
        int assignmentTypeOffset = type != null ? PROPERTY_ASSIGNMENT_TYPE : 0;

        // First chunk opens the put with key 0 and holds the four string slots; the assignment
        // type goes through its converter only when set.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                idOffset, id,
                nameOffset, name,
                descriptionOffset, description,
                assignmentTypeOffset, assignmentTypeOffset != 0 ? assignmentTypeConverter.convertToDatabaseValue(type) : null);

        String reference = entity.getReference();
        int referenceOffset = reference != null ? PROPERTY_REFERENCE : 0;

        String fileUrl = entity.getFileUrl();
        int fileUrlOffset = fileUrl != null ? PROPERTY_FILE_URL : 0;

        ModelType modelType = entity.getModelType();
        int assignmentModelTypeOffset = modelType != null ? PROPERTY_ASSIGNMENT_MODEL_TYPE : 0;

        ModelSubType modelSubType = entity.getModelSubType();
        int assignmentModelSubTypeOffset = modelSubType != null ? PROPERTY_ASSIGNMENT_MODEL_SUB_TYPE : 0;

        // Intermediate chunk with flag 0 and key 0; each model enum is converted only when
        // non-null, otherwise null is passed beside offset 0.
        collect400000(
                cursor, 0,
                0,
                referenceOffset, reference,
                fileUrlOffset, fileUrl,
                assignmentModelTypeOffset, assignmentModelTypeOffset != 0 ? assignmentModelTypeConverter.convertToDatabaseValue(modelType) : null,
                assignmentModelSubTypeOffset, assignmentModelSubTypeOffset != 0 ? assignmentModelSubTypeConverter.convertToDatabaseValue(modelSubType) : null);

        Integer minimumProgressToClose = entity.getMinimumProgressToClose();
        int minimumProgressToCloseOffset = minimumProgressToClose != null ? PROPERTY_MINIMUM_PROGRESS_TO_CLOSE : 0;

        Integer numberOfAttempts = entity.getNumberOfAttempts();
        int numberOfAttemptsOffset = numberOfAttempts != null ? PROPERTY_NUMBER_OF_ATTEMPTS : 0;

        // Numeric chunk: the three string pairs and the byte-array pair stay empty. Weight, the
        // grade discipline target id and the assignment id fill the three long slots, and due days
        // and the two nullable Integers fill the int slots. A null numberOfAttempts is sent as id
        // 0 with value 0, while a value of 5 is converted and sent under id 17.
        collect313311(
                cursor, 0,
                0,
                0, null,
                0, null,
                0, null,
                0, null,
                PROPERTY_WEIGHT, entity.getWeight(),
                PROPERTY_DISCIPLINE_TO_ONE_ID, entity.getGradeDiscipline().getTargetId(),
                PROPERTY_ASSIGNMENT_ID, entity.getAssignmentId(),
                PROPERTY_DUE_DAYS, entity.getDueDays(),
                minimumProgressToCloseOffset, minimumProgressToClose != null ? minimumProgressToCloseConverter.convertToDatabaseValue(minimumProgressToClose) : 0,
                numberOfAttemptsOffset, numberOfAttempts != null ? numberOfAttemptsConverter.convertToDatabaseValue(numberOfAttempts) : 0,
                0, 0,
                0, 0);

        Integer durationInMinutes = entity.getDurationInMinutes();
        int durationInMinutesOffset = durationInMinutes != null ? PROPERTY_DURATION_IN_MINUTES : 0;

        // Final chunk: passes the current box id as the key with PUT_FLAG_COMPLETE and returns the
        // id the store used; only the first long slot is filled, with durationInMinutes under id
        // 18 when it is set.
        long boxId = collect004000(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                durationInMinutesOffset,
                durationInMinutesOffset != 0 ? durationInMinutesConverter.convertToDatabaseValue(durationInMinutes) : 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back makes a later put of the same object an update, and attaching the
        // store lets the entity's relations load through it.
        entity.setBoxId(boxId);
        entity.__boxStore = boxStoreForEntities;

        return boxId;
    }
}
