// Stand-in for the maker's common library, which no registry serves: a screen a presenter talks to.
package com.viterbi.common.base;

public interface BaseView {
}
