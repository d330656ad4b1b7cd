/*
 * Writes DisciplineObjective objects into the ObjectBox store in two collect calls. The first
 * opens the put with four strings. The second adds the description and order, passes the entity id
 * with PUT_FLAG_COMPLETE and returns the id the store used, which put copies back onto the object.
 * The property id constants must match the database model.
 */
package br.com.belsarel.data.classroom.course.discipline;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DisciplineObjectiveCursor extends Cursor<DisciplineObjective> {
    public static final DisciplineObjective_.DisciplineObjectiveIdGetter ID_GETTER = DisciplineObjective_.ID_GETTER;

    // Property ids of DisciplineObjective in the database model
    public static final int PROPERTY_ID = 2;
    public static final int PROPERTY_DISCIPLINE_ID = 3;
    public static final int PROPERTY_IMAGE_PATH = 4;
    public static final int PROPERTY_ORDER = 8;
    public static final int PROPERTY_NAME = 6;
    public static final int PROPERTY_DESCRIPTION = 7;

    /**
     * The store calls createCursor with the transaction and native handle to get a cursor bound to
     * the DisciplineObjective_ model.
     */
    public static final class DisciplineObjectiveCursorFactory implements CursorFactory<DisciplineObjective> {
        @Override
        public final Cursor<DisciplineObjective> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DisciplineObjectiveCursor(tx, cursor, boxStore);
        }
    }

    public DisciplineObjectiveCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DisciplineObjective_.__INSTANCE, boxStore);
    }

    /**
     * A 0 from getBoxId marks a new objective, so the store assigns its id in the final chunk.
     */
    @Override
    public final long getId(DisciplineObjective entity) {
        return entity.getBoxId();
    }

    // The entity is written in two chunks; the first starts the put, the second completes it.
    @Override
    public final long put(DisciplineObjective entity) {
        // Each ...Offset is the property id, or 0 when the value is null, and a 0 id leaves its
        // slot unused; a null image path gives 0 instead of 4.
        String id = entity.getId();
        int idOffset = id != null ? PROPERTY_ID : 0;

        String disciplineId = entity.getDisciplineId();
        int disciplineIdOffset = disciplineId != null ? PROPERTY_DISCIPLINE_ID : 0;

        String imagePath =  entity.getImagePath();
        int imagePathOffset = imagePath != null ? PROPERTY_IMAGE_PATH : 0;

        String name =  entity.getName();
        int nameOffset = name != null ? PROPERTY_NAME : 0;

        // First chunk opens the put with PUT_FLAG_FIRST and key 0 and carries no numeric values.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                idOffset, id,
                disciplineIdOffset, disciplineId,
                imagePathOffset, imagePath,
                nameOffset, name);

        String description =  entity.getDescription();
        int descriptionOffset = description != null ? PROPERTY_DESCRIPTION : 0;

        // Second and final chunk: it passes the entity id with PUT_FLAG_COMPLETE. The order
        // takes the first long slot, and every other numeric slot stays unused.
        long boxId = collect313311(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                descriptionOffset, description,
                0, null,
                0, null,
                0, null,
                PROPERTY_ORDER, entity.getOrder(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The id is written back so the next put of this object updates it instead of adding a new
        // record.
        entity.setBoxId(boxId);

        return boxId;
    }
}
