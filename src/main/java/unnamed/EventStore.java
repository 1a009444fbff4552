/*
 * Keeps events in SQLite for later upload: a context row per backend, priority and extras, event
 * rows pointing at it, metadata rows pointing at events, and per-source drop counts. Tables and
 * the seeded state row are created on first open. Atomic work runs through inTransaction, which
 * recordDroppedEvents uses for its read-then-write. loadEvents finds the context row first, then
 * reads that context's events in id order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// SQLite store of events waiting for upload, their metadata and the drop metrics.
public final class EventStore {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }
    }

    /**
     * Run in this order on creation; the foreign keys make deleting a context delete its events
     * and deleting an event delete its metadata.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))",
        "CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)",
    };

    public final Clock clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public EventStore(Context context, String databaseName, Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        // Database version 1; onCreate runs only when the database file does not yet exist.
        this.helper = new SQLiteOpenHelper(context, databaseName, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // SQLite leaves foreign keys off by default, so without this the ON DELETE CASCADE
                // clauses would not fire.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
                // Seeds the single state row with the creation time as the last metrics upload.
                ContentValues state = new ContentValues();
                state.put("last_metrics_upload_ms", clock.getTime());
                db.insert("global_log_event_state", null, state);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public Object inTransaction(DatabaseFunction function) {
        SQLiteDatabase db = getDatabase();
        // The transaction commits only if function returns; an exception skips
        // setTransactionSuccessful, so endTransaction rolls back and the exception propagates.
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // Loads up to limit events of the context, oldest first; empty when the context is unknown.
    public List<PersistedEventRecord> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        List<PersistedEventRecord> events = new ArrayList<>();
        Long contextId = contextId(db, context);
        if (contextId == null) {
            return events;
        }
        // Ordered by _id ascending with limit passed as SQL LIMIT; in SQLite a negative limit
        // means no bound and 0 returns no rows.
        try (Cursor cursor = db.query("events",
                new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // code is a nullable column, so a SQL NULL becomes a null Integer instead of 0.
                Integer code = cursor.isNull(5) ? null : cursor.getInt(5);
                // Metadata is not joined here; each event starts with an empty map.
                PersistedEventRecord.Event event = new PersistedEventRecord.Event(cursor.getString(1), cursor.getBlob(4),
                        cursor.getLong(2), cursor.getLong(3), code, new HashMap<>());
                events.add(new PersistedEventRecord(cursor.getLong(0), context, event));
            }
        }
        return events;
    }

    private static Long contextId(SQLiteDatabase db, EventContext context) {
        String selection = "backend_name = ? AND priority = ?";
        String[] args;
        // In SQL, extras = NULL matches no row, so a null extras needs IS NULL.
        if (context.extras == null) {
            selection += " AND extras IS NULL";
            args = new String[] {context.backendName, String.valueOf(context.priority.ordinal())};
        } else {
            selection += " AND extras = ?";
            // Extras are matched against their Base64 text with DEFAULT flags, so the stored
            // column must hold the same encoding.
            args = new String[] {context.backendName, String.valueOf(context.priority.ordinal()),
                Base64.encodeToString(context.extras, Base64.DEFAULT)};
        }
        try (Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection, args, null, null, null)) {
            // First matching row's id, or null when none match.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    // "(1,2,3)" from the ids of the given records.
    public static String toIdList(Iterable<?> events) {
        // Casts each element to PersistedEventRecord; ids 1, 2, 3 give "(1,2,3)" and an empty
        // iterable gives "()".
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> iterator = events.iterator();
        while (iterator.hasNext()) {
            sb.append(((PersistedEventRecord) iterator.next()).id);
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    // Adds count to the dropped events of the log source and reason.
    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
        inTransaction(database -> {
            SQLiteDatabase db = (SQLiteDatabase) database;
            // reason.number is stored, so INVALID_PAYLOD is recorded as 5.
            String[] key = {logSource, String.valueOf(reason.number)};
            boolean exists;
            // Count and write share one transaction, so the existence check and the update or
            // insert apply together.
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM log_event_dropped WHERE log_source = ? AND reason = ?", key)) {
                exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
            if (exists) {
                // Adds to the existing total: 4 recorded plus count 3 leaves 7.
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[] {count, logSource, reason.number});
            } else {
                // The first drop for this source and reason starts the row at count.
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.number);
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }
}
