/* Stand-in (stubs/) for the platform's entry collection: a list of rows typed by the entry's key. */
package kd.bos.dataentity.entity;

import java.util.ArrayList;

import kd.bos.entity.EntityMetadataCache;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private final String key;

    public DynamicObjectCollection(String key) {
        this.key = key;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(EntityMetadataCache.getDataEntityType(key));
        add(row);
        return row;
    }

    DynamicObjectCollection copy() {
        DynamicObjectCollection copy = new DynamicObjectCollection(key);
        forEach(row -> copy.add(row.copy()));
        return copy;
    }
}
