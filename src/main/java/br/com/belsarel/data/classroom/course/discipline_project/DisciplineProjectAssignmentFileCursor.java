/*
 * Writes DisciplineProjectAssignmentFile objects into an ObjectBox store through the native cursor
 * handle given at construction. put reads each field and pairs every non-null value with its
 * column id; a null value gets id 0. It also turns the two enum-like fields into strings with
 * converters owned by this cursor. The pairs go out in three collect calls that must run in this
 * order: the first flagged PUT_FLAG_FIRST, the middle one with no flag, the last flagged
 * PUT_FLAG_COMPLETE. The id returned by the last call is written back to the entity's box id, and
 * Factory lets ObjectBox build this cursor inside a transaction.
 */
package br.com.belsarel.data.classroom.course.discipline_project;

import br.com.belsarel.data.converters.DisciplineAssignmentFileStatusConverter;
import br.com.belsarel.data.converters.DisciplineAssignmentFileTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import assignmentfile.DisciplineAssignmentFileStatus;
import assignmentfile.DisciplineAssignmentFileType;

/**
 * {@link Cursor} implementation for working with entities of type {@link DisciplineProjectAssignmentFile}.
 */
public final class DisciplineProjectAssignmentFileCursor extends Cursor {
    public static final DisciplineProjectAssignmentFile_.DisciplineProjectAssignmentFileIdGetter idProperty = DisciplineProjectAssignmentFile_.__ID_GETTER;
    /**
     * Each column constant is the property id sent with its value in put, so changing a number
     * writes that field into a different property.
     */
    public static final int idColumn = 2;
    public static final int disciplineAssignmentIdColumn = 3;
    public static final int sentDateColumn = 4;
    public static final int disciplineAssignmentFileUrlColumn = 5;
    public static final int feedbackColumn = 6;
    public static final int validationDateColumn = 7;
    public static final int fileTypeColumn = 8;
    public static final int typeColumn = 9;
    public static final int statusColumn = 10;

    /**
     * Each cursor has its own converters, and put calls them only with non-null values.
     */
    public final DisciplineAssignmentFileTypeConverter typeConverter = new DisciplineAssignmentFileTypeConverter();
    public final DisciplineAssignmentFileStatusConverter statusConverter = new DisciplineAssignmentFileStatusConverter();

    /**
     * ObjectBox obtains cursors for this entity through this factory, handing over the
     * transaction, the native cursor handle and the store.
     */
    public static final class Factory implements CursorFactory<DisciplineProjectAssignmentFile> {
        @Override
        public final Cursor<DisciplineProjectAssignmentFile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DisciplineProjectAssignmentFileCursor(tx, cursor, boxStore);
        }
    }

    public DisciplineProjectAssignmentFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DisciplineProjectAssignmentFile_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        // The box id is the store key and is separate from the string id field; put sets it after
        // each write.
        return ((DisciplineProjectAssignmentFile) entity).getBoxId();
    }

    @Override
    public final long put(Object object) {
        DisciplineProjectAssignmentFile entity = (DisciplineProjectAssignmentFile) object;
        String id = entity.getId();
        // A property id of 0 marks an unused slot, so a null id is left out of the write instead
        // of being stored as null.
        int idPropertyId = id != null ? idColumn : 0;

        String disciplineAssignmentId = entity.getDisciplineAssignmentId();
        int disciplineAssignmentIdPropertyId = disciplineAssignmentId != null ? disciplineAssignmentIdColumn : 0;

        String sentDate = entity.getSentDate();
        int sentDatePropertyId = sentDate != null ? sentDateColumn : 0;

        String disciplineAssignmentFileUrl = entity.getDisciplineAssignmentFileUrl();
        int disciplineAssignmentFileUrlPropertyId = disciplineAssignmentFileUrl != null ? disciplineAssignmentFileUrlColumn : 0;

        // Properties go to the native cursor in batches; the last call (PUT_FLAG_COMPLETE) gets the key and returns the stored id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, idPropertyId, id, disciplineAssignmentIdPropertyId, disciplineAssignmentId, sentDatePropertyId, sentDate, disciplineAssignmentFileUrlPropertyId, disciplineAssignmentFileUrl);

        String feedback = entity.getFeedback();
        int feedbackPropertyId = feedback != null ? feedbackColumn : 0;

        String validationDate = entity.getValidationDate();
        int validationDatePropertyId = validationDate != null ? validationDateColumn : 0;

        String fileType = entity.getFileType();
        int fileTypePropertyId = fileType != null ? fileTypeColumn : 0;

        DisciplineAssignmentFileType typeObject = entity.getDisciplineAssignmentFileType();
        int typePropertyId = typeObject != null ? typeColumn : 0;
        String type;
        // Only a present type reaches the converter: a null getDisciplineAssignmentFileType()
        // gives type id 0 and type null, so that slot is skipped.
        if (typePropertyId != 0) {
            type = typeConverter.convertToDatabaseValue(typeObject);
        }
        else {
            type = null;
        }

        collect400000(this.cursor, 0, 0, feedbackPropertyId, feedback, validationDatePropertyId, validationDate, fileTypePropertyId, fileType, typePropertyId, type);

        DisciplineAssignmentFileStatus statusObject = entity.getStatusDisciplineAssignmentFile();
        int statusPropertyId = statusObject != null ? statusColumn : 0;
        String status;
        if (statusPropertyId != 0) {
            status = statusConverter.convertToDatabaseValue(statusObject);
        }
        else {
            status = null;
        }

        // Sends status with every other slot zeroed, and passes the current box id so that
        // ObjectBox inserts when it is 0 and updates the existing object otherwise.
        long boxId = collect313311(this.cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, statusPropertyId, status, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes a second put of the same object update it instead of inserting
        // a copy.
        entity.setBoxId(boxId);

        return boxId;
    }
}
