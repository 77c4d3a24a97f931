/* Stand-in for the viterbi base library (not served): the presenter type the screens name; they
 * use none. */
package com.viterbi.common.base;

public interface BasePresenter {
}
