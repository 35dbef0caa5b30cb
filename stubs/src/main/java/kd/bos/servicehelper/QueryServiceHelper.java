/*
 * Stand-in (stubs/) for the platform's query service: flat rows over the in-memory store, each
 * holding the selected names as written; a name through an entry gives one row per entry row.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters) {
        return query(entity, fields, filters, null);
    }

    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBys) {
        return query(entity, fields, filters, orderBys, -1);
    }

    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBys, int top) {
        String[] names = fields.split(",");
        DynamicObjectCollection rows = new DynamicObjectCollection(entity);
        for (DynamicObject record : DataStore.find(entity, filters, null)) {
            String entry = Arrays.stream(names).map(n -> n.split("\\.")[0])
                    .filter(n -> record.get(n) instanceof DynamicObjectCollection).findFirst().orElse(null);
            List<DynamicObject> entryRows = entry == null || record.getDynamicObjectCollection(entry).isEmpty()
                    ? Collections.singletonList(null) : record.getDynamicObjectCollection(entry);
            for (DynamicObject entryRow : entryRows) {
                DynamicObject row = rows.addNew();
                for (String name : names) {
                    Object value;
                    if (entry != null && (name.equals(entry) || name.startsWith(entry + "."))) {
                        value = entryRow == null ? null
                                : name.equals(entry) ? entryRow.getPkValue() : entryRow.get(name.substring(entry.length() + 1));
                    } else {
                        value = record.get(name);
                    }
                    row.set(name, value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
                }
            }
        }
        DataStore.sort(rows, orderBys);
        if (top >= 0 && rows.size() > top) {
            rows.subList(top, rows.size()).clear();
        }
        return rows;
    }

    public static DynamicObject queryOne(String entity, String fields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entity, fields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static boolean exists(String entity, QFilter[] filters) {
        return !DataStore.find(entity, filters, null).isEmpty();
    }
}
