/*
 * Holds one cloud row in memory as a table name, an object id and a field map. The getters read
 * the map, and save hands all three to CloudStore. The outcome reaches the callback on the calling
 * thread before save returns.
 */
package com.ss.berris.saas;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import indi.shinado.piping.saas.CloudStore;
import indi.shinado.piping.saas.ISObject;
import indi.shinado.piping.saas.ISucceedCallback;

/** A row of a cloud table: setName picks the table, put sets fields, save writes it. */
public class LCObject implements ISObject {
    private String table;
    private String objectId;
    private final Map<String, Object> fields = new HashMap<>();

    public LCObject() {
    }

    public LCObject(String table, Map<String, Object> row) {
        this.table = table;
        this.fields.putAll(row);
        // The id is taken out of the map, so it is held only in objectId and is never written back
        // as an ordinary field.
        this.objectId = (String) fields.remove("objectId");
    }

    public void setName(String table) {
        this.table = table;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public String getString(String key) {
        Object value = fields.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String key) {
        Object value = fields.get(key);
        // Any non-number value gives 0, including a numeric string such as "5" and a missing key.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public boolean getBoolean(String key) {
        // Only a stored Boolean true counts, so the string "true" or a missing key gives false.
        return Boolean.TRUE.equals(fields.get(key));
    }

    @Override
    public void put(String key, Object value) {
        fields.put(key, value);
    }

    @Override
    public void save(ISucceedCallback callback) {
        try {
            // The returned id replaces objectId, so a later save passes it back. If the call
            // throws, objectId keeps its old value.
            objectId = CloudStore.save(table, objectId, fields);
        } catch (IOException e) {
            callback.onFail(e.getMessage());
            return;
        }
        callback.onSucceed(objectId);
    }
}
