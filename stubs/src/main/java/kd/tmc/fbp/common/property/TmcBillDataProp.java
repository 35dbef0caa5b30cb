/* Stand-in (stubs/) for the treasury module's base class of bill keys. */
package kd.tmc.fbp.common.property;

public class TmcBillDataProp {
}
