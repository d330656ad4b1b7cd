package br.com.belsarel.data.classroom.course.simulator;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Simulator rows; both strings fit in one write call, so put needs no split.
 */
public final class SimulatorCursor extends Cursor<Simulator> {
    public static final class Factory implements CursorFactory<Simulator> {
        @Override
        public final Cursor<Simulator> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new SimulatorCursor(transaction, cursor, boxStore);
        }
    }

    public static final Simulator_.SimulatorIdGetter idProperty = Simulator_.__ID_GETTER;
    public static final int ID_CODE;
    public static final int ID_NAME;

    static {
        // Property ids are schema ids and must stay equal to those in Simulator_;
        // changing one sends a value to another column.
        ID_CODE = 2;
        ID_NAME = 3;
    }

    public SimulatorCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Simulator_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Simulator simulator) {
        return simulator.getBoxId();
    }

    @Override
    public final long put(Simulator simulator) {
        String code = simulator.getCode();
        // Property id 0 marks a slot as empty, so a null code is left out rather than written.
        int codePropertyId = code != null ? ID_CODE : 0;
        String name = simulator.getName();
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE opens and completes the object in one call. A boxId of 0 makes the store assign a new
        // id, which is returned and written back.
        long boxId = Cursor.collect313311(this.cursor, simulator.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, codePropertyId, code, name != null ? ID_NAME : 0, name, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        simulator.setBoxId(boxId);
        return boxId;
    }
}
