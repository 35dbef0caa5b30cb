/*
 * Works on bills linked downstream through the BOTP tracking service: it deletes generated receipt
 * and payment bills, and builds failure messages listing existing downstream bills by display name
 * and bill number. Both check methods return an empty string when nothing exists downstream and
 * otherwise prepend a fixed failure header, so callers can test the result for emptiness before
 * going on.
 */
package kd.tmc.fbd.common.helper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.tmc.fbd.common.enums.FbdEntityEnum;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class BusinessHelper {

    /**
     * 删除下游生成的收款单、付款单
     * @param data  源单数据
     */
    public static void delPushRecPayBill(DynamicObject data){
        // The source entity name comes from the object's own type and its id from the id field;
        // the result maps each downstream entity name to its bill ids.
        Map<String, HashSet<Long>> botpMap = BFTrackerServiceHelper.findTargetBills(data.getDynamicObjectType().getName(), new Long[]{data.getLong("id")});
        botpMap.forEach((entity,billIds)->{
            // Only receipt and payment bill entities are deleted; other downstream entities are
            // left untouched.
            if ("cas_recbill".equals(entity) || "cas_paybill".equals(entity)){
                // Each entity's deletion runs under a requiresNew transaction, separate from any
                // transaction of the caller, and try-with-resources closes the handle.
                try(TXHandle tx = TX.requiresNew()){
                    // 删除操作选项
                    OperateOption operateOption = OperateOption.create();
                    operateOption.setVariableValue("isdelbypaysche", "1");// 通过计划删除的标识
                    TmcOperateServiceHelper.execOperate("delete",entity,billIds.toArray(),operateOption);
                }
            }
        });
    }

    /**
     * 检查目标单
     * @param entityName 实体
     * @param billId 单据id
     * @param targetEntityName 目标单实体
     */
    public static String checkTargetBill(String entityName, Long billId,String targetEntityName){
        StringBuilder msg = new StringBuilder();
        // Looks up a single bill of the named target entity linked downstream of billId.
        DynamicObject targetBill = TmcBotpHelper.getTargetBill(entityName, billId,targetEntityName);
        if (EmptyUtil.isNoEmpty(targetBill)){
            String targetBillName = FbdEntityEnum.getName(targetEntityName);
            String billNo = targetBill.getString("billno");
            // Uses the display name from FbdEntityEnum, falling back to the raw entity code when
            // it is blank; e.g. a blank name for abc_bill with bill number P001 gives
            // abc_bill单据“P001”。
            String existBillsMsg = String.format(ResManager.loadKDString("%1$s单据“%2$s”。", "BusinessHelper_1", "tmc-fbd-common", new Object[0]),
                    StringUtils.isBlank(targetBillName) ? targetEntityName : targetBillName, billNo);
            msg.append(existBillsMsg);
        }
        if (msg.length() > 0) {
            msg.insert(0, ResManager.loadKDString("操作失败，已存在下游单据。。", "BusinessHelper_0", "tmc-fbd-common", new Object[0]));
        }
        return msg.toString();
    }

    /**
     * 检查目标单
     * @param entityName 实体
     * @param billId 单据id
     */
    public static String checkTargetBills(String entityName,Long billId){
        StringBuilder msg = new StringBuilder();
        // 根据单据id、单据类型获取下游单据
        Map<String, HashSet<Long>> botpMap = BFTrackerServiceHelper.findTargetBills(entityName, new Long[]{billId});
        // 目标单据存在
        if (botpMap != null && botpMap.size() > 0) {
            for (Map.Entry<String, HashSet<Long>> entry : botpMap.entrySet()) {
                String existBillsMsg = getExistBillsMsg(entry.getKey(), entry.getValue());
                msg.append(existBillsMsg);
            }
        }
        if (msg.length() > 0) {
            msg.insert(0, ResManager.loadKDString("操作失败，已存在下游单据。。", "BusinessHelper_0", "tmc-fbd-common", new Object[0]));
        }
        return msg.toString();
    }

    /**
     * 获取已存在下游单据的消息
     * @param targetEntityName 下游实体表单
     * @param targetBillIds 下游单据id集合
     */
    private static String getExistBillsMsg(String targetEntityName,HashSet<Long> targetBillIds){
        // Fetches only billno for the given ids; if nothing comes back, this entity adds an empty
        // string to the message.
        DynamicObjectCollection targetBills = QueryServiceHelper.query(targetEntityName, "billno",
                new QFilter[]{new QFilter("id", "in", targetBillIds)});

        // 下游单据
        if (targetBills != null && targetBills.size() > 0){
            // All bill numbers of one entity share a single sentence, joined by commas, e.g. bills
            // A1 and A2 end in “A1,A2”。
            List<String> billnos = targetBills.stream().map(v -> v.getString("billno")).collect(Collectors.toList());
            String targetBillName = FbdEntityEnum.getName(targetEntityName);
            return String.format(ResManager.loadKDString("%1$s单据“%2$s”。", "BusinessHelper_1", "tmc-fbd-common", new Object[0]),
                    StringUtils.isBlank(targetBillName) ? targetEntityName : targetBillName, String.join(",", billnos));
        }
        return "";
    }
}
