// Stand-in for the OTA 2003/05 type WarningsType.
package org.opentravel.ota._2003._05;

/** The Warnings element of a reply; its content is not read. */
public class WarningsType {
}
