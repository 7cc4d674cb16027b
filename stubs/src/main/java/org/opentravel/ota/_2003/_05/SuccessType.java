// Stand-in for the OTA 2003/05 type SuccessType.
package org.opentravel.ota._2003._05;

/** Marks a successful reply; it has no content. */
public class SuccessType {
}
