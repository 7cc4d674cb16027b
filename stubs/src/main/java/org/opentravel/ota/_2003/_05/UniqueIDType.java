// Stand-in for the OTA 2003/05 type UniqueID_Type.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class UniqueIDType {
    @XmlElement(name = "CompanyName")
    private CompanyNameType companyName;
    @XmlAttribute(name = "Type")
    private String type;
    @XmlAttribute(name = "ID")
    private String id;

    public CompanyNameType getCompanyName() { return companyName; }
    public void setCompanyName(CompanyNameType companyName) { this.companyName = companyName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
}
