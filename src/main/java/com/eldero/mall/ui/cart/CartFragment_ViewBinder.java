/*
 * Butter Knife ViewBinder for CartFragment; bind returns a new CartFragmentBinding, which serves
 * as the Unbinder.
 */
package com.eldero.mall.ui.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartFragment_ViewBinder implements ViewBinder<CartFragment> {
  @Override
  public Unbinder bind(Finder finder, CartFragment target, Object source) {
    return new CartFragmentBinding<>(target, finder, source);
  }
}
