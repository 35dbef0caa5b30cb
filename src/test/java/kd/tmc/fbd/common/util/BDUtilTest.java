/*
 * Checks BDUtil's org, accounting-system and licence queries against seeded records: which orgs
 * the current user may use, which entry ids an accounting system lists, whether an org is a
 * business unit, which units lie below an org, which reference ids an entry holds, and which
 * run-mode code the licence gives.
 */
package kd.tmc.fbd.common.util;

import static kd.tmc.fbd.common.Records.addRow;
import static kd.tmc.fbd.common.Records.record;
import static kd.tmc.fbd.common.Records.save;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.QueryServiceHelper;

class BDUtilTest {

    @BeforeEach
    void reset() {
        DataStore.reset();
    }

    /**
     * An unsaved bos_org record, used only as a reference value for an org field.
     */
    private static DynamicObject org(long id) {
        return record("bos_org", "id", id);
    }

    @Test
    void acctOrgFilterKeepsTheUsersFlaggedOrgs() {
        RequestContext.get().setCurrUserId(7L);
        save("perm_grant", "user", 7L, "org", 1L);
        save("perm_grant", "user", 7L, "org", 2L);
        // Org 3 is flagged but granted to user 8, and org 2 is granted but flagged "0", so only
        // org 1 passes the filter.
        save("perm_grant", "user", 8L, "org", 3L);
        save("bos_org", "id", 1L, "fisaccounting", "1");
        save("bos_org", "id", 2L, "fisaccounting", "0");
        save("bos_org", "id", 3L, "fisaccounting", "1");

        QFilter filter = BDUtil.getAcctOrgFilter("fisaccounting");

        assertEquals(1, QueryServiceHelper.query("bos_org", "id", filter.toArray()).size());
        assertEquals(1L, QueryServiceHelper.queryOne("bos_org", "id", filter.toArray()).getLong("id"));
    }

    @Test
    void entryIdsOfAnAccountingSystem() {
        DynamicObject accSys = record("bd_accsys");
        addRow(accSys, "orgentry", "orgentryid", 11L);
        addRow(accSys, "orgentry", "orgentryid", 12L);
        addRow(accSys, "entryentity", "bookid", 21L);
        long id = (Long) save(accSys).getPkValue();

        // true reads orgentryid from orgentry, false reads bookid from entryentity.
        assertArrayEquals(new Long[]{11L, 12L}, BDUtil.getEntryIdFromAccSys(id, true));
        assertArrayEquals(new Long[]{21L}, BDUtil.getEntryIdFromAccSys(id, false));
    }

    @Test
    void isBizUnitReadsTheOrgsBook() {
        save("gl_accountbook", "org", org(1), "isbizunit", true);
        save("gl_accountbook", "org", org(2), "isbizunit", false);

        assertTrue(BDUtil.isBizUnit(1L));
        assertFalse(BDUtil.isBizUnit(2L));
        // Org 3 has no account book at all and counts as not a business unit.
        assertFalse(BDUtil.isBizUnit(3L));
    }

    @Test
    void allBizUnitsBelowTheOrgs() {
        save("bos_org_structure", "view", "10", "org", 2L, "parent", 1L);
        save("bos_org_structure", "view", "10", "org", 3L, "parent", 2L);
        save("bos_org_structure", "view", "10", "org", 4L, "parent", 1L);
        save("bos_org_structure", "view", "20", "org", 5L, "parent", 1L);
        save("gl_accountbook", "org", org(1), "isbizunit", true, "enable", true);
        save("gl_accountbook", "org", org(2), "isbizunit", false, "enable", true);
        save("gl_accountbook", "org", org(3), "isbizunit", true, "enable", true);
        save("gl_accountbook", "org", org(4), "isbizunit", true, "enable", false);
        save("gl_accountbook", "org", org(5), "isbizunit", true, "enable", true);

        // Org 1 itself is included; org 3 is reached through org 2, which is no business unit; org
        // 4 fails the enable filter, and org 5 sits only in structure view 20 and is left out.
        assertEquals(Arrays.asList(1L, 3L),
                BDUtil.getAllBizUnit(Collections.singletonList(1L), new QFilter("enable", "=", "1")));
    }

    @Test
    void keyFieldIdsSkipEmptyReferences() {
        DynamicObject bill = record("fbd_suretybill");
        addRow(bill, "entry", "material", org(5));
        addRow(bill, "entry");
        addRow(bill, "entry", "material", org(6));

        // The empty middle row is skipped and the order of the rows is kept.
        assertEquals(Arrays.asList(5L, 6L), BDUtil.getKeyFieldIdsInEntry(bill.getDynamicObjectCollection("entry"), "material"));
    }

    @Test
    void runModeCodeFromTheLicence() {
        save("lic_license", "industry", "Standard");
        assertEquals(1, BDUtil.getRunModeCode());
        // Once a second licence with a different industry is saved, the code changes from 1 to 2.
        save("lic_license", "industry", "Galaxy");
        assertEquals(2, BDUtil.getRunModeCode());
    }
}
