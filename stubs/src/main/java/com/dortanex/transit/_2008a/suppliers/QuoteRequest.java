// Stand-in for the TransIT data model type QuoteRequest.
package com.dortanex.transit._2008a.suppliers;

public class QuoteRequest {
    private Travel travel;
    private String company;

    public Travel getTravel() { return travel; }
    public void setTravel(Travel travel) { this.travel = travel; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
}
