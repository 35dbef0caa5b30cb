/*
 * Stand-in (stubs/) for the platform's org service: the org tree is records of the stand-in
 * entity bos_org_structure (view, org, parent).
 */
package kd.bos.servicehelper.org;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;

public class OrgServiceHelper {
    public static final String STRUCTURE = "bos_org_structure";

    /** Every org below the given ones in the view, at any depth, and the given ones when includeSelf. */
    public static List<Long> getAllSubordinateOrgs(String view, List<Long> orgIds, boolean includeSelf) {
        List<Long> found = new ArrayList<>();
        List<Long> parents = new ArrayList<>(orgIds);
        while (!parents.isEmpty()) {
            QFilter children = new QFilter("view", "=", view).and("parent", "in", parents);
            parents = new ArrayList<>();
            for (DynamicObject link : DataStore.find(STRUCTURE, children.toArray(), null)) {
                if (!found.contains(link.getLong("org"))) {
                    found.add(link.getLong("org"));
                    parents.add(link.getLong("org"));
                }
            }
        }
        if (includeSelf) {
            orgIds.stream().filter(id -> !found.contains(id)).forEach(found::add);
        }
        return found;
    }
}
