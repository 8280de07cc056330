/*
 * Looks up each view of the goods detail screen by its resource id and stores it in a matching
 * field of the activity, then clears all those fields again on demand. The constructor runs every
 * lookup at once against the given source. Later, unbind sets the same fields to null in the same
 * order and drops the stored activity reference. Other code in the package, such as the error
 * listener, reads these fields, so they hold views only between construction and unbind. A binder
 * can be unbound once; a second call fails rather than silently doing nothing.
 */
package com.eldero.mall.ui.goods;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.AutoNewLinesLinearLayout;
import com.eldero.mall.widget.CustWebView;
import com.eldero.mall.widget.DragLayout;
import com.eldero.mall.widget.ExpandTextView;
import com.eldero.mall.widget.MyRecycleView;
import com.eldero.mall.widget.PullPushLayout;
import com.eldero.mall.widget.SupportScrollListView;

/**
 * The type parameter lets the same binder fill the fields of GoodsDetailActivity or any subclass
 * of it, since every assignment goes through a target typed as T.
 */
public class GoodsDetailBinder<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Fills every view field of target before returning; finder decides how an id is resolved, and
   * source is the object it searches for each id.
   */
  public GoodsDetailBinder(T target, Finder finder, Object source) {
    // Stored before any lookup so unbind can reach the activity later; if a lookup below throws,
    // the fields assigned before it keep their views.
    this.target = target;

    // Each required lookup either returns the view cast to the given class or throws, so no field
    // below is null once the constructor returns; the quoted text names the field in the library's
    // error message.
    target.goodsDetailLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_layout, "field 'goodsDetailLayout'", RelativeLayout.class);
    // Several fields are typed as widgets from this app's own widget package, so the view at each
    // such id in the layout must be that widget class or a subclass of it.
    target.container = finder.findRequiredViewAsType(source, R.id.goods_detail_container, "field 'container'", DragLayout.class);
    target.ppLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_pullpush_layout, "field 'ppLayout'", PullPushLayout.class);
    target.rightDrawer = finder.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", FrameLayout.class);
    // areaLayout and attrLayout are panels whose inner views, from areaBackBtn onward, are bound
    // near the end of this constructor; the lookup order does not matter because each id is
    // searched on its own.
    target.areaLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_area_layout, "field 'areaLayout'", LinearLayout.class);
    target.attrLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout, "field 'attrLayout'", LinearLayout.class);
    target.cartAnimIcon = finder.findRequiredViewAsType(source, R.id.goods_detail_cart_anim_icon, "field 'cartAnimIcon'", ImageView.class);
    // The field name and the id differ here: imgPagerLayout is what the layout calls pullpush_top,
    // and contentLayout below is pullpush_content, so renaming either id in the layout must be
    // mirrored in these lines.
    target.imgPagerLayout = finder.findRequiredViewAsType(source, R.id.pullpush_top, "field 'imgPagerLayout'", RelativeLayout.class);
    target.imgPager = finder.findRequiredViewAsType(source, R.id.goods_detail_img_pager, "field 'imgPager'", ViewPager.class);
    target.imgPagerIndex = finder.findRequiredViewAsType(source, R.id.goods_detail_img_pager_index, "field 'imgPagerIndex'", TextView.class);
    target.globalImg = finder.findRequiredViewAsType(source, R.id.goods_detail_global_img, "field 'globalImg'", ImageView.class);
    target.imgPagerBottom = finder.findRequiredViewAsType(source, R.id.img_pager_bottom, "field 'imgPagerBottom'", RelativeLayout.class);
    target.markBottom = finder.findRequiredViewAsType(source, R.id.mark_bottom, "field 'markBottom'", ImageView.class);
    // The back, more and favor controls are bound as FrameLayout, so code using them can rely only
    // on View and FrameLayout methods.
    target.backBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_back_btn, "field 'backBtn'", FrameLayout.class);
    target.moreBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_more_btn, "field 'moreBtn'", FrameLayout.class);
    target.favorBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_favor_btn, "field 'favorBtn'", FrameLayout.class);
    target.favorIcon = finder.findRequiredViewAsType(source, R.id.goods_detail_favor_icon, "field 'favorIcon'", ImageView.class);
    // The bottom bar mixes FrameLayout controls with TextView buttons; the error listener hides
    // the bar as a whole through its own id lookup, not through any field bound here.
    target.bottomServiceBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_custom_service_btn, "field 'bottomServiceBtn'", FrameLayout.class);
    target.bottomShopBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_shop_btn, "field 'bottomShopBtn'", FrameLayout.class);
    target.bottomCartBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_cart_btn, "field 'bottomCartBtn'", FrameLayout.class);
    target.bottomAddToCartBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_add_to_cart_btn, "field 'bottomAddToCartBtn'", TextView.class);
    target.bottomOrderBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_order_btn, "field 'bottomOrderBtn'", TextView.class);
    target.bottomDisableBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_disabled_btn, "field 'bottomDisableBtn'", TextView.class);
    target.bottomCartMark = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_cart_mark, "field 'bottomCartMark'", TextView.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.pullpush_content, "field 'contentLayout'", RelativeLayout.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.goods_detail_title, "field 'titleText'", TextView.class);
    target.briefText = finder.findRequiredViewAsType(source, R.id.goods_detail_brief, "field 'briefText'", TextView.class);
    target.priceName = finder.findRequiredViewAsType(source, R.id.goods_detail_price_name, "field 'priceName'", TextView.class);
    target.salePrice = finder.findRequiredViewAsType(source, R.id.goods_detail_sale_price, "field 'salePrice'", TextView.class);
    target.marketPrice = finder.findRequiredViewAsType(source, R.id.goods_detail_maket_price, "field 'marketPrice'", TextView.class);
    target.goodsSn = finder.findRequiredViewAsType(source, R.id.goods_detail_goods_sn, "field 'goodsSn'", TextView.class);
    // Many sections come as a wrapper and a content view pair, such as exclusivesLayout with
    // exclusivesContainer or freightLayout with freightContent, and both halves of each pair are
    // required lookups.
    target.exclusivesLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_exclusives_layout, "field 'exclusivesLayout'", LinearLayout.class);
    target.exclusivesContainer = finder.findRequiredViewAsType(source, R.id.goods_detail_exclusives_container, "field 'exclusivesContainer'", LinearLayout.class);
    target.promotionLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.promotionContainer = finder.findRequiredViewAsType(source, R.id.goods_detail_promotion_container, "field 'promotionContainer'", LinearLayout.class);
    target.mainGoodsLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_main_goods_layout, "field 'mainGoodsLayout'", LinearLayout.class);
    // mainGoodsContent and giftsContent use the app's ExpandTextView, so the ids
    // goods_detail_main_goods_text and goods_detail_gifts_text must point at that widget in the
    // layout.
    target.mainGoodsContent = finder.findRequiredViewAsType(source, R.id.goods_detail_main_goods_text, "field 'mainGoodsContent'", ExpandTextView.class);
    target.giftsLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_gifts_layout, "field 'giftsLayout'", LinearLayout.class);
    target.giftsContent = finder.findRequiredViewAsType(source, R.id.goods_detail_gifts_text, "field 'giftsContent'", ExpandTextView.class);
    target.attrBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_btn, "field 'attrBtn'", LinearLayout.class);
    target.attrContent = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_text, "field 'attrContent'", TextView.class);
    target.ratingBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_rating_btn, "field 'ratingBtn'", LinearLayout.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.goods_detail_ratingbar, "field 'ratingBar'", RatingBar.class);
    target.commentNum = finder.findRequiredViewAsType(source, R.id.goods_detail_comment_num, "field 'commentNum'", TextView.class);
    target.areaBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_area_btn, "field 'areaBtn'", LinearLayout.class);
    target.areaContent = finder.findRequiredViewAsType(source, R.id.goods_detail_area_text, "field 'areaContent'", TextView.class);
    target.freightLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_freight_layout, "field 'freightLayout'", LinearLayout.class);
    target.freightContent = finder.findRequiredViewAsType(source, R.id.goods_detail_freight, "field 'freightContent'", TextView.class);
    target.taxesLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_taxes_layout, "field 'taxesLayout'", LinearLayout.class);
    target.taxesContent = finder.findRequiredViewAsType(source, R.id.goods_detail_taxes, "field 'taxesContent'", TextView.class);
    target.serviceLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_service_layout, "field 'serviceLayout'", RelativeLayout.class);
    // serviceContent is an AutoNewLinesLinearLayout inside a serviceLayout typed as
    // RelativeLayout, unlike most section wrappers here, which are LinearLayout.
    target.serviceContent = finder.findRequiredViewAsType(source, R.id.goods_detail_service_content, "field 'serviceContent'", AutoNewLinesLinearLayout.class);
    target.globalGuide = finder.findRequiredViewAsType(source, R.id.goods_detail_global_guide, "field 'globalGuide'", TextView.class);
    target.promptLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_prompt_layout, "field 'promptLayout'", LinearLayout.class);
    target.promptContent = finder.findRequiredViewAsType(source, R.id.goods_detail_prompt_text, "field 'promptContent'", TextView.class);
    target.dividerText = finder.findRequiredViewAsType(source, R.id.goods_detail_divider_text, "field 'dividerText'", TextView.class);
    target.shopLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_shop_layout, "field 'shopLayout'", LinearLayout.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.goods_detail_shop_name, "field 'shopName'", TextView.class);
    // shopCollection uses an id without the goods_detail prefix, as do comment_list_view and the
    // goods_info ids below, so a search by that prefix will not find every view this binder needs.
    target.shopCollection = finder.findRequiredViewAsType(source, R.id.shop_collection, "field 'shopCollection'", ImageView.class);
    target.recommendLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.recommendContainer = finder.findRequiredViewAsType(source, R.id.goods_detail_recommend_container, "field 'recommendContainer'", MyRecycleView.class);
    target.commentListView = finder.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", SupportScrollListView.class);
    target.commentContent = finder.findRequiredViewAsType(source, R.id.goods_detail_comment_content, "field 'commentContent'", LinearLayout.class);
    // ticketLayout is bound to an id ending in _btn, so the field and the layout id name the same
    // view in different words.
    target.ticketLayout = finder.findRequiredViewAsType(source, R.id.goods_detail_ticket_btn, "field 'ticketLayout'", LinearLayout.class);
    // The radio group and its three buttons use the same id constants that GoodsInfoTabListener
    // switches on for GoodsInfoActivity, so renaming these ids affects both screens.
    target.goodsInfoGroup = finder.findRequiredViewAsType(source, R.id.goods_info_group, "field 'goodsInfoGroup'", RadioGroup.class);
    target.tagDesc = finder.findRequiredViewAsType(source, R.id.goods_info_desc_btn, "field 'tagDesc'", RadioButton.class);
    target.tagIntro = finder.findRequiredViewAsType(source, R.id.goods_info_introduce_btn, "field 'tagIntro'", RadioButton.class);
    target.tagService = finder.findRequiredViewAsType(source, R.id.goods_info_service_btn, "field 'tagService'", RadioButton.class);
    // Three CustWebView fields sit next to the three tab buttons; like every view here, they are
    // bound up front whether or not any content is later loaded into them.
    target.goodsInfoDesc = finder.findRequiredViewAsType(source, R.id.goodsinfodesc_webview, "field 'goodsInfoDesc'", CustWebView.class);
    target.goodsInfoIntroduce = finder.findRequiredViewAsType(source, R.id.goodsinfointroduce_webview, "field 'goodsInfoIntroduce'", CustWebView.class);
    target.goodsInfoService = finder.findRequiredViewAsType(source, R.id.goodsinfoservice_webview, "field 'goodsInfoService'", CustWebView.class);
    target.toTopBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_to_top_btn, "field 'toTopBtn'", ImageView.class);
    // From here to maxProductNum, the views belong to the area and attribute panels bound near the
    // top, yet each is looked up in the whole source rather than inside its panel.
    target.areaBackBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_area_layout_back_btn, "field 'areaBackBtn'", ImageView.class);
    target.areaList = finder.findRequiredViewAsType(source, R.id.goods_detail_area_list, "field 'areaList'", ListView.class);
    target.attrImg = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_img, "field 'attrImg'", ImageView.class);
    target.attrPrice = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_price, "field 'attrPrice'", TextView.class);
    target.attrGoodsSn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_sn, "field 'attrGoodsSn'", TextView.class);
    target.attrContainer = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_container, "field 'attrContainer'", LinearLayout.class);
    // The quantity controls are plain ImageViews around a TextView, so no widget bound here holds
    // a numeric value of its own.
    target.addBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_add_btn, "field 'addBtn'", ImageView.class);
    target.subtractBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_subtract_btn, "field 'subtractBtn'", ImageView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_num_text, "field 'goodsNum'", TextView.class);
    // The attribute panel has its own order, add-to-cart and disabled buttons, separate from the
    // three bottom-bar fields above, so each bar's state is set through its own set of three
    // views.
    target.attrBottomOrderBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_order_btn, "field 'attrBottomOrderBtn'", TextView.class);
    target.attrBottomAddToCartBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_add_to_cart_btn, "field 'attrBottomAddToCartBtn'", TextView.class);
    target.attrBottomDisableBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_disable_btn, "field 'attrBottomDisableBtn'", TextView.class);
    target.stockTips = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_layout_stock_tips, "field 'stockTips'", TextView.class);
    target.maxProductNum = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_max_product_num, "field 'maxProductNum'", TextView.class);
    // The pt fields up to the end of the constructor are required like the rest, so the layout
    // must contain every one of these ids for the constructor to finish.
    target.ptBaseInfo = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_tinfo, "field 'ptBaseInfo'", RelativeLayout.class);
    target.ptPersonTotalNum = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_person_num, "field 'ptPersonTotalNum'", TextView.class);
    target.ptSpikeTime = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_spike_time, "field 'ptSpikeTime'", LinearLayout.class);
    target.ptTips = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_tips, "field 'ptTips'", TextView.class);
    target.ptSpikeTimeBottom = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_spike_time_bottom, "field 'ptSpikeTimeBottom'", LinearLayout.class);
    target.ptListView = finder.findRequiredViewAsType(source, R.id.pt_goods_detail_list_view, "field 'ptListView'", SupportScrollListView.class);
    target.ptTipsInfo = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_tips_info, "field 'ptTipsInfo'", RelativeLayout.class);
    target.ptDeatilInfo = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_detail_info, "field 'ptDeatilInfo'", LinearLayout.class);
    target.ptListAll = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_list, "field 'ptListAll'", LinearLayout.class);
    // ptBottomServiceBtn is a LinearLayout while bottomServiceBtn above is a FrameLayout, so code
    // typed to one class cannot take the other.
    target.ptBottomServiceBtn = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_pt_custom_service, "field 'ptBottomServiceBtn'", LinearLayout.class);
    target.ptAloneShoppingTv = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_pt_shopping, "field 'ptAloneShoppingTv'", TextView.class);
    target.ptOpenNewTuan = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_pt_new_tuan_layout, "field 'ptOpenNewTuan'", LinearLayout.class);
    target.ptAloneShopping = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_pt_shopping_layout, "field 'ptAloneShopping'", LinearLayout.class);
    // Each of the three bottom pt views bound just above has an attr twin here, with attr in both
    // the field name and the id, matching the split between the bottom bar and the attribute
    // panel.
    target.ptAttrAloneShoppingTv = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_bottom_pt_shopping, "field 'ptAttrAloneShoppingTv'", TextView.class);
    target.ptAttrOpenNewTuan = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_bottom_pt_new_tuan_layout, "field 'ptAttrOpenNewTuan'", LinearLayout.class);
    target.ptAttrAloneShopping = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_bottom_pt_shopping_layout, "field 'ptAttrAloneShopping'", LinearLayout.class);
    target.ptStrategyInfo = finder.findRequiredViewAsType(source, R.id.goods_detail_pt_strategy_info, "field 'ptStrategyInfo'", LinearLayout.class);
    // The two new-tuan TextViews follow the same split, one for the bottom bar and one for the
    // attribute panel, each bound apart from its LinearLayout wrapper.
    target.ptBottomNewTuanTv = finder.findRequiredViewAsType(source, R.id.goods_detail_bottom_pt_new_tuan_tv, "field 'ptBottomNewTuanTv'", TextView.class);
    target.ptBottomAttrNewTuanTv = finder.findRequiredViewAsType(source, R.id.goods_detail_attr_bottom_pt_new_tuan_tv, "field 'ptBottomAttrNewTuanTv'", TextView.class);
  }

  /**
   * Clears what the constructor set and may run only once per binder; afterwards the view fields
   * are null, so a listener that still touches them, such as the error listener's container and
   * favorBtn calls, would throw.
   */
  @Override
  public void unbind() {
    // Copied into a local so the check and all the clearing work on one reference.
    T target = this.target;
    // Null here means unbind already ran, because its last step nulls this.target; a second call
    // throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity stops holding views; this list mirrors the
    // constructor one for one, so a field added there must also be added here, or it keeps its
    // view after unbind.
    target.goodsDetailLayout = null;
    target.container = null;
    target.ppLayout = null;
    target.rightDrawer = null;
    target.areaLayout = null;
    target.attrLayout = null;
    target.cartAnimIcon = null;
    target.imgPagerLayout = null;
    target.imgPager = null;
    target.imgPagerIndex = null;
    target.globalImg = null;
    target.imgPagerBottom = null;
    target.markBottom = null;
    target.backBtn = null;
    target.moreBtn = null;
    target.favorBtn = null;
    target.favorIcon = null;
    target.bottomServiceBtn = null;
    target.bottomShopBtn = null;
    target.bottomCartBtn = null;
    target.bottomAddToCartBtn = null;
    target.bottomOrderBtn = null;
    target.bottomDisableBtn = null;
    target.bottomCartMark = null;
    target.contentLayout = null;
    target.titleText = null;
    target.briefText = null;
    target.priceName = null;
    target.salePrice = null;
    target.marketPrice = null;
    target.goodsSn = null;
    target.exclusivesLayout = null;
    target.exclusivesContainer = null;
    target.promotionLayout = null;
    target.promotionContainer = null;
    target.mainGoodsLayout = null;
    target.mainGoodsContent = null;
    target.giftsLayout = null;
    target.giftsContent = null;
    target.attrBtn = null;
    target.attrContent = null;
    target.ratingBtn = null;
    target.ratingBar = null;
    target.commentNum = null;
    target.areaBtn = null;
    target.areaContent = null;
    target.freightLayout = null;
    target.freightContent = null;
    target.taxesLayout = null;
    target.taxesContent = null;
    target.serviceLayout = null;
    target.serviceContent = null;
    target.globalGuide = null;
    target.promptLayout = null;
    target.promptContent = null;
    target.dividerText = null;
    target.shopLayout = null;
    target.shopName = null;
    target.shopCollection = null;
    target.recommendLayout = null;
    target.recommendContainer = null;
    target.commentListView = null;
    target.commentContent = null;
    target.ticketLayout = null;
    target.goodsInfoGroup = null;
    target.tagDesc = null;
    target.tagIntro = null;
    target.tagService = null;
    target.goodsInfoDesc = null;
    target.goodsInfoIntroduce = null;
    target.goodsInfoService = null;
    target.toTopBtn = null;
    target.areaBackBtn = null;
    target.areaList = null;
    target.attrImg = null;
    target.attrPrice = null;
    target.attrGoodsSn = null;
    target.attrContainer = null;
    target.addBtn = null;
    target.subtractBtn = null;
    target.goodsNum = null;
    target.attrBottomOrderBtn = null;
    target.attrBottomAddToCartBtn = null;
    target.attrBottomDisableBtn = null;
    target.stockTips = null;
    target.maxProductNum = null;
    target.ptBaseInfo = null;
    target.ptPersonTotalNum = null;
    target.ptSpikeTime = null;
    target.ptTips = null;
    target.ptSpikeTimeBottom = null;
    target.ptListView = null;
    target.ptTipsInfo = null;
    target.ptDeatilInfo = null;
    target.ptListAll = null;
    target.ptBottomServiceBtn = null;
    target.ptAloneShoppingTv = null;
    target.ptOpenNewTuan = null;
    target.ptAloneShopping = null;
    target.ptAttrAloneShoppingTv = null;
    target.ptAttrOpenNewTuan = null;
    target.ptAttrAloneShopping = null;
    target.ptStrategyInfo = null;
    target.ptBottomNewTuanTv = null;
    target.ptBottomAttrNewTuanTv = null;

    // Cleared last, after every field, so a later unbind call hits the check above and the binder
    // no longer holds the activity.
    this.target = null;
  }
}
