/* Stand-in (stubs/) for the treasury module's day-count bases: one of 360 and one of 365 days a year. */
package kd.tmc.fbp.common.enums;

public enum BasisEnum {
    ACTUAL_360("actual_360", 360),
    ACTUAL_365("actual_365", 365);

    private final String value;
    private final int yearDay;

    BasisEnum(String value, int yearDay) {
        this.value = value;
        this.yearDay = yearDay;
    }

    public String getValue() {
        return value;
    }

    public int getYearDay() {
        return yearDay;
    }

    /** The basis with that code, or null. */
    public static BasisEnum getEnum(String value) {
        for (BasisEnum basis : values()) {
            if (basis.value.equals(value)) {
                return basis;
            }
        }
        return null;
    }
}
