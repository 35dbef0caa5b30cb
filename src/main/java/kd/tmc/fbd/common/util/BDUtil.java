/*
 * Static helpers over organisation and accounting data, each working alone with no shared state.
 * They build a permission filter for the current user's organisations and read entry ids from a
 * cached bd_accsys record. They also check or collect business-unit organisations through
 * gl_accountbook, gather referenced ids from entry rows, and choose a product code from the
 * license entity. All data comes through the platform's query, cache, org and permission service
 * helpers.
 */
package kd.tmc.fbd.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.org.OrgServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class BDUtil {
    // 产品码：1-标准;2-Galaxy。
    public static final int PRODUCT_CODE_STANDARD = 1;
    public static final int PRODUCT_CODE_GALAXY = 2;
    public static final String INDUSTRY_GALAXY = "Galaxy";
    public static final String FILED_INDUSTRY = "industry";
    public static final String ENTITY_LIC = "lic_license";

    /**
     * 获取当前人有权限的 核算组织
     */
    @Deprecated
    public static QFilter getAcctOrgFilter(String orgType) {
        // The user id from the request context is parsed to a Long for the permission lookup.
        Long userId = Long.valueOf(RequestContext.get().getUserId());
        List<Long> orgIds = PermissionServiceHelper.getUserOrgs(userId);
        // The result keeps organisations the user can reach whose orgType field equals "1", and
        // the caller supplies that field name.
        QFilter orgId = new QFilter("id", "in", orgIds);
        QFilter isScc = new QFilter(orgType, "=", "1");
        return orgId.and(isScc);
    }

    /**
     * The isBizEntry flag picks the collection and column: orgentry/orgentryid when true,
     * entryentity/bookid when false. The array keeps row order, and its length equals the row
     * count.
     */
    public static Long[] getEntryIdFromAccSys(long id, boolean isBizEntry) {
        DynamicObject accSys = BusinessDataServiceHelper.loadSingleFromCache(id, "bd_accsys");
        DynamicObjectCollection collection = null;
        String key = "";
        if (isBizEntry) {
            collection = accSys.getDynamicObjectCollection("orgentry");
            key = "orgentryid";
        } else {
            collection = accSys.getDynamicObjectCollection("entryentity");
            key = "bookid";
        }

        int size = collection.size();
        Long[] idArr = new Long[size];
        for (int i = 0; i < size; i++) {
            idArr[i] = collection.get(i).getLong(key);
        }
        return idArr;
    }

    /**
     * 判断核算组织是否业务单元
     */
    public static boolean isBizUnit(long orgId) {
        QFilter qFilter = new QFilter("org", "=", orgId);
        // Only one account book for the org is read, and an org with no book is reported as not a
        // business unit.
        DynamicObject dyn = QueryServiceHelper.queryOne("gl_accountbook", "id,isbizunit", new QFilter[]{qFilter});
        if (dyn == null) {
            return false;
        } else {
            return dyn.getBoolean("isbizunit");
        }
    }

    // 获取所有的业务单位(含下级)
    public static List<Long> getAllBizUnit(List<Long> orgIds, QFilter qFilter) {
        List<Long> bizUnitIds = new ArrayList<>();
        // 获取所有的下级组织(含自身)

        List<Long> subOrgIds = OrgServiceHelper.getAllSubordinateOrgs("10", orgIds, true);
        // 过滤出是业务单元的账簿
        QFilter qisbizunit = new QFilter("isbizunit", "=", "1");
        if (qFilter != null) {
            qisbizunit.and(qFilter);
        }
        // Every business-unit book is loaded and then kept only if its org is among the
        // subordinates. For example, with subordinates [A,B] and books for A and C, the result is
        // [A]. An org with two matching books is added twice.
        DynamicObjectCollection accountbooks = QueryServiceHelper.query("gl_accountbook", "id,org,org.id",
                new QFilter[]{qisbizunit});
        for (DynamicObject book : accountbooks) {
            if (subOrgIds.contains(book.getLong("org.id"))) {
                bizUnitIds.add(book.getLong("org.id"));
            }
        }
        return bizUnitIds;
    }

    /**
     * 获取分录里key字段的所有id
     */
    public static List<Long> getKeyFieldIdsInEntry(DynamicObjectCollection entry, String keyFieldName) {
        // Rows whose reference field is empty are skipped, so the list can be shorter than the
        // entry.
        List<Long> ids = new ArrayList<>();
        for (DynamicObject d : entry) {
            DynamicObject item = d.getDynamicObject(keyFieldName);
            if (item != null){
                ids.add(item.getLong("id"));
            }
        }
        return ids;
    }

    public static int getRunModeCode(){
        Log log = LogFactory.getLog("kd.fi.bd.util.BDUtil");
        try {
            QFilter filterGalaxy = new QFilter(FILED_INDUSTRY, "=", INDUSTRY_GALAXY);
            // Any license row with the industry constant yields code 2, and otherwise the code is
            // 1.
            return QueryServiceHelper.exists(ENTITY_LIC, new QFilter[]{filterGalaxy}) ? PRODUCT_CODE_GALAXY : PRODUCT_CODE_STANDARD;
        } catch (Exception e) {
            // A failed query is logged and treated as the standard code 1, so callers never see
            // the exception.
            log.error("根据许可字段INDUSTRY 获取当前的产品码有误！: ", e);
            return PRODUCT_CODE_STANDARD;
        }
    }
}
