/*
 * Stand-in (stubs/) for the platform's permission service: grants are records of the stand-in
 * entity perm_grant (user, dimtype, org, app, entity, permitem).
 */
package kd.bos.servicehelper.permission;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.QueryServiceHelper;

public class PermissionServiceHelper {
    public static final String GRANT = "perm_grant";

    /** 1 when a grant matches all six, else 0. */
    public static int checkPermission(long user, String dimType, long org, String app, String entity, String permItem) {
        QFilter grant = new QFilter("user", "=", user).and("dimtype", "=", dimType).and("org", "=", org)
                .and("app", "=", app).and("entity", "=", entity).and("permitem", "=", permItem);
        return QueryServiceHelper.exists(GRANT, grant.toArray()) ? 1 : 0;
    }

    public static List<Long> getUserOrgs(long user) {
        return DataStore.find(GRANT, new QFilter("user", "=", user).toArray(), null).stream()
                .map(g -> g.getLong("org")).distinct().collect(Collectors.toList());
    }
}
