// Stand-in for the TransIT data model type AgeGroup.
package com.dortanex.transit._2008a.entities;

/** The age group a person travels in. */
public enum AgeGroup {
    ADULT, CHILD, INFANT
}
