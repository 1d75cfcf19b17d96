/*
 * Builds equality queries on one cloud table through the single INSTANCE. equalTo collects
 * key/value conditions, and find passes them directly to CloudStore.find and wraps each returned
 * row in an LCObject for callback.found. An IOException calls onFailed instead, and found is then
 * not called.
 */
package indi.shinado.piping.saas;

import android.content.Context;

import com.ss.berris.saas.LCObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands out queries on the cloud tables. */
public final class SaasFactory {
    public static final SaasFactory INSTANCE = new SaasFactory();

    private SaasFactory() {
    }

    public Query getQuery(Context context, String table) {
        return new Query(table);
    }

    /** Equality query on one table. */
    public static final class Query {
        private final String table;
        private final Map<String, Object> where = new HashMap<>();

        Query(String table) {
            this.table = table;
        }

        /**
         * A repeated key replaces its earlier value, so only the last condition for each key
         * remains.
         */
        public Query equalTo(String key, String value) {
            where.put(key, value);
            return this;
        }

        public void find(IFoundCallback callback) {
            List<Map<String, Object>> rows;
            try {
                rows = CloudStore.find(table, where);
            } catch (IOException e) {
                callback.onFailed();
                return;
            }
            List<LCObject> found = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                found.add(new LCObject(table, row));
            }
            callback.found(found);
        }
    }
}
