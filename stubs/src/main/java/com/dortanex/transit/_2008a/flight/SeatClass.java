// Stand-in for the TransIT data model type SeatClass.
package com.dortanex.transit._2008a.flight;

/** A seat class: the industry class and the airline's own booking class code. */
public class SeatClass {
    private IndustrySeatClass industryClass;
    private String providerSpecificClass;

    public IndustrySeatClass getIndustryClass() { return industryClass; }
    public void setIndustryClass(IndustrySeatClass industryClass) { this.industryClass = industryClass; }
    public String getProviderSpecificClass() { return providerSpecificClass; }
    public void setProviderSpecificClass(String providerSpecificClass) { this.providerSpecificClass = providerSpecificClass; }
}
