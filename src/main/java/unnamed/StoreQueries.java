/*
 * Reads all transport_contexts rows from the given SQLite database, ordered by _id, into a list of
 * EventContext built from each row's backend name, priority and optional extras; the cursor is
 * closed even if a row fails.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/** Queries run inside an EventStore transaction; kind picks the query. */
public final class StoreQueries implements DatabaseFunction {
    public final int kind;

    public StoreQueries(int kind) {
        this.kind = kind;
    }

    /** Kind 20: every stored event context, in id order. */
    @Override
    public Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        List<EventContext> contexts = new ArrayList<>();
        try (Cursor cursor = db.query("transport_contexts", new String[] {"backend_name", "priority", "extras"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // A NULL extras column gives null; otherwise the text is Base64-decoded with the
                // default flags.
                byte[] extras = cursor.isNull(2) ? null : Base64.decode(cursor.getString(2), Base64.DEFAULT);
                // The stored priority is used as an index into EventPriority.values(), so an
                // out-of-range number throws.
                contexts.add(new EventContext(cursor.getString(0), EventPriority.values()[cursor.getInt(1)], extras));
            }
        }
        return contexts;
    }
}
