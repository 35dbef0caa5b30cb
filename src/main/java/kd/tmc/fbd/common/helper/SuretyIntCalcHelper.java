/*
 * Plans the interest still to come on a surety bill: the span from the last settled date (or
 * bizdate) to expiredate, split at each rate adjustment, on the principal not yet settled.
 */
package kd.tmc.fbd.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbd.common.enums.RevenueStatEnum;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Works out the rest of a surety bill's interest in three steps: it subtracts the principal of
 * every done revenue row from amount, cuts the remaining span at each rate change strictly inside
 * it, and prices each period at the rate in force on its first day. Each period is rounded to 2
 * places before summing, so the total is a sum of rounded amounts. The rate lookup keeps the last
 * qualifying rateadjust_entry row in collection order, so it relies on the effectdate order
 * FbdRateAdjustHelper.updateRateAdjustList leaves.
 */
public class SuretyIntCalcHelper {

    /**
     * 计算收益计划：the key is the total planned interest, the value one IntBillInfo dated at
     * expiredate with a detail per rate period; an empty span gives zero and no IntBillInfo.
     */
    public static Pair<BigDecimal, List<IntBillInfo>> callIntPlan(DynamicObject bill) {
        // After interest has been settled, endinstdate moves the start past the settled span; a
        // bill with nothing settled starts at bizdate.
        Date startDate = bill.getDate("endinstdate") != null ? bill.getDate("endinstdate") : bill.getDate("bizdate");
        Date endDate = bill.getDate("expiredate");
        // Equal dates count as an empty span too, so a bill settled up to expiredate yields zero.
        if (!startDate.before(endDate)) {
            return Pair.of(BigDecimal.ZERO, new ArrayList<>());
        }
        // 剩余本金：金额减去已完成收益计划的本金
        BigDecimal principle = bill.getBigDecimal("amount");
        for (DynamicObject revenueRow : bill.getDynamicObjectCollection("revenue_entry")) {
            if (RevenueStatEnum.DONE.getValue().equals(revenueRow.getString("revenuestate"))) {
                for (DynamicObject subRow : revenueRow.getDynamicObjectCollection("revenue_subentry")) {
                    principle = principle.subtract(subRow.getBigDecimal("finamount"));
                }
            }
        }
        // 折点：区间内的利率调整日期
        DynamicObjectCollection rateAdjusts = bill.getDynamicObjectCollection("rateadjust_entry");
        // The sorted set drops duplicate dates and keeps points ascending; effect dates on the
        // start or end are left out, so no period has zero days.
        TreeSet<Date> points = new TreeSet<>();
        points.add(startDate);
        points.add(endDate);
        for (DynamicObject rateAdjust : rateAdjusts) {
            Date effectDate = rateAdjust.getDate("effectdate");
            if (effectDate != null && effectDate.after(startDate) && effectDate.before(endDate)) {
                points.add(effectDate);
            }
        }
        int yearDay = TermHelper.getBasis_YearDay(1, BasisEnum.getEnum(bill.getString("basis")));
        List<IntBillDetailInfo> details = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        Date beginDate = startDate;
        // Skipping startDate itself, each remaining point ends one period that began at the
        // previous point.
        for (Date pointDate : points.tailSet(startDate, false)) {
            // 利率：rows are in effectdate order, so the last one dated on or before the start holds
            BigDecimal rate = bill.getBigDecimal("rate");
            for (DynamicObject rateAdjust : rateAdjusts) {
                Date effectDate = rateAdjust.getDate("effectdate");
                if (effectDate != null && !effectDate.after(beginDate)) {
                    rate = rateAdjust.getBigDecimal("rate");
                }
            }
            // Both dates become local dates in the system time zone, so the count is in calendar
            // days and an hour shift between them does not change it.
            int days = (int) ChronoUnit.DAYS.between(toLocalDate(beginDate), toLocalDate(pointDate));
            IntBillDetailInfo detail = new IntBillDetailInfo();
            detail.setSeq(details.size() + 1);
            detail.setBeginDate(beginDate);
            detail.setEndDate(pointDate);
            detail.setDays(days);
            detail.setPrinciple(principle);
            detail.setRate(rate);
            // With principal 60000, rate 1.8, 91 days and yearDay 360 this is 9828000 / 36000 =
            // 273.00; the 100 turns the percentage rate into a fraction.
            detail.setAmount(principle.multiply(rate).multiply(BigDecimal.valueOf(days))
                    .divide(BigDecimal.valueOf(100L * yearDay), 2, RoundingMode.HALF_UP));
            details.add(detail);
            total = total.add(detail.getAmount());
            beginDate = pointDate;
        }
        IntBillInfo intBill = new IntBillInfo();
        intBill.setBizDate(endDate);
        intBill.setAmount(total);
        intBill.setDetails(details);
        // Wraps the single result in an ArrayList so callers get a list they can add to.
        return Pair.of(total, new ArrayList<>(Collections.singletonList(intBill)));
    }

    private static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
