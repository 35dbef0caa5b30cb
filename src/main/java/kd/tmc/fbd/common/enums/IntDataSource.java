/*
 * Maps interest amount source codes to localized names through MultiLangEnumBridge, offering
 * lookup by code and a test for the settle-income code.
 */
package kd.tmc.fbd.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 利息发生额值描述
 */
public enum IntDataSource {
    SETTLEINT(new MultiLangEnumBridge("收益","IntDataSource_0", "tmc-fbd-common"), "settleint"),//收益
    PREINT(new MultiLangEnumBridge("预提","IntDataSource_1", "tmc-fbd-common"), "preint");//预提

    IntDataSource(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }
    private MultiLangEnumBridge name;
    private String value;
    public String getName() {
        return name.loadKDString();
    }

    public String getValue() {
        return value;
    }
    
    /**
     * Scans constants in declaration order and returns the first name whose code equals value; a
     * null or unknown code returns null.
     */
    public static String getName(String value){
		String  name = null;
		for(IntDataSource dataSource : IntDataSource.values()){
			if(dataSource.getValue().equals(value)){
				name = dataSource.getName();
				break;
			}
			
		}
		return name;
	}

    /**
     * 获得枚举之后，需要与某个枚举类型比较
     */
    public static boolean isSettleInt(String val) {
        // Calling equals on the constant's code makes a null argument return false.
        return SETTLEINT.value.equals(val);
    }
    
}
