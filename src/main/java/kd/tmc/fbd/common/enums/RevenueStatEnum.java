/*
 * States of revenue-plan rows: done or not yet done.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * Two revenue-plan row states, each pairing a localized display name held in a MultiLangEnumBridge
 * with the code stored on the row; getValue returns that code and getName loads the display text
 * through the bridge on every call.
 */
public enum RevenueStatEnum {
    DONE(new MultiLangEnumBridge("已完成", "RevenueStatEnum_0", "tmc-fbd-common"), "done"),
    NOT_DONE(new MultiLangEnumBridge("未完成", "RevenueStatEnum_1", "tmc-fbd-common"), "not_done");

    private MultiLangEnumBridge name;
    private String value;

    RevenueStatEnum(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name.loadKDString();
    }

    public String getValue() {
        return value;
    }
}
