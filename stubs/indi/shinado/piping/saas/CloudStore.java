package indi.shinado.piping.saas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the cloud database (the hosted backend behind SaasFactory, ISObject and LCObject).
 * Tables live in memory for the life of the process; rows are saved and found by equality, on the
 * calling thread. Tests seed rows with save(); setFailing(true) makes every call fail as when offline.
 */
public final class CloudStore {
    private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
    private static boolean failing;
    private static int lastId;

    private CloudStore() {
    }

    /** Inserts the row (objectId null) or replaces the row with that objectId; returns the objectId. */
    public static synchronized String save(String table, String objectId, Map<String, Object> fields) throws IOException {
        check();
        List<Map<String, Object>> rows = TABLES.computeIfAbsent(table, t -> new ArrayList<>());
        String id = objectId != null ? objectId : Integer.toHexString(++lastId);
        rows.removeIf(r -> id.equals(r.get("objectId")));
        Map<String, Object> row = new HashMap<>(fields);
        row.put("objectId", id);
        rows.add(row);
        return id;
    }

    /** Copies of the rows whose fields equal every given value. */
    public static synchronized List<Map<String, Object>> find(String table, Map<String, Object> where) throws IOException {
        check();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : TABLES.getOrDefault(table, new ArrayList<>())) {
            boolean match = true;
            for (Map.Entry<String, Object> e : where.entrySet()) {
                match &= Objects.equals(row.get(e.getKey()), e.getValue());
            }
            if (match) {
                found.add(new HashMap<>(row));
            }
        }
        return found;
    }

    public static synchronized void setFailing(boolean fail) {
        failing = fail;
    }

    public static synchronized void clear() {
        TABLES.clear();
        failing = false;
    }

    private static void check() throws IOException {
        if (failing) {
            throw new IOException("cloud unreachable");
        }
    }
}
