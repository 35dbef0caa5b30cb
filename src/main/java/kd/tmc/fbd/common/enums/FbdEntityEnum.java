/*
 * Display names of the bill entities this project names, by entity code.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

public enum FbdEntityEnum {
    FBD_SURETYBILL(new MultiLangEnumBridge("保证金", "FbdEntityEnum_0", "tmc-fbd-common"), "fbd_suretybill"),
    FBD_SURETY_SETTLEINT(new MultiLangEnumBridge("保证金结息", "FbdEntityEnum_1", "tmc-fbd-common"), "fbd_surety_settleint"),
    FBD_SURETY_PREINT(new MultiLangEnumBridge("保证金预提", "FbdEntityEnum_2", "tmc-fbd-common"), "fbd_surety_preint"),
    CAS_RECBILL(new MultiLangEnumBridge("收款单", "FbdEntityEnum_3", "tmc-fbd-common"), "cas_recbill"),
    CAS_PAYBILL(new MultiLangEnumBridge("付款单", "FbdEntityEnum_4", "tmc-fbd-common"), "cas_paybill");

    private MultiLangEnumBridge name;
    private String value;

    FbdEntityEnum(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name.loadKDString();
    }

    public String getValue() {
        return value;
    }

    /**
     * The display name of the entity with that code; an unknown or null code returns null.
     */
    public static String getName(String value) {
        for (FbdEntityEnum entity : FbdEntityEnum.values()) {
            if (entity.getValue().equals(value)) {
                return entity.getName();
            }
        }
        return null;
    }
}
