/*
 * Keeps a surety bill's rateadjust_entry as its rate schedule: an opening row at bizdate with the
 * header rate, then the later adjustments in effectdate order.
 */
package kd.tmc.fbd.common.helper;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class FbdRateAdjustHelper {

    /**
     * 更新利率调整明细：rows dated on or before bizdate, or undated, give way to the opening row;
     * seq is renumbered from 1, so a second run gives the same list.
     */
    public static void updateRateAdjustList(DynamicObject bill, Map<String, String> operationVariable) {
        Date bizDate = bill.getDate("bizdate");
        DynamicObjectCollection rateAdjusts = bill.getDynamicObjectCollection("rateadjust_entry");
        List<DynamicObject> laterRows = rateAdjusts.stream()
                .filter(row -> row.getDate("effectdate") != null && row.getDate("effectdate").after(bizDate))
                .sorted(Comparator.comparing(row -> row.getDate("effectdate")))
                .collect(Collectors.toList());
        rateAdjusts.clear();
        DynamicObject openingRow = rateAdjusts.addNew();
        openingRow.set("effectdate", bizDate);
        openingRow.set("rate", bill.getBigDecimal("rate"));
        rateAdjusts.addAll(laterRows);
        for (int i = 0; i < rateAdjusts.size(); i++) {
            rateAdjusts.get(i).set("seq", i + 1);
        }
    }
}
