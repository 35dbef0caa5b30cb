/*
 * Rebuilds the revenue plan of a surety bill and keeps its interest end dates up to date.
 * calRevenuePlan loads the bill. If the revenue way is no-revenue, it clears both entry lists and
 * saves. Otherwise it clears revenue_entry and writes one finished row for each audited
 * settle-interest bill. It then refreshes the rate adjustments. Planned rows from
 * SuretyIntCalcHelper are added only if the settled principal is still below the bill amount, and
 * the bill is saved once at the end. writeBackLastPreIntDate runs separately: it copies the latest
 * pre-interest end date onto each bill through preInterestBillDo and batch-updates them.
 */
package kd.tmc.fbd.common.helper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbd.common.enums.IntDataSource;
import kd.tmc.fbd.common.enums.PreIntOperateTypeEnum;
import kd.tmc.fbd.common.enums.RevenueStatEnum;
import kd.tmc.fbd.common.enums.RevenueTypeEnum;
import kd.tmc.fbd.common.enums.RevenueWayEnum;
import kd.tmc.fbd.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.tuple.Pair;

public class RevenuePlanCalHelper {
    
    /**
     * Shared by the settle-interest load and the pre-interest query; the entrys.* fields are the
     * ones copied into revenue_subentry rows.
     */
    private static final String SURETY_SETTLE_INT_PROP = "id,actpreinstamt,revenuetype,prestenddate,bizdate,entrys.inststartdate,entrys.instenddate," +
            "entrys.instdays,entrys.instprincipalamt,entrys.rate,entrys.ratetrandays,entrys.instamt";
    
    /**
     * 获取折点，分段，生成收益计划
     */
    public static void calRevenuePlan(Long suretyBillId, String entity, Map<String, String> operationVariable) {
        
        // A missing bill returns without saving anything.
        DynamicObject suretyBill = TmcDataServiceHelper.loadSingle(suretyBillId, "fbd_suretybill");
        if (EmptyUtil.isEmpty(suretyBill)) {
            return;
        }
        
        //收益方式为无收益时，无需计算收益计划
        if (RevenueWayEnum.NOREVENUE.getValue().equals(suretyBill.getString("revenueway"))) {
            // Both collections are emptied in memory; the save below is what persists the empty
            // plan.
            suretyBill.getDynamicObjectCollection("revenue_entry").clear();
            suretyBill.getDynamicObjectCollection("rateadjust_entry").clear();
            
            SaveServiceHelper.save(suretyBill.getDataEntityType(), new DynamicObject[] {suretyBill});
            return;
        }
        
        /**
         * 结息计算收益逻辑：
         * 1、累加结息单上的实际计息金额；
         * 2、更新计息结束日期（取最新一张收益类型结息单的预计息结束日期）及预计息结束日期；
         */
        if ("fbd_surety_settleint".equals(entity)) {
            // Sets endinstdate, endpreinstdate and totalamount on the in-memory bill; they reach
            // the database only through the final save.
            interestBillDo(suretyBill, operationVariable);
        }
    
        // The plan is always rebuilt from scratch, so old rows are dropped here; without this
        // every run would append duplicate rows.
        DynamicObjectCollection revenueEntries = suretyBill.getDynamicObjectCollection("revenue_entry");
        //1、清除之前的收益计划数据
        revenueEntries.clear();
        //2、处理实际计息部分，回写收益计划，判断本金合计是否小于保函金额
        boolean noRelease = dealRealRevenuePartWriteBack(suretyBill);
        
        //3、更新利率调整明细
        FbdRateAdjustHelper.updateRateAdjustList(suretyBill, operationVariable);
        
        //4、按照利率调整分段、折点计算收益计划
        if (noRelease) {
            // The key is the total calculated interest and the value is the list of planned
            // periods; both are consumed by suretyBillWriteBack.
            Pair<BigDecimal, List<IntBillInfo>> intBills = SuretyIntCalcHelper.callIntPlan(suretyBill);
            // 回写
            suretyBillWriteBack(intBills, suretyBill);
        }
        // One save covers the cleared and rebuilt entries, the rate adjustments and any dates set
        // by interestBillDo.
        SaveServiceHelper.save(suretyBill.getDataEntityType(), new DynamicObject[] {suretyBill});
    }
    
    /**
     * 处理实际计息部分，回写收益计划；返回本金合计是否小于保函金额
     */
    private static boolean dealRealRevenuePartWriteBack(DynamicObject suretyBill) {
        // Bills come back in bizdate ascending order, so finished rows are numbered
        // chronologically.
        DynamicObject[] revenueBills = getSettleIntBill(suretyBill);
    
        // With no settle-interest bills nothing is settled yet, so true is returned and the full
        // plan is calculated.
        if (EmptyUtil.isEmpty(revenueBills)) {
            return true;
        }
        DynamicObjectCollection revenueEntry = suretyBill.getDynamicObjectCollection("revenue_entry");
        BigDecimal totalAmount = BigDecimal.ZERO;
        int serialNo;
        for (int i = 0; i < revenueBills.length; i++) {
            DynamicObject revenueBill = revenueBills[i];
            
            DynamicObject revenueRow = revenueEntry.addNew();
            // seq and revenueseq are both 1-based positions; suretyBillWriteBack continues
            // numbering after these rows.
            serialNo = i + 1;
            revenueRow.set("seq", serialNo);
            revenueRow.set("revenueseq", serialNo);
            revenueRow.set("revenuetype", revenueBill.getString("revenuetype"));
            revenueRow.set("revenuedate", revenueBill.getDate("bizdate"));
            revenueRow.set("revenuecalamount", revenueBill.getBigDecimal("actpreinstamt"));
            revenueRow.set("revenuestate", RevenueStatEnum.DONE.getValue());
            // 子单据体日收益计算明细
            DynamicObjectCollection revenueSubEntry = revenueRow.getDynamicObjectCollection("revenue_subentry");
            revenueSubEntry.clear();
            DynamicObjectCollection revenueEntries = revenueBill.getDynamicObjectCollection("entrys");
            for (int j = 0; j < revenueEntries.size(); j++) {
                DynamicObject realRevRow = revenueEntries.get(j);
                DynamicObject revenueSubRow = revenueSubEntry.addNew();
                revenueSubRow.set("seq", j + 1);
                revenueSubRow.set("startdate", realRevRow.getDate("inststartdate"));
                revenueSubRow.set("enddate", realRevRow.getDate("instenddate"));
                revenueSubRow.set("days", realRevRow.getInt("instdays"));
                revenueSubRow.set("finamount", realRevRow.getBigDecimal("instprincipalamt"));
                revenueSubRow.set("eplanrevenue", realRevRow.getBigDecimal("rate"));
                revenueSubRow.set("convertdays", realRevRow.getBigDecimal("ratetrandays"));
                revenueSubRow.set("erevenueamount", realRevRow.getBigDecimal("instamt"));
                
                // Sums the principal of every detail row of every bill. Example: two bills with
                // details of 600 and 400 against an amount of 1000 give 1000, which is not below
                // 1000, so no planned rows are added.
                totalAmount = totalAmount.add(revenueSubRow.getBigDecimal("finamount"));
                
            }
        }
        return totalAmount.compareTo(suretyBill.getBigDecimal("amount")) < 0;
    }
    
    /**
     * 汇总结息单的实际计息金额，更新保函的计息结束日期和预计息结束日期
     */
    private static void interestBillDo(DynamicObject suretyBill, Map<String, String> operationVariable) {
        // Uses the same filter as getSettleIntBill, but only the header fields are needed here.
        QFilter qFilter = new QFilter("loanbillno", "=", suretyBill.getString("billno"));
        qFilter.and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        qFilter.and("datasource", "=", IntDataSource.SETTLEINT.getValue());
        
        DynamicObjectCollection revenueBills = QueryServiceHelper.query("fbd_surety_settleint",
                "id,actpreinstamt,revenuetype,prestenddate",
                qFilter.toArray(), "prestenddate desc");
        // The total includes every matching bill, whatever its revenue type.
        BigDecimal totalAmount = revenueBills.stream().map(s -> s.getBigDecimal("actpreinstamt")).reduce(
                BigDecimal.ZERO, BigDecimal::add);
        DynamicObject revBill = null;
        Date endDate = null;
        // Because the rows are sorted by prestenddate descending, the first REVENUE-type bill is
        // the latest one; endDate stays null if there is none.
        for (DynamicObject revenueBill : revenueBills) {
            if (revBill == null && RevenueTypeEnum.REVENUE.getValue().equals(
                    revenueBill.getString("revenuetype"))) {
                revBill = revenueBill;
            }
            // Recomputed on every pass, but once revBill is set the value no longer changes.
            endDate = revBill == null ? null : revBill.getDate("prestenddate");
        }
        suretyBill.set("endinstdate", endDate);
        // Runs after endinstdate is set above, because getPreInstEndDate compares against it.
        Date preInstEndDate = getPreInstEndDate(suretyBill, operationVariable);
        suretyBill.set("endpreinstdate", preInstEndDate);
        suretyBill.set("totalamount", totalAmount);
    }
    
    /**
     * 获取预计息结束日期（取预计息结束日期与计息结束日期中较晚者）
     */
    private static Date getPreInstEndDate(DynamicObject suretyBill, Map<String, String> operationVariable) {
        Date preInstEndDate = null;
        // Sentinel standing in for a null date, so that the two dates can be compared.
        Date minDate = DateUtils.stringToDate("1970-01-01", "yyyy-MM-dd");
        // After an unaudit, the latest audited, non-red-written-off, non-release PREINT record is
        // queried again; otherwise the bill's stored endpreinstdate is reused.
        if (EmptyUtil.isNoEmpty(operationVariable.get("FROM_UNAUDIT"))) {
            QFilter preFilter = new QFilter("loanbillno", "=", suretyBill.getString("billno"));
            preFilter.and("operatetype", "=", PreIntOperateTypeEnum.PREINT.getValue());
            preFilter.and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
            preFilter.and("writeoffstatus", "!=", WriteOffStatusEnum.RED_WRITEOFF.getValue());
            preFilter.and(new QFilter("revenuetype", "!=", RevenueTypeEnum.RELEASE_REV.getValue()));
            // The descending sort with a limit of 1 returns only the record with the latest
            // prestenddate.
            DynamicObjectCollection preInterests = QueryServiceHelper.query("fbd_surety_settleint", SURETY_SETTLE_INT_PROP,
                    preFilter.toArray(), "prestenddate desc", 1);
    
            if (EmptyUtil.isNoEmpty(preInterests)) {
                preInstEndDate = preInterests.get(0).getDate("prestenddate");
            }
        } else {
            preInstEndDate = suretyBill.getDate("endpreinstdate");
        }
        // Takes the later of the two dates. Example: preInstEndDate null and endinstdate D gives
        // D; if both are null the sentinel wins and is turned back into null.
        Date lstDate1 = Optional.ofNullable(preInstEndDate).orElse(minDate);
        Date lstDate2 = Optional.ofNullable(suretyBill.getDate("endinstdate")).orElse(minDate);
        preInstEndDate = lstDate1.compareTo(lstDate2) >= 0 ? lstDate1 : lstDate2;
        preInstEndDate = preInstEndDate.compareTo(minDate) == 0 ? null : preInstEndDate;
        return preInstEndDate;
    }
    
    // 查询结息单
    private static DynamicObject[] getSettleIntBill(DynamicObject suretyBill) {
        QFilter qFilter = new QFilter("loanbillno", "=", suretyBill.getString("billno"));
        qFilter.and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        qFilter.and("datasource", "=", IntDataSource.SETTLEINT.getValue());
    
        return TmcDataServiceHelper.load("fbd_surety_settleint",
                SURETY_SETTLE_INT_PROP,
                qFilter.toArray(), "bizdate asc");
    }
    
    /**
     * 取最后一张预计息单的最大计息结束日期作为保函的预计息结束日期
     */
    public static void preInterestBillDo(DynamicObject suretyBill) {
        // Matches on sourcebillid and the bill's primary key, unlike the settle-interest queries,
        // which match on billno.
        QFilter qFilter = new QFilter("sourcebillid", "=", suretyBill.getPkValue())
                .and("operatetype", "=", PreIntOperateTypeEnum.PREINT.getValue())
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("writeoffstatus", "!=", WriteOffStatusEnum.RED_WRITEOFF.getValue());
        // Each entry becomes its own row, so sorting by header date and then by entry date puts
        // the latest entry of the latest bill first.
        DynamicObjectCollection preInterests = QueryServiceHelper.query("fbd_surety_preint",
                "id,loanbillno,operatetype,datasource,entrys,entrys.instenddate,prestenddate", qFilter.toArray(),
                "prestenddate desc,entrys.instenddate desc");
        Date preInstEndDate = null;
        // With no matching pre-interest bill, endpreinstdate is set to null, so any earlier value
        // is cleared.
        if (EmptyUtil.isNoEmpty(preInterests)) {
            preInstEndDate = preInterests.get(0).getDate("entrys.instenddate");
        }
        suretyBill.set("endpreinstdate", preInstEndDate);
    }
    
    /**
     * 回写保函的收益计划
     */
    private static void suretyBillWriteBack(Pair<BigDecimal, List<IntBillInfo>> interestCals, DynamicObject suretyBill) {
        String basis = suretyBill.getString("basis");
        // The days-per-year figure for the bill's basis is written as convertdays on every planned
        // detail row.
        int yearDay = TermHelper.getBasis_YearDay(1, BasisEnum.getEnum(basis));
        BigDecimal calculateRateAmount = interestCals.getKey();
        
        //回写利息金额
        suretyBill.set("prefutureamt", calculateRateAmount);

        List<IntBillInfo> intBills = interestCals.getValue();
        DynamicObjectCollection interestEntryDC = suretyBill.getDynamicObjectCollection("revenue_entry");
        // 序号
        int seq = interestEntryDC.size() + 1;
        for (IntBillInfo intBill : intBills) {
            DynamicObject interestEntryDO = interestEntryDC.addNew();
            Date interestDate = intBill.getBizDate();// 收息日
            BigDecimal interestAmount = intBill.getAmount();// 利息金额
            // 日收益计划
            interestEntryDO.set("seq", seq++);
            // Read after addNew, the size equals the seq just assigned, so revenueseq matches seq.
            interestEntryDO.set("revenueseq", interestEntryDC.size());
            interestEntryDO.set("revenuedate", interestDate);
            interestEntryDO.set("revenuecalamount", interestAmount);
            interestEntryDO.set("revenuetype", RevenueTypeEnum.REVENUE.getValue());
            interestEntryDO.set("revenuestate", RevenueStatEnum.NOT_DONE.getValue());
            
            List<IntBillDetailInfo> details = intBill.getDetails();
            //子分录
            DynamicObjectCollection interestSubEntryDC = interestEntryDO.getDynamicObjectCollection(
                    "revenue_subentry");
            // Clears the detail list of the new row before filling it.
            interestSubEntryDC.clear();
            for (IntBillDetailInfo detail : details) {
                DynamicObject interestSubEntryDO = interestSubEntryDC.addNew();
                // The detail seq comes from the calculation and is not renumbered here.
                interestSubEntryDO.set("seq", detail.getSeq());
                interestSubEntryDO.set("startdate", detail.getBeginDate());
                interestSubEntryDO.set("enddate", detail.getEndDate());
                interestSubEntryDO.set("days", detail.getDays());
                interestSubEntryDO.set("finamount", detail.getPrinciple());
                interestSubEntryDO.set("eplanrevenue", detail.getRate());  // 年利率
                interestSubEntryDO.set("convertdays", yearDay);
                interestSubEntryDO.set("erevenueamount", detail.getAmount());
            }
        }
    }

    /**
     * Only the pre-interest end date is refreshed; the revenue plan itself is not recalculated.
     */
    public static void writeBackLastPreIntDate(Set<Object> suretyBillIds) {
        DynamicObject[] suretyBills = TmcDataServiceHelper.load(suretyBillIds.toArray(), EntityMetadataCache.getDataEntityType("fbd_suretybill"));
        for(DynamicObject suretyBill:suretyBills){
            preInterestBillDo(suretyBill);
        }
        // All loaded bills are written in one batch update instead of being saved one at a time.
        SaveServiceHelper.update(suretyBills);
    }
}
