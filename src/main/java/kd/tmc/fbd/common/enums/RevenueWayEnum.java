/*
 * Revenue ways of a surety bill.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * Holds the single revenue-way code, norevenue, with its localized display name; getValue returns
 * the code a bill's revenueway field carries, and getName loads the text through
 * MultiLangEnumBridge.
 */
public enum RevenueWayEnum {
    NOREVENUE(new MultiLangEnumBridge("无收益", "RevenueWayEnum_0", "tmc-fbd-common"), "norevenue");

    private MultiLangEnumBridge name;
    private String value;

    RevenueWayEnum(MultiLangEnumBridge name, String value) {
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
