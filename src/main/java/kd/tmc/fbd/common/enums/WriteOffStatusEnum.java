/*
 * Write-off states of interest bills.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * One write-off state, red_writeoff, paired with its localized name; the revenue-plan tests expect
 * interest bills carrying this code in writeoffstatus to be skipped when pre-interest end dates
 * are taken.
 */
public enum WriteOffStatusEnum {
    RED_WRITEOFF(new MultiLangEnumBridge("红冲", "WriteOffStatusEnum_0", "tmc-fbd-common"), "red_writeoff");

    private MultiLangEnumBridge name;
    private String value;

    WriteOffStatusEnum(MultiLangEnumBridge name, String value) {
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
