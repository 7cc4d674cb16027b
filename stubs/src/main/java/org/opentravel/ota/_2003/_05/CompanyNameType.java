// Stand-in for the OTA 2003/05 type CompanyNameType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;

public class CompanyNameType {
    /**
     * Only the Code attribute is kept, whereas the OTA type also carries the company name as
     * element text.
     */
    @XmlAttribute(name = "Code")
    private String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
