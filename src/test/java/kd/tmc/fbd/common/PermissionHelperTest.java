/*
 * Checks that one perm_grant record for the current user on org 100 makes
 * PermissionHelper.hasEditRight true there and false on org 101, so the right is bound to the
 * granted org; the user id goes into the shared static RequestContext.
 */
package kd.tmc.fbd.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.DataStore;

class PermissionHelperTest {

    @Test
    void editRightOnlyOnTheGrantedOrg() {
        DataStore.reset();
        RequestContext.get().setCurrUserId(7L);
        Records.save("perm_grant", "user", 7L, "dimtype", "DIM_ORG", "org", 100L, "app", "fbd",
                "entity", "fbd_suretybill", "permitem", "4715a0df000000ac");

        assertTrue(PermissionHelper.hasEditRight(100L, "fbd_suretybill", "fbd"));
        assertFalse(PermissionHelper.hasEditRight(101L, "fbd_suretybill", "fbd"));
    }
}
