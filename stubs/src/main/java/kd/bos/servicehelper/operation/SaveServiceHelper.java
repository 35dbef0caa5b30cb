/* Stand-in (stubs/) for the platform's save service: stores copies in the in-memory store. */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.servicehelper.DataStore;

public class SaveServiceHelper {
    public static void save(DynamicObjectType type, DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            DataStore.put(type.getName(), object);
        }
    }

    public static void update(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            DataStore.put(object.getDynamicObjectType().getName(), object);
        }
    }
}
