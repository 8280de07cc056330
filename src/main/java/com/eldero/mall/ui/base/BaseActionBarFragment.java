/*
 * Builds every page of a subclass as a vertical LinearLayout: a TitleBar on top and a FrameLayout
 * body that takes the remaining height. The body holds the subclass content, with a hidden
 * wander-off view stacked above it. onCreateView calls initTitleBar first, then the createView
 * chain for the content. Title bar clicks arrive in onMenuClick and go on to onTitleItemClick,
 * where -2 closes the activity.
 */
package com.eldero.mall.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.mall.R;
import com.eldero.mall.widget.actionbar.CustomActionBar;

/**
 * 带标题栏的 fragment 基类：标题栏在上，子类的内容在下。
 */
public class BaseActionBarFragment extends Fragment implements CustomActionBar.ActionBarMenuClickListener {

    protected LayoutInflater layoutInflater;
    /** onCreateView 传入的父容器 */
    protected ViewGroup container;
    protected TitleBar titleBar;
    /** 标题栏 */
    protected View headerView;
    /** 内容之上的"走丢了"页面，默认隐藏 */
    protected View wanderOffView;
    protected LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;

        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        titleBar = new TitleBar(getActivity());
        titleBar.setMenuClickListener(this);
        headerView = titleBar;
        rootLayout.addView(titleBar);
        // Runs before createView, so a subclass's title setup is finished before its content is
        // built.
        initTitleBar();

        FrameLayout body = new FrameLayout(getActivity());
        // Height 0 with weight 1 makes the body fill whatever height the title bar leaves.
        rootLayout.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Inflated against body so it gets FrameLayout params, but not attached yet; it is added
        // after the content.
        wanderOffView = inflater.inflate(R.layout.wander_off_layout, body, false);
        wanderOffView.setVisibility(View.GONE);

        View content = createView(inflater);
        if (content != null) {
            body.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added last so that FrameLayout draws it over the content when it is made visible.
        body.addView(wanderOffView);
        return rootLayout;
    }

    /**
     * 标题栏建好后、内容创建前调用。
     */
    protected void initTitleBar() {
    }

    // 子类用四个名字之一提供内容视图（createView、createContentView、inflateView、onCreateView2），
    // 每个默认实现交给下一个，所以子类覆盖哪一个都会被调用。

    protected View createView(LayoutInflater inflater) {
        return createContentView(inflater);
    }

    protected View createContentView(LayoutInflater inflater) {
        return inflateView(inflater);
    }

    protected View inflateView(LayoutInflater inflater) {
        return onCreateView2(inflater);
    }

    protected View onCreateView2(LayoutInflater inflater) {
        // End of the chain: if a subclass overrides none of the four methods, the body holds only
        // the wander-off view.
        return null;
    }

    public View findView(int id) {
        // rootLayout is assigned in onCreateView, so a call made before that throws
        // NullPointerException.
        return rootLayout.findViewById(id);
    }

    public View inflateViewById(int id) {
        return findView(id);
    }

    @Override
    public void onMenuClick(int position, View v) {
        onTitleItemClick(position, v);
    }

    /**
     * 标题栏点击：-2 返回（关闭所在的 activity），-3 标题，其他为添加的 action view 编号。
     */
    public void onTitleItemClick(int actionType, View view) {
        // getActivity() is null once the fragment is detached, so a back click then does nothing.
        if (actionType == -2 && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 对话框按钮点击，which 为 DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE。
     */
    public void onDialogClick(int which, View v) {
    }
}
