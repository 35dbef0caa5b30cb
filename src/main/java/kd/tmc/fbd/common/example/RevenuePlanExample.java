/*
 * Example: seeds the platform stand-in in stubs/ with a surety bill, a rate adjustment and one
 * audited settle-interest bill, rebuilds the bill's revenue plan and prints its rows.
 * Run with: mvn -B compile exec:java
 */
package kd.tmc.fbd.common.example;

import java.math.BigDecimal;
import java.util.HashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbd.common.enums.IntDataSource;
import kd.tmc.fbd.common.enums.RevenueTypeEnum;
import kd.tmc.fbd.common.helper.RevenuePlanCalHelper;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;

/**
 * Builds a surety bill of 100000 with a rate change and one settle-interest bill, saves both, and
 * asks RevenuePlanCalHelper to rebuild the bill's revenue plan from the settle-interest side. It
 * then reloads the bill and prints the header totals, each plan row and each row's rate periods.
 * The settle-interest bill is tied to the surety bill through loanbillno matching billno, so both
 * must be saved before the calculation runs.
 */
public class RevenuePlanExample {

    public static void main(String[] args) {
        DynamicObject bill = new DynamicObject(EntityMetadataCache.getDataEntityType("fbd_suretybill"));
        bill.set("billno", "BZJ-001");
        bill.set("amount", new BigDecimal("100000"));
        bill.set("bizdate", DateUtils.stringToDate("2026-01-01", "yyyy-MM-dd"));
        bill.set("expiredate", DateUtils.stringToDate("2026-07-01", "yyyy-MM-dd"));
        bill.set("rate", new BigDecimal("1.5"));
        bill.set("basis", BasisEnum.ACTUAL_360.getValue());
        // A rate change dated inside the term, so the planned span is cut into one period at the
        // header rate 1.5 and one at 1.8.
        DynamicObject rateAdjust = bill.getDynamicObjectCollection("rateadjust_entry").addNew();
        rateAdjust.set("effectdate", DateUtils.stringToDate("2026-04-01", "yyyy-MM-dd"));
        rateAdjust.set("rate", new BigDecimal("1.8"));
        // Saving gives the bill the primary key that calRevenuePlan and the later reload both
        // take.
        SaveServiceHelper.save(bill.getDataEntityType(), new DynamicObject[]{bill});

        // 已审核结息单：2026-01-01 至 2026-03-01，本金 40000
        DynamicObject settleInt = new DynamicObject(EntityMetadataCache.getDataEntityType("fbd_surety_settleint"));
        settleInt.set("loanbillno", "BZJ-001");
        settleInt.set("billstatus", BillStatusEnum.AUDIT.getValue());
        settleInt.set("datasource", IntDataSource.SETTLEINT.getValue());
        settleInt.set("revenuetype", RevenueTypeEnum.REVENUE.getValue());
        settleInt.set("bizdate", DateUtils.stringToDate("2026-03-01", "yyyy-MM-dd"));
        settleInt.set("prestenddate", DateUtils.stringToDate("2026-03-01", "yyyy-MM-dd"));
        settleInt.set("actpreinstamt", new BigDecimal("98.33"));
        DynamicObject detail = settleInt.getDynamicObjectCollection("entrys").addNew();
        detail.set("inststartdate", DateUtils.stringToDate("2026-01-01", "yyyy-MM-dd"));
        detail.set("instenddate", DateUtils.stringToDate("2026-03-01", "yyyy-MM-dd"));
        // 59 is the day count between the detail's start and end dates, 31 plus 28.
        detail.set("instdays", 59);
        detail.set("instprincipalamt", new BigDecimal("40000"));
        detail.set("rate", new BigDecimal("1.5"));
        detail.set("ratetrandays", 360);
        // 40000 × 1.5 × 59 / (100 × 360) = 98.333, rounded to 98.33; actpreinstamt carries the
        // same figure at bill level.
        detail.set("instamt", new BigDecimal("98.33"));
        SaveServiceHelper.save(settleInt.getDataEntityType(), new DynamicObject[]{settleInt});

        // Passes the settle-interest entity code as the trigger and an empty operation-variable
        // map, so no flag such as FROM_UNAUDIT is set.
        RevenuePlanCalHelper.calRevenuePlan((Long) bill.getPkValue(), "fbd_surety_settleint", new HashMap<>());

        // Reloads the bill by id so the printout shows what the calculation saved, not the
        // in-memory object built above.
        DynamicObject stored = TmcDataServiceHelper.loadSingle(bill.getPkValue(), "fbd_suretybill");
        System.out.printf("endinstdate %tF, totalamount %s, prefutureamt %s%n", stored.getDate("endinstdate"),
                stored.getBigDecimal("totalamount"), stored.getBigDecimal("prefutureamt"));
        for (DynamicObject row : stored.getDynamicObjectCollection("revenue_entry")) {
            System.out.printf("%s %s %tF %s%n", row.getInt("seq"), row.getString("revenuestate"),
                    row.getDate("revenuedate"), row.getBigDecimal("revenuecalamount"));
            // Each plan row's revenue_subentry holds one line per rate period: its dates, days,
            // principal, rate and interest.
            for (DynamicObject sub : row.getDynamicObjectCollection("revenue_subentry")) {
                System.out.printf("    %s %tF..%tF %s days, %s at %s%% = %s%n", sub.getInt("seq"), sub.getDate("startdate"),
                        sub.getDate("enddate"), sub.getInt("days"), sub.getBigDecimal("finamount"),
                        sub.getBigDecimal("eplanrevenue"), sub.getBigDecimal("erevenueamount"));
            }
        }
    }
}
