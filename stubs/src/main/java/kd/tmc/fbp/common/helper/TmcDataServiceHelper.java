/* Stand-in (stubs/) for the treasury module's data service: whole records from the in-memory store. */
package kd.tmc.fbp.common.helper;

import java.util.Arrays;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;

public class TmcDataServiceHelper {
    public static DynamicObject loadSingle(Object id, String entity) {
        return DataStore.get(entity, id);
    }

    /**
     * Ignores fields and returns whole records, where the platform loads only the selected
     * properties.
     */
    public static DynamicObject[] load(String entity, String fields, QFilter[] filters, String orderBys) {
        return DataStore.find(entity, filters, orderBys).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(Object[] ids, DynamicObjectType type) {
        return Arrays.stream(ids).map(id -> DataStore.get(type.getName(), id)).filter(Objects::nonNull)
                .toArray(DynamicObject[]::new);
    }
}
