/* Stand-in (stubs/) for the treasury module's interest bill: a plain bean. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class IntBillInfo {
    private Date bizDate;
    private BigDecimal amount;
    private List<IntBillDetailInfo> details;

    public Date getBizDate() { return bizDate; }
    public void setBizDate(Date bizDate) { this.bizDate = bizDate; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public List<IntBillDetailInfo> getDetails() { return details; }
    public void setDetails(List<IntBillDetailInfo> details) { this.details = details; }
}
