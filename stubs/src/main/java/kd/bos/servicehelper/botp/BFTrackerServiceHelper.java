/*
 * Stand-in (stubs/) for the platform's push tracker: a pushed bill carries sourcebilltype (the
 * source entity) and sourcebillid (the source id).
 */
package kd.bos.servicehelper.botp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;

public class BFTrackerServiceHelper {
    /** Target entity -> ids of the bills pushed from the given source bills. */
    public static Map<String, HashSet<Long>> findTargetBills(String entity, Long[] ids) {
        QFilter pushed = new QFilter("sourcebilltype", "=", entity).and("sourcebillid", "in", Arrays.asList(ids));
        Map<String, HashSet<Long>> targets = new HashMap<>();
        for (String target : DataStore.entities()) {
            for (DynamicObject bill : DataStore.find(target, pushed.toArray(), null)) {
                targets.computeIfAbsent(target, k -> new HashSet<>()).add(bill.getLong("id"));
            }
        }
        return targets;
    }
}
