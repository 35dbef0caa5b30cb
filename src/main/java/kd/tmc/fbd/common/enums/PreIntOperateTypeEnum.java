/*
 * Names the two accrued-interest operations, accrual and its reversal, by code and resolves a code
 * to its localized name.
 */
package kd.tmc.fbd.common.enums;

import kd.bos.dataentity.utils.StringUtils;
import kd.tmc.fbp.common.enums.MultiLangEnumBridge;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 预提利息操作类型
 */
public enum PreIntOperateTypeEnum {

    PREINT("preint", new MultiLangEnumBridge("预提", "PreIntOperateTypeEnum_0", "tmc-ifm-common")),
    REVERSEINT("reverseint", new MultiLangEnumBridge("冲销预提", "PreIntOperateTypeEnum_1", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge name;

    PreIntOperateTypeEnum(String value, MultiLangEnumBridge name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return name.loadKDString();
    }

    /**
     * Returns null both for input EmptyUtil treats as empty and for a code matching no constant,
     * so callers must handle null.
     */
    public static String getName(String value) {
        if (EmptyUtil.isEmpty(value)) {
            return null;
        }
        for (PreIntOperateTypeEnum preIntOperateTypeEnum : PreIntOperateTypeEnum.values()) {
            // The first constant whose stored code equals the argument ends the scan.
            if (StringUtils.equals(preIntOperateTypeEnum.value, value)) {
                return preIntOperateTypeEnum.name.loadKDString();
            }
        }
        return null;
    }

    /**
     * 获得枚举之后，需要与某个枚举类型比较
     */
    public static boolean isReverseInt(String val) {
        // Null or any code other than reverseint gives false.
        return REVERSEINT.value.equals(val);
    }
}
