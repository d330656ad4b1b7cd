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
    /**
     * Column constants are the property ids the native cursor writes to; passing 0 in place of one
     * leaves that slot unwritten.
     */
    public static final DisciplineProjectAssignmentFile_.DisciplineProjectAssignmentFileIdGetter idProperty = DisciplineProjectAssignmentFile_.__ID_GETTER;
    public static final int nameColumn = 2;
    public static final int pathColumn = 3;
    public static final int urlColumn = 4;
    public static final int descriptionColumn = 5;
    public static final int mimeColumn = 6;
    public static final int sizeColumn = 7;
    public static final int dateColumn = 8;
    public static final int typeColumn = 9;
    public static final int statusColumn = 10;

    /**
     * Each cursor holds its own converters, which turn the type and status objects into the
     * strings that are stored.
     */
    public final DisciplineAssignmentFileTypeConverter typeConverter = new DisciplineAssignmentFileTypeConverter();
    public final DisciplineAssignmentFileStatusConverter statusConverter = new DisciplineAssignmentFileStatusConverter();

    public static final class Factory implements CursorFactory<DisciplineProjectAssignmentFile> {
        @Override
        public final Cursor<DisciplineProjectAssignmentFile> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
            return new DisciplineProjectAssignmentFileCursor(tx, cursor, boxStoreDartPointer);
        }
    }

    public DisciplineProjectAssignmentFileCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        super(tx, cursor, DisciplineProjectAssignmentFile_.__INSTANCE, boxStoreDartPointer);
    }

    @Override
    public final long getId(Object entity) {
        return ((DisciplineProjectAssignmentFile) entity).getBoxId();
    }

    @Override
    public final long put(Object object) {
        DisciplineProjectAssignmentFile entity = (DisciplineProjectAssignmentFile) object;
        String name = entity.getId();
        int nameLength = name != null ? nameColumn : 0;

        String path = entity.getDisciplineAssignmentId();
        int pathLength = path != null ? pathColumn : 0;

        String url = entity.getSentDate();
        int urlLength = url != null ? urlColumn : 0;

        String description = entity.getDisciplineAssignmentFileUrl();
        int descriptionLength = description != null ? descriptionColumn : 0;

        // Properties go to the native cursor in batches; the last call (flag 2) gets the key and returns the stored id.
        collect400000(this.cursor, 0, 1, nameLength, name, pathLength, path, urlLength, url, descriptionLength, description);

        String mime = entity.getFeedback();
        int mimeLength = mime != null ? mimeColumn : 0;

        String size = entity.getValidationDate();
        int sizeLength = size != null ? sizeColumn : 0;

        String date = entity.getFileType();
        int dateLength = date != null ? dateColumn : 0;

        DisciplineAssignmentFileType typeObject = entity.getDisciplineAssignmentFileType();
        int typeLength = typeObject != null ? typeColumn : 0;
        String type;
        // The converter only runs for a non-null value, so it never receives null here.
        if (typeLength != 0) {
            type = typeConverter.convertToDatabaseValue(typeObject);
        }
        else {
            type = null;
        }

        collect400000(this.cursor, 0, 0, mimeLength, mime, sizeLength, size, dateLength, date, typeLength, type);

        DisciplineAssignmentFileStatus statusObject = entity.getStatusDisciplineAssignmentFile();
        int statusLength = statusObject != null ? statusColumn : 0;
        String status;
        if (statusLength != 0) {
            status = statusConverter.convertToDatabaseValue(statusObject);
        }
        else {
            status = null;
        }

        // Status is the only property left for this final call, so the other slots carry 0 ids.
        // The current key goes in, and the returned id is set back on the entity so a new entity
        // keeps the id it was stored under.
        long id = collect313311(this.cursor, entity.getBoxId(), 2, statusLength, status, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setBoxId(id);

        return id;
    }
}
