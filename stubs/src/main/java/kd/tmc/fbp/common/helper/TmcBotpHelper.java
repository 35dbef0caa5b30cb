/* Stand-in (stubs/) for the treasury module's push helper, over the in-memory store. */
package kd.tmc.fbp.common.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;

public class TmcBotpHelper {
    /** The first bill of targetEntity pushed from the given source bill, or null. */
    public static DynamicObject getTargetBill(String entity, Long id, String targetEntity) {
        QFilter pushed = new QFilter("sourcebilltype", "=", entity).and("sourcebillid", "=", id);
        List<DynamicObject> bills = DataStore.find(targetEntity, pushed.toArray(), null);
        return bills.isEmpty() ? null : bills.get(0);
    }
}
