// Stand-in for the OTA 2003/05 type OperatingAirlineType.
package org.opentravel.ota._2003._05;

/** The airline that operates a flight segment, named by its Code. */
public class OperatingAirlineType extends CompanyNameType {
}
