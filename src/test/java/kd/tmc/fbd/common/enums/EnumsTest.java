/*
 * Pins the display-name lookups and code checks of four enums, including what each lookup returns
 * for a code it does not know.
 */
package kd.tmc.fbd.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnumsTest {

    @Test
    void debtBillTypeNames() {
        assertEquals("应付票据", DebtBillTypeEnum.getName("cdm_payablebill"));
        // An unknown code gives an empty string here, while IntDataSource and
        // PreIntOperateTypeEnum give null.
        assertEquals("", DebtBillTypeEnum.getName("unknown"));
        assertEquals("fl_leasecontractbill", DebtBillTypeEnum.FL_LEASECONTRACTBILL.getValue());
    }

    @Test
    void intDataSource() {
        assertEquals("预提", IntDataSource.getName("preint"));
        assertNull(IntDataSource.getName("unknown"));
        assertTrue(IntDataSource.isSettleInt("settleint"));
        assertFalse(IntDataSource.isSettleInt("preint"));
    }

    @Test
    void preIntOperateType() {
        assertEquals("冲销预提", PreIntOperateTypeEnum.getName("reverseint"));
        assertNull(PreIntOperateTypeEnum.getName("unknown"));
        // An empty code also gives null rather than matching any constant.
        assertNull(PreIntOperateTypeEnum.getName(""));
        assertTrue(PreIntOperateTypeEnum.isReverseInt("reverseint"));
        assertFalse(PreIntOperateTypeEnum.isReverseInt("preint"));
    }

    @Test
    void suretySource() {
        assertEquals("债务生成", SuretySourceEnum.HAND.getName());
        // isHand answers from its argument alone: called on LINKGEN it is still true for "hand",
        // and called on HAND it is false for another code.
        assertTrue(SuretySourceEnum.LINKGEN.isHand("hand"));
        assertFalse(SuretySourceEnum.HAND.isHand("linkgen"));
    }
}
