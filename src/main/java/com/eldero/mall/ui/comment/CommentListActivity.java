/*
 * Shows a product's comments in five ViewPager pages, one per tag. The page index is both the
 * commType sent to /comment/list.do and the index into every per-page list. onCreate inflates the
 * pages, wires the pager, tag group and pull listeners, then requests page 0. showPageResult turns
 * a first-page reply into a CommentPageAdapter stored in pages, and loadMore derives the next page
 * number from that adapter's size. Each page has its own loading, refused, failure and no-data
 * views.
 */
package com.eldero.mall.ui.comment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.comment.CommentListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.image_selector.PickedImages;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价（/comment/list.do），extra sku_id。全部、好评、中评、差评、有图五页（commType 0-4），
 * 每页首次切到时加载，上拉分页。
 */
public class CommentListActivity extends BaseActivity {

    /**
     * Sent as pageSize. It is also used to derive the next page number and to decide whether
     * pull-to-load is enabled.
     */
    static final int PAGE_SIZE = 10;

    RadioButton tagAll;
    RadioButton tagGood;
    RadioButton tagSecondary;
    RadioButton tagBad;
    RadioButton tagHasPic;
    RadioGroup tagGroup;
    ViewPager pager;

    int skuId;
    /** 每页的适配器，未加载过为 null */
    SparseArray<CommentPageAdapter> pages = new SparseArray<CommentPageAdapter>();
    List<View> pageViews = new ArrayList<View>();
    List<XListView> listViews = new ArrayList<XListView>();
    /** 每页的加载中视图 */
    List<LinearLayout> loadingLayouts = new ArrayList<LinearLayout>();
    /** 每页的服务器拒绝视图（显示 rtnMsg） */
    List<LinearLayout> refusedLayouts = new ArrayList<LinearLayout>();
    /** 每页加载失败时的占位视图（带重试） */
    List<LinearLayout> failureLayouts = new ArrayList<LinearLayout>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base action bar is hidden because this layout supplies its own back and close
        // buttons.
        actionBar.setVisibility(View.GONE);
        setContentView(R.layout.comment_list_layout);
        ButterKnife.bind(this);
        skuId = getIntent().getIntExtra("sku_id", 0);
        findViewById(R.id.comment_list_back).setOnClickListener(new CommentListBackClickListener(this));
        findViewById(R.id.comment_list_close).setOnClickListener(new CommentListCloseClickListener(this));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Five pages; i is the commType and the index into listViews, loadingLayouts and the other
        // per-page lists.
        for (int i = 0; i < 5; i++) {
            View page = inflater.inflate(R.layout.comment_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.comment_page_list_view);
            // Pull-to-load stays off until a first page returns a full PAGE_SIZE of comments.
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(new CommentListPullListener(this, i));
            listViews.add(listView);
            loadingLayouts.add((LinearLayout) page.findViewById(R.id.comment_page_loading));
            // The refused view is the page's wander-off layout, which showPageResult fills with
            // rtnMsg.
            refusedLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            failureLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(R.string.comment_list_empty);
            page.findViewById(R.id.back_btn).setOnClickListener(new CommentListBackClickListener(this));
            pageViews.add(page);
        }
        // The tag counts read 0 until the first reply arrives.
        showCounts("0", "0", "0", "0");
        pager.setAdapter(new ViewListPagerAdapter(pageViews));
        pager.setOnPageChangeListener(new CommentListPageChangeListener(this));
        tagGroup.setOnCheckedChangeListener(new CommentListTagListener(this));
        tagAll.setChecked(true);
        showLoading();
        // Page 0 is requested here, with the shared loading indicator already shown.
        loadPage(0);
    }

    private Map<String, Object> listParams(int position, int pageNo) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("skuId", skuId);
        p.put("commType", position);
        p.put("pageNo", pageNo);
        p.put("pageSize", PAGE_SIZE);
        return p;
    }

    /** 某页的第一页评价 */
    void loadPage(int position) {
        // Always asks for pageNo 1. The error listener is given the page's position and its list
        // view.
        cacheManager.request("/comment/list.do", listParams(position, 1), new CommentListEmptyPrepareListener(this),
                new CommentListPageSuccessListener(this, position),
                new CommentListPageErrorListener(this, position, listViews.get(position)));
    }

    /** 某页的下一页评价 */
    void loadMore(int position) {
        CommentPageAdapter adapter = pages.get(position);
        // Next page from the loaded count: 20 comments give 20 / 10 + 1 = 3. With no adapter yet,
        // the request is for page 1.
        int pageNo = (adapter == null ? 0 : adapter.getCount() / PAGE_SIZE) + 1;
        cacheManager.request("/comment/list.do", listParams(position, pageNo), new CommentListPrepareListener(this),
                new CommentListSuccessListener(this, listViews.get(position), position),
                new CommentListErrorListener(this, listViews.get(position)));
    }

    void hideLoading() {
        dismissLoading();
    }

    void showError(String message) {
        showToast(message);
    }

    /**
     * Only the four tag labels carry counts; tagAll's text is not changed here.
     */
    private void showCounts(String good, String average, String bad, String withImg) {
        tagGood.setText(getString(R.string.comment_tag_good, good));
        tagSecondary.setText(getString(R.string.comment_tag_secondary, average));
        tagBad.setText(getString(R.string.comment_tag_bad, bad));
        tagHasPic.setText(getString(R.string.comment_tag_has_pic, withImg));
    }

    /** 某页第一页的结果：新的适配器，或服务器拒绝、无评价视图 */
    void showPageResult(String response, int position) {
        XListView listView = listViews.get(position);
        View noData = pageViews.get(position).findViewById(R.id.no_data_layout);
        // Ends any pull-to-refresh in progress on this page.
        listView.stopRefresh();
        // Every state view is cleared first, so only the outcome below decides what is shown.
        loadingLayouts.get(position).setVisibility(View.GONE);
        refusedLayouts.get(position).setVisibility(View.GONE);
        failureLayouts.get(position).setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        CommentListDto dto = JsonParser.parse(response, CommentListDto.class);
        if (dto == null) {
            // A null parse is routed through this page's error listener with a null error.
            new CommentListPageErrorListener(this, position, listView).onError(null);
            return;
        }
        // Refused: the server message is shown and the list is hidden. pages keeps whatever
        // adapter it already had.
        if (dto.getRtnCode() != 0) {
            ((TextView) refusedLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            refusedLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        // Counts are refreshed from every first-page reply, whichever tab it belongs to.
        showCounts(dto.getGoodQty(), dto.getAverageQty(), dto.getBadQty(), dto.getHasImgQty());
        List<Comment> comments = dto.getCommList() == null ? new ArrayList<Comment>() : dto.getCommList();
        // Copied into a new ArrayList so that addComments can append later pages without touching
        // the Dto's list.
        CommentPageAdapter adapter = new CommentPageAdapter(this, new ArrayList<Comment>(comments));
        pages.put(position, adapter);
        listView.setAdapter(adapter);
        // A full page suggests more exist: 10 of 10 enables pull-to-load, while 7 of 10 leaves it
        // off.
        listView.setPullLoadEnable(comments.size() >= PAGE_SIZE);
        // An empty result hides the list and shows the no-data text set in onCreate.
        listView.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        noData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 一页的评价；晒图按序号打开图片浏览 */
    static class CommentPageAdapter extends BaseListAdapter<Comment> {
        /**
         * Held so that image rows can be drawn with the activity as context.
         */
        final CommentListActivity activity;

        CommentPageAdapter(CommentListActivity activity, List<Comment> comments) {
            super(activity, comments, R.layout.comment_list_item);
            this.activity = activity;
        }

        /**
         * Appends to the adapter's own list, which loadMore counts to find the next page number.
         */
        void addComments(List<Comment> comments) {
            data.addAll(comments);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, Comment comment, int position) {
            holder.setText(R.id.comment_item_name, comment.getCustNm());
            ((RatingBar) holder.getView(R.id.comment_item_score)).setRating(comment.getScore());
            holder.setText(R.id.comment_item_time, comment.getAddTime());
            holder.setText(R.id.comment_item_content, comment.getContent());
            holder.setText(R.id.comment_item_attr, comment.getAttrVals());
            LinearLayout images = holder.getView(R.id.comment_item_images);
            List<String> urls = comment.getImgUrlList() == null ? new ArrayList<String>() : comment.getImgUrlList();
            // Rows without images hide the image strip; showRow still runs with the empty list.
            images.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
            // The click listener gets this adapter and the comment being bound.
            PickedImages.showRow(activity, images, urls, 6, new CommentItemImageClickListener(this, comment));
        }
    }
}
