// Stand-in for the maker's common library, which no registry serves: a screen's presenter.
package com.viterbi.common.base;

public interface BasePresenter {
}
