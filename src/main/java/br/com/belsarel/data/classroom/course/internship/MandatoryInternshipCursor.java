package br.com.belsarel.data.classroom.course.internship;

import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import status.ConsolidatedStatus;
import status.InternshipStatus;

/**
 * {@link Cursor} implementation for working with entities of type {@link MandatoryInternship}.
 */
public final class MandatoryInternshipCursor extends Cursor {
    public static final MandatoryInternship_.MandatoryInternshipIdGetter idProperty = MandatoryInternship_.__ID_GETTER;
    public static final int titleColumn = 2;
    public static final int subtitleColumn = 3;
    public static final int codeColumn = 4;
    public static final int noteColumn = 5;
    public static final int statusColumn = 6;
    public static final int consolidatedColumn = 7;
    public static final int assignmentColumn = 8;
    public static final int dueDateColumn = 9;

    /**
     * One converter per non-string property. Each turns its object into the string that is stored.
     */
    public final MandatoryInternshipStatusConverter statusConverter = new MandatoryInternshipStatusConverter();
    public final MandatoryInternshipConsolidatedStatusConverter consolidatedStatusConverter = new MandatoryInternshipConsolidatedStatusConverter();
    public final AssignmentStatusConverter assignmentStatusConverter = new AssignmentStatusConverter();
    public final NullToEmptyStringConverter nullToEmptyConverter = new NullToEmptyStringConverter();

    public static final class Factory implements CursorFactory<MandatoryInternship> {
        @Override
        public final Cursor<MandatoryInternship> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
            return new MandatoryInternshipCursor(tx, cursor, boxStoreDartPointer);
        }
    }

    public MandatoryInternshipCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        super(tx, cursor, MandatoryInternship_.__INSTANCE, boxStoreDartPointer);
    }

    @Override
    public final long getId(Object entity) {
        return ((MandatoryInternship) entity).getBoxId();
    }

    @Override
    public final long put(Object object) {
        MandatoryInternship entity = (MandatoryInternship) object;
        String title = entity.getId();
        int titleLength = title != null ? titleColumn : 0;

        String subtitle = entity.getSubjectEnrollmentId();
        int subtitleLength = subtitle != null ? subtitleColumn : 0;

        String code = entity.getStartDate();
        int codeLength = code != null ? codeColumn : 0;

        String note = entity.getFinishDate();
        int noteLength = note != null ? noteColumn : 0;

        // Properties go to the native cursor in batches; the last call (flag 2) gets the key and returns the stored id.
        collect400000(this.cursor, 0, 1, titleLength, title, subtitleLength, subtitle, codeLength, code, noteLength, note);

        InternshipStatus statusObject = entity.getStatus();
        int statusLength = statusObject != null ? statusColumn : 0;
        // The status, consolidated and assignment converters are only called for non-null objects,
        // so a missing value stays null and its column is skipped.
        String status;
        if (statusLength != 0) {
            status = statusConverter.convertToDatabaseValue(statusObject);
        }
        else {
            status = null;
        }

        ConsolidatedStatus consolidatedObject = entity.getConsolidatedStatus();
        int consolidatedLength = consolidatedObject != null ? consolidatedColumn : 0;
        String consolidated;
        if (consolidatedLength != 0) {
            consolidated = consolidatedStatusConverter.convertToDatabaseValue(consolidatedObject);
        }
        else {
            consolidated = null;
        }

        AssignmentStatus assignmentObject = entity.getAssignmentStatus();
        int assignmentLength = assignmentObject != null ? assignmentColumn : 0;
        String assignment;
        if (assignmentLength != 0) {
            assignment = assignmentStatusConverter.convertToDatabaseValue(assignmentObject);
        }
        else {
            assignment = null;
        }

        String dueDateValue = entity.getRejectionReason();
        int dueDateLength = dueDateValue != null ? dueDateColumn : 0;
        // dueDate starts as null, so a null rejection reason is skipped rather than handed to the
        // null-to-empty converter.
        String dueDate = null;
        if (dueDateLength != 0) {
            dueDate = nullToEmptyConverter.convertToDatabaseValue(dueDateValue);
        }

        // The last batch carries the key and the four converted values. The returned id is set on
        // the entity, so a first insert leaves it with its new key.
        long id = collect400000(this.cursor, entity.getBoxId(), 2, statusLength, status, consolidatedLength, consolidated, assignmentLength, assignment, dueDateLength, dueDate);
        entity.setBoxId(id);

        return id;
    }
}
