/*
 * Stand-in (stubs/) only, no platform class: the one in-memory store behind the stand-in's
 * services, entity name -> id -> record. Records go in and come out as copies.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class DataStore {
    private static final Map<String, Map<Long, DynamicObject>> DATA = new LinkedHashMap<>();
    private static long lastId;

    /** Empties the store, for tests. */
    public static void reset() {
        DATA.clear();
        lastId = 0;
    }

    /** Stores a copy; a record without an id gets the next free one. */
    public static void put(String entity, DynamicObject record) {
        if (record.getPkValue() == null) {
            record.set("id", ++lastId);
        }
        lastId = Math.max(lastId, record.getLong("id"));
        DATA.computeIfAbsent(entity, k -> new LinkedHashMap<>()).put(record.getLong("id"), record.copy());
    }

    public static DynamicObject get(String entity, Object id) {
        DynamicObject record = records(entity).get(((Number) id).longValue());
        return record == null ? null : record.copy();
    }

    public static Set<String> entities() {
        return DATA.keySet();
    }

    public static void remove(String entity, Object[] ids) {
        Arrays.stream(ids).forEach(id -> records(entity).remove(((Number) id).longValue()));
    }

    /** Copies of the records that match every filter, ordered by orderBys. */
    public static List<DynamicObject> find(String entity, QFilter[] filters, String orderBys) {
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject record : records(entity).values()) {
            if (filters == null || Arrays.stream(filters).allMatch(f -> f.test(record))) {
                found.add(record.copy());
            }
        }
        sort(found, orderBys);
        return found;
    }

    /** Sorts by a list such as "prestenddate desc,entrys.instenddate desc", ascending by default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List<DynamicObject> rows, String orderBys) {
        if (orderBys == null) {
            return;
        }
        Comparator<DynamicObject> order = (a, b) -> 0;
        for (String part : orderBys.split(",")) {
            String[] words = part.trim().split("\\s+");
            Comparator<DynamicObject> next = Comparator.comparing(r -> (Comparable) r.get(words[0]),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            order = order.thenComparing(words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? next.reversed() : next);
        }
        rows.sort(order);
    }

    private static Map<Long, DynamicObject> records(String entity) {
        return DATA.getOrDefault(entity, new LinkedHashMap<>());
    }
}
