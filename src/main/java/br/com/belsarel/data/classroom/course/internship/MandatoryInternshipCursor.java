/*
 * Writes MandatoryInternship objects into an ObjectBox store through a native cursor handle. put
 * pairs each non-null field with its column id and uses id 0 for null fields so they are not
 * written. It turns the three status values and the rejection reason into strings through
 * converters owned by this cursor. The values go out in two collect calls: the first is flagged
 * PUT_FLAG_FIRST, and the second, flagged PUT_FLAG_COMPLETE, returns the stored id, which is set
 * back on the entity. Factory lets ObjectBox create this cursor for a transaction.
 */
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
    /**
     * Column ids are the property numbers sent with each value; the number, not the argument
     * position, decides which property is written.
     */
    public static final int idColumn = 2;
    public static final int subjectEnrollmentIdColumn = 3;
    public static final int startDateColumn = 4;
    public static final int finishDateColumn = 5;
    public static final int statusColumn = 6;
    public static final int consolidatedColumn = 7;
    public static final int assignmentColumn = 8;
    public static final int rejectionReasonColumn = 9;

    /**
     * put calls each converter at most once and only with a non-null value.
     */
    public final MandatoryInternshipStatusConverter statusConverter = new MandatoryInternshipStatusConverter();
    public final MandatoryInternshipConsolidatedStatusConverter consolidatedStatusConverter = new MandatoryInternshipConsolidatedStatusConverter();
    public final AssignmentStatusConverter assignmentStatusConverter = new AssignmentStatusConverter();
    public final NullToEmptyStringConverter nullToEmptyConverter = new NullToEmptyStringConverter();

    /**
     * ObjectBox uses this factory to open a cursor for this entity within a given transaction.
     */
    public static final class Factory implements CursorFactory<MandatoryInternship> {
        @Override
        public final Cursor<MandatoryInternship> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MandatoryInternshipCursor(tx, cursor, boxStore);
        }
    }

    public MandatoryInternshipCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MandatoryInternship_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        // Returns the store key held in the box id, which put updates; the string id is an
        // ordinary column.
        return ((MandatoryInternship) entity).getBoxId();
    }

    @Override
    public final long put(Object object) {
        MandatoryInternship entity = (MandatoryInternship) object;
        String id = entity.getId();
        // A null field yields property id 0, and the native call skips that slot; for example, a
        // null finishDate is sent as the pair (0, null).
        int idPropertyId = id != null ? idColumn : 0;

        String subjectEnrollmentId = entity.getSubjectEnrollmentId();
        int subjectEnrollmentIdPropertyId = subjectEnrollmentId != null ? subjectEnrollmentIdColumn : 0;

        String startDate = entity.getStartDate();
        int startDatePropertyId = startDate != null ? startDateColumn : 0;

        String finishDate = entity.getFinishDate();
        int finishDatePropertyId = finishDate != null ? finishDateColumn : 0;

        // Properties go to the native cursor in batches; the last call (PUT_FLAG_COMPLETE) gets the key and returns the stored id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, idPropertyId, id, subjectEnrollmentIdPropertyId, subjectEnrollmentId, startDatePropertyId, startDate, finishDatePropertyId, finishDate);

        InternshipStatus statusObject = entity.getStatus();
        int statusPropertyId = statusObject != null ? statusColumn : 0;
        String status;
        if (statusPropertyId != 0) {
            status = statusConverter.convertToDatabaseValue(statusObject);
        }
        else {
            status = null;
        }

        ConsolidatedStatus consolidatedObject = entity.getConsolidatedStatus();
        int consolidatedPropertyId = consolidatedObject != null ? consolidatedColumn : 0;
        String consolidated;
        // For example, a null getConsolidatedStatus() leaves consolidatedPropertyId at 0 and
        // consolidated at null, so nothing is written for that column.
        if (consolidatedPropertyId != 0) {
            consolidated = consolidatedStatusConverter.convertToDatabaseValue(consolidatedObject);
        }
        else {
            consolidated = null;
        }

        AssignmentStatus assignmentObject = entity.getAssignmentStatus();
        int assignmentPropertyId = assignmentObject != null ? assignmentColumn : 0;
        String assignment;
        if (assignmentPropertyId != 0) {
            assignment = assignmentStatusConverter.convertToDatabaseValue(assignmentObject);
        }
        else {
            assignment = null;
        }

        String rejectionReasonValue = entity.getRejectionReason();
        int rejectionReasonPropertyId = rejectionReasonValue != null ? rejectionReasonColumn : 0;
        // rejectionReason starts as null, so a null value is skipped rather than handed to the
        // null-to-empty converter.
        String rejectionReason = null;
        if (rejectionReasonPropertyId != 0) {
            rejectionReason = nullToEmptyConverter.convertToDatabaseValue(rejectionReasonValue);
        }

        // The four remaining pairs all fit in this final call, so two calls cover all eight
        // fields. A box id of 0 makes ObjectBox assign a new id, and any other value updates that
        // object.
        long boxId = collect400000(this.cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, statusPropertyId, status, consolidatedPropertyId, consolidated, assignmentPropertyId, assignment, rejectionReasonPropertyId, rejectionReason);
        // Storing the returned id on the entity makes later puts of it act as updates.
        entity.setBoxId(boxId);

        return boxId;
    }
}
