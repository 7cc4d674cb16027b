// Stand-in for the TransIT data model type Cost.
package com.dortanex.transit._2008a.payment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** An amount of money, of a kind (costComponentType), broken down into its component costs. */
public class Cost {
    private BigDecimal amount;
    private String currency;
    private String costComponentType;
    private List<Cost> component;

    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getCostComponentType() { return costComponentType; }
    public void setCostComponentType(String costComponentType) { this.costComponentType = costComponentType; }

    public List<Cost> getComponent() {
        if (component == null) component = new ArrayList<>();
        return component;
    }
}
