/*
 * Defines the two origins of a deposit plan, debt-generated or deposit-generated, each with a
 * localized name and stored code.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * @ClassName：SuretySourceEnum
 * @Description：保证金计划来源：手工计划（债务生成）、关联生成（保证金生成）
 */
public enum SuretySourceEnum {
    HAND(new MultiLangEnumBridge("债务生成", "SuretySourceEnum_0", "tmc-fbd-common"), "hand"),
    LINKGEN(new MultiLangEnumBridge("保证金生成", "SuretySourceEnum_1", "tmc-fbd-common"), "linkgen");

    private MultiLangEnumBridge name;
    private String value;

    SuretySourceEnum(MultiLangEnumBridge name, String value) {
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
     * Though an instance method, it always compares against HAND's code, whichever constant it is
     * called on; null gives false.
     */
    public boolean isHand(String val) {
        return HAND.value.equals(val);
    }
}
