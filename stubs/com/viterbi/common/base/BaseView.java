/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.base;

/** What a presenter may ask of any screen. */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
