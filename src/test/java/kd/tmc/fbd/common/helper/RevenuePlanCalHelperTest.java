/*
 * Runs RevenuePlanCalHelper.calRevenuePlan against a saved surety bill of 100000 with a header
 * rate of 1.5 and two rate rows, one dated before bizdate and one inside the term. It checks what
 * is written back: the rebuilt rate schedule, done rows for audited settled interest, a not-done
 * row for the rest, and the pre-interest end dates. Expected interest amounts follow principal ×
 * rate × days / 36000, rounded to 2 places.
 */
package kd.tmc.fbd.common.helper;

import static kd.tmc.fbd.common.Records.addRow;
import static kd.tmc.fbd.common.Records.date;
import static kd.tmc.fbd.common.Records.record;
import static kd.tmc.fbd.common.Records.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.DataStore;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class RevenuePlanCalHelperTest {
    private static final String SETTLE = "fbd_surety_settleint";
    /**
     * Built unsaved in seed so each test can adjust it before calc saves it.
     */
    private DynamicObject bill;

    @BeforeEach
    void seed() {
        DataStore.reset();
        bill = record("fbd_suretybill", "billno", "BZJ-1", "amount", new BigDecimal("100000"),
                "bizdate", date("2026-01-01"), "expiredate", date("2026-07-01"), "rate", new BigDecimal("1.5"),
                "basis", "actual_360");
        addRow(bill, "rateadjust_entry", "effectdate", date("2025-12-01"), "rate", new BigDecimal("9"));
        addRow(bill, "rateadjust_entry", "effectdate", date("2026-04-01"), "rate", new BigDecimal("1.8"));
    }

    /**
     * Saves the bill first so it has an id, then reloads it, because the assertions must see what
     * the calculation stored.
     */
    private DynamicObject calc(String entity, Map<String, String> variables) {
        save(bill);
        RevenuePlanCalHelper.calRevenuePlan((Long) bill.getPkValue(), entity, variables);
        return TmcDataServiceHelper.loadSingle(bill.getPkValue(), "fbd_suretybill");
    }

    private static void settleBill(String billStatus, String principal) {
        // The settle-interest bill points at the surety bill only through loanbillno matching
        // billno; its single detail covers 59 days at 1.5 on the principal given.
        DynamicObject settle = save(record(SETTLE, "loanbillno", "BZJ-1", "billstatus", billStatus, "datasource", "settleint",
                "revenuetype", "revenue", "bizdate", date("2026-03-01"), "prestenddate", date("2026-03-01"),
                "actpreinstamt", new BigDecimal("98.33")));
        addRow(settle, "entrys", "inststartdate", date("2026-01-01"), "instenddate", date("2026-03-01"), "instdays", 59,
                "instprincipalamt", new BigDecimal(principal), "rate", new BigDecimal("1.5"), "instamt", new BigDecimal("98.33"));
        save(settle);
    }

    private static void assertSubRow(DynamicObject row, int days, String principal, String rate, String amount) {
        assertEquals(days, row.getInt("days"));
        assertEquals(new BigDecimal(principal), row.getBigDecimal("finamount"));
        assertEquals(new BigDecimal(rate), row.getBigDecimal("eplanrevenue"));
        assertEquals(new BigDecimal(amount), row.getBigDecimal("erevenueamount"));
    }

    @Test
    void plansEachRatePeriodToMaturity() {
        DynamicObject stored = calc("fbd_suretybill", new HashMap<>());

        // 90 days at 1.5 give 375.00 and 91 days at 1.8 give 455.00, 830.00 in all.
        assertEquals(new BigDecimal("830.00"), stored.getBigDecimal("prefutureamt"));
        DynamicObjectCollection rates = stored.getDynamicObjectCollection("rateadjust_entry");
        // The row dated before bizdate, at rate 9, is dropped, and an opening row at bizdate with
        // the header rate takes its place, so 9 never prices a period.
        assertEquals(2, rates.size());
        assertEquals(date("2026-01-01"), rates.get(0).getDate("effectdate"));
        assertEquals(new BigDecimal("1.5"), rates.get(0).getBigDecimal("rate"));
        DynamicObjectCollection plan = stored.getDynamicObjectCollection("revenue_entry");
        assertEquals(1, plan.size());
        assertEquals("not_done", plan.get(0).getString("revenuestate"));
        assertEquals(date("2026-07-01"), plan.get(0).getDate("revenuedate"));
        assertEquals(new BigDecimal("830.00"), plan.get(0).getBigDecimal("revenuecalamount"));
        DynamicObjectCollection periods = plan.get(0).getDynamicObjectCollection("revenue_subentry");
        assertEquals(2, periods.size());
        assertSubRow(periods.get(0), 90, "100000", "1.5", "375.00");
        assertSubRow(periods.get(1), 91, "100000", "1.8", "455.00");
    }

    @Test
    void settledInterestComesFirstAndThePlanRunsOnTheRest() {
        // Only the status-C bill counts: totalamount holds 98.33 once and the settled principal is
        // 40000, so the status-A bill is left out.
        settleBill("C", "40000");
        settleBill("A", "50000");

        DynamicObject stored = calc(SETTLE, new HashMap<>());

        assertEquals(date("2026-03-01"), stored.getDate("endinstdate"));
        assertEquals(date("2026-03-01"), stored.getDate("endpreinstdate"));
        assertEquals(new BigDecimal("98.33"), stored.getBigDecimal("totalamount"));
        DynamicObjectCollection plan = stored.getDynamicObjectCollection("revenue_entry");
        assertEquals(2, plan.size());
        assertEquals("done", plan.get(0).getString("revenuestate"));
        assertSubRow(plan.get(0).getDynamicObjectCollection("revenue_subentry").get(0), 59, "40000", "1.5", "98.33");
        assertEquals(2, plan.get(1).getInt("seq"));
        DynamicObjectCollection periods = plan.get(1).getDynamicObjectCollection("revenue_subentry");
        // The plan restarts at the settled end date on 100000 − 40000 = 60000: 31 days at 1.5 give
        // 77.50, then 91 days at 1.8 give 273.00.
        assertSubRow(periods.get(0), 31, "60000", "1.5", "77.50");
        assertSubRow(periods.get(1), 91, "60000", "1.8", "273.00");
    }

    @Test
    void fullySettledBillGetsNoPlannedRow() {
        // With the whole 100000 settled nothing is left to plan, so no not-done row follows the
        // done one.
        settleBill("C", "100000");

        DynamicObjectCollection plan = calc(SETTLE, new HashMap<>()).getDynamicObjectCollection("revenue_entry");

        assertEquals(1, plan.size());
        assertEquals("done", plan.get(0).getString("revenuestate"));
    }

    @Test
    void noRevenueBillIsEmptied() {
        // A norevenue bill has both its plan and its rate schedule cleared, including the not-done
        // row added here.
        bill.set("revenueway", "norevenue");
        addRow(bill, "revenue_entry", "revenuestate", "not_done");

        DynamicObject stored = calc("fbd_suretybill", new HashMap<>());

        assertTrue(stored.getDynamicObjectCollection("revenue_entry").isEmpty());
        assertTrue(stored.getDynamicObjectCollection("rateadjust_entry").isEmpty());
    }

    @Test
    void afterUnauditTheLatestAuditedPreInterestCounts() {
        settleBill("C", "40000");
        // Of the two audited pre-interest bills, the later one is marked red_writeoff and is
        // skipped; the bill's own endpreinstdate, later than both, is replaced rather than kept.
        save(SETTLE, "loanbillno", "BZJ-1", "operatetype", "preint", "billstatus", "C", "prestenddate", date("2026-05-01"));
        save(SETTLE, "loanbillno", "BZJ-1", "operatetype", "preint", "billstatus", "C", "prestenddate", date("2026-06-01"),
                "writeoffstatus", "red_writeoff");
        bill.set("endpreinstdate", date("2026-06-15"));

        DynamicObject stored = calc(SETTLE, new HashMap<>(Collections.singletonMap("FROM_UNAUDIT", "true")));

        assertEquals(date("2026-05-01"), stored.getDate("endpreinstdate"));
    }

    /**
     * Builds an fbd_surety_preint bill linked by sourcebillid, with one entry row per end date
     * given.
     */
    private static void preInt(Object billId, String billStatus, String writeOffStatus, String prestEndDate, String... entryEndDates) {
        DynamicObject preInt = record("fbd_surety_preint", "sourcebillid", billId, "operatetype", "preint",
                "billstatus", billStatus, "writeoffstatus", writeOffStatus, "prestenddate", date(prestEndDate));
        for (String entryEndDate : entryEndDates) {
            addRow(preInt, "entrys", "instenddate", date(entryEndDate));
        }
        save(preInt);
    }

    @Test
    void writeBackLastPreIntDateTakesTheLatestEntryOfAuditedPreInterest() {
        DynamicObject other = save(record("fbd_suretybill", "billno", "BZJ-2", "endpreinstdate", date("2026-02-01")));
        Object id = save(bill).getPkValue();
        // Audited, unreversed bills: the second one's latest entry end date is the latest of all
        // that qualify.
        preInt(id, "C", null, "2026-02-01", "2026-02-01");
        preInt(id, "C", null, "2026-03-01", "2026-02-15", "2026-03-01");
        // A red_writeoff bill and a status-A bill carry later dates, yet neither is picked.
        preInt(id, "C", "red_writeoff", "2026-04-01", "2026-04-01");
        preInt(id, "A", null, "2026-05-01", "2026-05-01");

        RevenuePlanCalHelper.writeBackLastPreIntDate(new HashSet<>(Arrays.asList(id, other.getPkValue())));

        assertEquals(date("2026-03-01"), TmcDataServiceHelper.loadSingle(id, "fbd_suretybill").getDate("endpreinstdate"));
        // A bill with no pre-interest bills has its preset endpreinstdate cleared to null rather
        // than left alone.
        assertNull(TmcDataServiceHelper.loadSingle(other.getPkValue(), "fbd_suretybill").getDate("endpreinstdate"));
    }
}
