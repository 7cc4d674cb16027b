// Stand-in for the TransIT data model type FixedCost.
package com.dortanex.transit._2008a.payment;

/** A cost component of a fixed cost. */
public class FixedCost extends CostComponent {
    private Cost cost;

    public Cost getCost() { return cost; }
    public void setCost(Cost cost) { this.cost = cost; }
}
