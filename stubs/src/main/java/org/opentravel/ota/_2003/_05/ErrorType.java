// Stand-in for the OTA 2003/05 type ErrorType.
package org.opentravel.ota._2003._05;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/** An error: its text, its OTA type (e.g. 1.NEX), short text and code. */
public class ErrorType {
    @XmlValue
    private String value;
    @XmlAttribute(name = "Type")
    private String type;
    @XmlAttribute(name = "ShortText")
    private String shortText;
    @XmlAttribute(name = "Code")
    private String code;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getShortText() { return shortText; }
    public void setShortText(String shortText) { this.shortText = shortText; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
