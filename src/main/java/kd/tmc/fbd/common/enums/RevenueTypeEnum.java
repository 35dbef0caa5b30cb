/*
 * Revenue types of settle-interest bills and revenue-plan rows.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * Pairs each revenue type code kept on settle-interest bills and revenue-plan rows with a
 * localized display name; getValue returns the stored code and getName loads the display text
 * through MultiLangEnumBridge on every call.
 */
public enum RevenueTypeEnum {
    REVENUE(new MultiLangEnumBridge("收益", "RevenueTypeEnum_0", "tmc-fbd-common"), "revenue"),
    RELEASE_REV(new MultiLangEnumBridge("释放收益", "RevenueTypeEnum_1", "tmc-fbd-common"), "release_rev");

    private MultiLangEnumBridge name;
    private String value;

    RevenueTypeEnum(MultiLangEnumBridge name, String value) {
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
