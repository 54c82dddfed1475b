/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.base;

/** What every presenter is. */
public interface BasePresenter {
}
