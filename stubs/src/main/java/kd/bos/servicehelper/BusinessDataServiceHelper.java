/* Stand-in (stubs/) for the platform's data service: loads a copy from the in-memory store. */
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;

public class BusinessDataServiceHelper {
    public static DynamicObject loadSingleFromCache(Object id, String entity) {
        return DataStore.get(entity, id);
    }
}
