/*
 * Looks up five views of a GoodsInfoActivity by resource id through the Finder: the tab
 * RadioGroup, the NoSlidingViewPager and three tab RadioButtons. It assigns them to the target's
 * fields, and unbind sets those same fields and the stored target back to null.
 */
package com.eldero.mall.ui.goods;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.NoSlidingViewPager;

public class GoodsInfoActivityBinding<T extends GoodsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent or
   * the view has another type, naming the quoted field in its message.
   */
  public GoodsInfoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodsInfoGroup = finder.findRequiredViewAsType(source, R.id.goods_info_group, "field 'goodsInfoGroup'", RadioGroup.class);
    target.goodsInfoPager = finder.findRequiredViewAsType(source, R.id.id_scrollviewcontainer_viewpager, "field 'goodsInfoPager'", NoSlidingViewPager.class);
    target.tagDesc = finder.findRequiredViewAsType(source, R.id.goods_info_desc_btn, "field 'tagDesc'", RadioButton.class);
    target.tagIntro = finder.findRequiredViewAsType(source, R.id.goods_info_introduce_btn, "field 'tagIntro'", RadioButton.class);
    target.tagService = finder.findRequiredViewAsType(source, R.id.goods_info_service_btn, "field 'tagService'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsInfoGroup = null;
    target.goodsInfoPager = null;
    target.tagDesc = null;
    target.tagIntro = null;
    target.tagService = null;

    // Clearing target last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
