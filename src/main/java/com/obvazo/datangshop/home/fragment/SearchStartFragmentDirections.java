/*
 * Builds the NavDirections for the start-to-result search action. It carries no arguments, so the
 * keyword has to travel in a separate bundle.
 */
package com.obvazo.datangshop.home.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvazo.datangshop.R;

public class SearchStartFragmentDirections {
  private SearchStartFragmentDirections() {
  }

  public static NavDirections actionToSearchResult() {
    return new ActionOnlyNavDirections(R.id.action_to_search_result);
  }
}
