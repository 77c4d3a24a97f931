/* Stand-in for the calendar library com.necer (not served): whether the calendar shows its month
 * or, folded, one week. */
package com.necer.I1I;

public enum ILil_2 {
    MONTH, WEEK
}
