/*
 * Seeds one surety bill and several downstream bills pointing back at it through sourcebilltype
 * and sourcebillid. It then checks that BusinessHelper deletes only the linked receipt and payment
 * bills and builds a blocking message naming each downstream entity with its bill numbers. Each
 * test starts from DataStore.reset and a fresh surety bill.
 */
package kd.tmc.fbd.common.helper;

import static kd.tmc.fbd.common.Records.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.DataStore;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class BusinessHelperTest {
    /**
     * Fixed prefix of every non-empty message; a check that finds nothing returns an empty string
     * instead.
     */
    private static final String FAILED = "操作失败，已存在下游单据。。";
    private DynamicObject bill;
    private Long billId;

    @BeforeEach
    void seed() {
        DataStore.reset();
        bill = save("fbd_suretybill", "billno", "BZJ-1");
        billId = (Long) bill.getPkValue();
    }

    private DynamicObject push(String entity, String billNo) {
        return save(entity, "billno", billNo, "sourcebilltype", "fbd_suretybill", "sourcebillid", billId);
    }

    @Test
    void delPushRecPayBillDeletesOnlyReceiptsAndPayments() {
        DynamicObject rec = push("cas_recbill", "R1");
        DynamicObject pay = push("cas_paybill", "P1");
        DynamicObject other = push("fbd_surety_preint", "Y1");

        BusinessHelper.delPushRecPayBill(bill);

        assertNull(TmcDataServiceHelper.loadSingle(rec.getPkValue(), "cas_recbill"));
        assertNull(TmcDataServiceHelper.loadSingle(pay.getPkValue(), "cas_paybill"));
        // The pre-interest bill has the same source link but survives, so deletion goes by target
        // entity, not by the link alone.
        assertNotNull(TmcDataServiceHelper.loadSingle(other.getPkValue(), "fbd_surety_preint"));
    }

    @Test
    void checkTargetBillNamesTheDownstreamBill() {
        push("cas_recbill", "R1");

        // The entity part is FbdEntityEnum's display name for cas_recbill, followed by the bill
        // number in quotes.
        assertEquals(FAILED + "收款单单据“R1”。", BusinessHelper.checkTargetBill("fbd_suretybill", billId, "cas_recbill"));
        assertEquals("", BusinessHelper.checkTargetBill("fbd_suretybill", billId, "cas_paybill"));
    }

    @Test
    void checkTargetBillsListsEveryEntity() {
        assertEquals("", BusinessHelper.checkTargetBills("fbd_suretybill", billId));
        push("cas_recbill", "R1");
        push("cas_recbill", "R2");
        push("xyz_bill", "X1");

        String msg = BusinessHelper.checkTargetBills("fbd_suretybill", billId);

        assertTrue(msg.startsWith(FAILED), msg);
        assertTrue(msg.contains("收款单单据“R1,R2”。"), msg);
        // An entity with no display name is named by its code, and numbers of the same entity are
        // joined by a comma.
        assertTrue(msg.contains("xyz_bill单据“X1”。"), msg);
    }
}
