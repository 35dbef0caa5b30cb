/*
 * Lists debt bill types by their entity codes and turns a code into a localized display name.
 * getName never reads the constants; it switches on literal codes that mirror them, so a new
 * constant needs a matching case there too.
 */
package kd.tmc.fbd.common.enums;

import kd.bos.dataentity.resource.ResManager;
import kd.sdk.annotation.SdkDeprecated;

/**
 * @ClassName DebtBillTypeEnum
 * @Description 债务单据类型
 */
public enum DebtBillTypeEnum {

    LC_LETTERCREDIT("lc_lettercredit"),  // 开信用证
    CDM_PAYABLEBILL("cdm_payablebill"), // 应付票据
    CDM_PAYABLEBILL_AP_MANUAL("cdm_payablebill_ap_manual"), // 批量开票申请
    GM_LETTEROFGUARANTEE("gm_letterofguarantee"), // 开函登记
    CFM_LOANCONTRACT_BL_L("cfm_loancontract_bl_l"), // 银行借款合同
    FL_LEASECONTRACTBILL("fl_leasecontractbill"); // 融资租赁合同

    /**
     * Entity code given to the constructor and returned by getValue.
     */
    String value;

    DebtBillTypeEnum(String value){
        this.value=value;
    }

    @SdkDeprecated
    public String getValue(){
        return this.value;
    }

    /**
     * Each case loads its text by resource key from the tmc-fbd-common resources; a null value
     * throws NullPointerException from the string switch.
     */
    public static String getName(String value){
        switch (value){
            case "lc_lettercredit":
                return ResManager.loadKDString("开信用证", "DebtBillTypeEnum_0", "tmc-fbd-common", new Object[0]);
            case "cdm_payablebill":
                return ResManager.loadKDString("应付票据", "DebtBillTypeEnum_1", "tmc-fbd-common", new Object[0]);
            case "gm_letterofguarantee":
                return ResManager.loadKDString("开函登记", "DebtBillTypeEnum_2", "tmc-fbd-common", new Object[0]);
            case "cdm_payablebill_ap_manual":
                return ResManager.loadKDString("批量开票申请", "DebtBillTypeEnum_3", "tmc-fbd-common", new Object[0]);
            case "cfm_loancontract_bl_l":
                return ResManager.loadKDString("银行借款合同", "DebtBillTypeEnum_4", "tmc-fbd-common", new Object[0]);
            case "fl_leasecontractbill":
                return ResManager.loadKDString("融资租赁合同", "DebtBillTypeEnum_5", "tmc-fbd-common", new Object[0]);
            // Any code outside the six listed yields an empty string rather than null.
            default:
                return "";
        }
    }

}
