/* Stand-in (stubs/) for the treasury module's term helper. */
package kd.tmc.fbp.common.helper;

import kd.tmc.fbp.common.enums.BasisEnum;

public class TermHelper {
    /** Days per year of the basis; the stand-in's bases do not depend on the year. */
    public static int getBasis_YearDay(int year, BasisEnum basis) {
        return basis.getYearDay();
    }
}
