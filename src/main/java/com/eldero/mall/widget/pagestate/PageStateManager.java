/*
 * Wraps a container in a PageLayout that takes its place and index, and keeps the original view as
 * the content view. The container can be an Activity's first content child, a Fragment's root
 * view, or a View already in a parent. The constructor fills the loading, retry, empty and off
 * slots, choosing for each the adapter's layout id, then its view, then the static default, and
 * then passes the views to the adapter's callbacks. The static init must run first so that
 * createEmptyView and the retry check have a Context.
 */
package com.eldero.mall.widget.pagestate;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * 与对应的视图状态进行绑定
 * <p>
 * <p>传入的容器可以是Activity、Fragment，或者是一个<b>已经添加到父级View的视图</b>
 * ，它将被一个{@link PageLayout}替换，并作为其中的内容视图<br>
 * <p>
 * 通过{@link PageStateManager#create(Object, PageStateAdapter)}创建之后，
 * 在进行网络请求前调用{@link #showLoading()}，网络请求成功后调用{@link #showContent()}
 * <p>
 * 这里的{@link PageStateAdapter}
 * 可以通过重写其中的方法来实现自定义视图，默认布局可以通过{@link #init(Context, int, int, int, int)}设置
 * 
 * <pre class="prettyprint">
 * mPageStateManager = PageStateManager.create(view,
 *     new PageStateAdapter() {
 *		&#064;Override
 *		public void bindRetryView(View view) {
 *			view.setOnClickListener(new OnClickListener() {
 *				public void onClick(View v) {
 *		           	onRetry();
 *				}
 *			});
 *		}
 *		&#064;Override
 *		public void bindOffView(View view) {
 *		}
 *      public int getRetryLayoutId() {
 *          return R.layout.item_tip_retry;
 *      }
 *  });
 * 
 *   mPageStateManager.showLoading();
 *   mPageStateManager.showContent();
 * </pre>
 */
public class PageStateManager {

    // 用于创建空视图和检测网络
    static Context appContext;
    /**
     * Instance initialisers run before the constructor body, so the constructor can fall back to
     * this adapter when it is given a null one.
     */
    public PageStateAdapter defaultAdapter = new DefaultPageAdapter(this);
    // 加载视图
    public static int loadingLayoutId = R.layout.pager_loading;
    // 网络错误的视图
    public static int errorLayoutId = R.layout.pager_error;
    // 空视图
    public static int emptyLayoutId = R.layout.pager_empty;
    // 网络异常视图
    public static int offLayoutId = R.layout.pager_off;

    /**
     * Assigned last in the constructor; every show method delegates to it.
     */
    public PageLayout pageLayout;

    /**
     * Found in the off view by the first setErrorText call and reused after that.
     */
    private TextView errorTextView;

    /**
     * 初始化，在创建状态管理之前调用
     * 
     * @param context
     */
    public static void init(Context context) {
        // Zeros keep every current default, because the five-argument init replaces only ids above
        // 0.
        init(context, 0, 0, 0, 0);
    }

    public static void init(Context context, int emptyLayoutId, int loadingLayoutId, int errorLayoutId,int offLayoutId) {
        // appContext is always replaced. The ids, in the order empty, loading, error, off, change
        // only when positive; for example, init(ctx, 0, id, 0, 0) swaps only the loading layout,
        // and the change affects managers created afterwards.
        appContext = context;
        if (emptyLayoutId > 0) {
            PageStateManager.emptyLayoutId = emptyLayoutId;
        }
        if (loadingLayoutId > 0) {
            PageStateManager.loadingLayoutId = loadingLayoutId;
        }
        if (errorLayoutId > 0) {
            PageStateManager.errorLayoutId = errorLayoutId;
        }
        if (offLayoutId > 0) {
            PageStateManager.offLayoutId = offLayoutId;
        }
    }

    /**
     * 会有默认的行为去响应retry加载,这个方法内会有一个默认的点击事件
     *
     * @param who
     * @param emptyText
     * @param autoLoad
     * @param retryAction
     * @param offAction
     * @return 状态管理
     */
    public static PageStateManager create(Object who, CharSequence emptyText, boolean autoLoad,
                                        Runnable retryAction, Runnable offAction) {
        // The configured adapter makes the empty slot show emptyText and wires the retry and off
        // views to the two actions; autoLoad then picks whether the page opens on loading or on
        // content.
        PageStateManager manager = create(who, new ConfiguredPageAdapter(who, retryAction,
                offAction, emptyText));
        if (autoLoad) {
            manager.showLoading();
        } else {
            manager.showContent();
        }
        return manager;
    }

    /**
     * 展示loading视图
     */
    public void showLoading() {
        // The show methods are safe to call from any thread because PageLayout posts the change. A
        // state whose view was never set leaves the current view visible.
        pageLayout.showLoading();
    }

    /**
     * 展示网络错误视图
     */
    public void showRetry() {
        pageLayout.showRetry();
    }

    /**
     * to show content view.
     */
    public void showContent() {
        pageLayout.showContent();
    }

    // 展示网络异常视图
    public void showOff() {
        pageLayout.showOff();
    }

    /**
     * 展示空视图（加载成功但没有数据）
     */
    public void showEmpty() {
        pageLayout.showEmpty();
    }

    /**
     * 设置文本
     * 
     * @param text
     */
    public void setErrorText(CharSequence text) {
        // The text goes into R.id.error_content inside the off view, and every call also switches
        // to the off view. A non-ViewGroup off view makes the cast throw, and a missing id makes
        // setText throw.
        if (errorTextView != null) {
            errorTextView.setText(text);
            pageLayout.showOff();
        } else {
            errorTextView = (TextView) ((ViewGroup) pageLayout.getOffView()).findViewById(R.id.error_content);
            errorTextView.setText(text);
            pageLayout.showOff();
        }
    }

    /**
     * 判断网络
     * @param context
     * @return network is available?
     */
    static boolean isNetworkAvailable(Context context) {
    	// RetryClickListener passes appContext here, so init must have run before any retry click.
    	ConnectivityManager manager = (ConnectivityManager)
    			context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (manager == null) {
    		// Make sure to report there is no connection.
    		return false;
    	}
    	// Ask the network connectivity manager for a NetworkInfo that describes
    	// the active network connection status.
    	NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    	
    	if (networkInfo == null) {
    		// No network connection, indicated by null networkInfo.
    		// Make sure to report there is no connection.
    		return false;
    	}
    	// There is a network connection; report whether it is available.
    	return networkInfo.isAvailable();
    }

    
    /*
	 * 提示对话框
	 * @param container 容器的上下文环境 ，可以为Activity,Fragment,view.
	 */
    static AlertDialog buildNoNetworkDialog(Object container) {
    	// The Context comes from the container's type, and any other type leaves it null. The
    	// positive button needs that Context to be an Activity. Any exception while building, such
    	// as one from a failed cast, is printed and null is returned. This method creates the
    	// dialog but does not show it.
    	Context context = null;
    	if (container instanceof Activity ) {
    		context = (Activity) container;
    	}else if (container instanceof Fragment) {
    		context = ((Fragment)container).getActivity();
    	}else if (container instanceof View) {
    		context = ((View)container).getContext();
    	}
    	AlertDialog networkAlertDialog = null;
    	try {
    		networkAlertDialog = new AlertDialog.Builder(context)
			.setTitle("提示")
			.setMessage("当前无网络")
			.setPositiveButton("去设置", new SettingsClickListener((Activity)context))
			.setNegativeButton("知道了", null).create();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return networkAlertDialog;
    }

    // -------自定义空视图------//

    /**
     * @param hintText 要显示的文字提示
     * @return
     */
    public static View createEmptyView(CharSequence hintText) {
        // Inflates with appContext and no parent, so init must have run first. The layout's root
        // must be a ViewGroup containing R.id.tv_msg_empty; otherwise the cast or setText throws.
        ViewGroup view = (ViewGroup) View.inflate(appContext ,emptyLayoutId, null);
        TextView hint = (TextView) view.findViewById(R.id.tv_msg_empty);
        hint.setText(hintText);
        return view;
    }

    /**
     * 创建一个新的状态管理
     * 
     * @param who
     *            Activity、Fragment，或者已经添加到父容器的视图
     * @param adapter
     *            适配选项
     */
    public PageStateManager(Object who, PageStateAdapter adapter) {

        // With a null adapter only the static default layouts are used, and no click handlers are
        // bound.
        if (adapter == null) {
            adapter = defaultAdapter;
        }
        Context context;

        ViewGroup parent;

        ViewGroup contentParent = null;
        View contentView = null;

        if (who instanceof Activity) {
            Activity activity = (Activity) who;
            context = activity;
            parent = (ViewGroup) activity.findViewById(android.R.id.content);

        } else if (who instanceof Fragment) {
            Fragment fragment = (Fragment) who;
            context = fragment.getActivity();
            // getView must already return a view. The wrap below takes the parent's child 0, which
            // is the fragment root only when the root sits at index 0.
            parent = (ViewGroup) fragment.getView().getParent();
        } else if (who instanceof View) {
            View view = (View) who;
            parent = (ViewGroup) view.getParent();
            context = view.getContext();
        } else {
            throw new IllegalArgumentException(
                    "the container's type must be Fragment or Activity or a view which already has a parent ");
        }

        int count = parent.getChildCount();
        int wrapIndex = 0;

        if (who instanceof View) {
            // 查找视图在父级View中的位置
            View view = (View) who;
            contentParent = parent;
            contentView = view;
            // Finds the view's index so that the PageLayout takes its exact slot; for example, a
            // view at index 2 in a parent of 4 children gives wrapIndex 2. If the view is not
            // found, wrapIndex stays 0.
            for (int i = 0; i < count; i++) {
                if (parent.getChildAt(i) == view) {
                    wrapIndex = i;
                    break;
                }
            }
        } else {
            // Activity或Fragment时包裹父级View的第一个子视图
            contentParent = parent;
            // An empty parent yields null here, and the getLayoutParams call below then throws.
            final View child = parent.getChildAt(0);
            contentView = child;
            wrapIndex = 0;
        }

        // 用PageLayout替换原来的视图
        parent.removeView(contentView);
        PageLayout pageLayout = new PageLayout(context);
        // The PageLayout reuses the removed view's LayoutParams and index. The content view had to
        // leave its parent first, because setContentView adds it to the PageLayout and a view can
        // have only one parent.
        contentParent.addView(pageLayout, wrapIndex, contentView.getLayoutParams());

        // 重新设置要装载视图
        pageLayout.setContentView(contentView);
        // applyRetry fills the loading slot, applyEmpty the retry slot, applyLoading the empty
        // slot and applyOff the off slot. Views are added in this order, so later ones draw above
        // earlier ones and above the content.
        applyRetry(adapter, pageLayout);
        applyEmpty(adapter, pageLayout);
        applyLoading(adapter, pageLayout);
        applyOff(adapter, pageLayout);

        // 通知适配器绑定各个视图
        adapter.bindRetryView(pageLayout.getRetryView());
        // These callbacks, like bindRetryView before them, receive whatever the slots hold, which
        // may be null. ConfiguredPageAdapter calls setOnClickListener on the retry and off views,
        // so those views must exist for it.
        adapter.onLoadingViewCreated(pageLayout.getLoadingView());
        adapter.onEmptyViewCreated(pageLayout.getEmptyView());
        adapter.bindOffView(pageLayout.getOffView());
        // Assigned only at the end, so the show methods work only after construction completes.
        this.pageLayout = pageLayout;
    }

    private void applyLoading(PageStateAdapter adapter, PageLayout layout) {
        // Fills the empty slot: the adapter's id wins, then its view, then the static
        // emptyLayoutId. For example, an adapter returning only a view gets that view even when
        // emptyLayoutId is set.
        if (adapter.hasEmpty()) {
            int layoutResId = adapter.getEmptyLayoutId();
            if (layoutResId != 0) {
                layout.setEmptyView(layoutResId);
            } else {
                layout.setEmptyView(adapter.getEmptyView());
            }
        } else if (emptyLayoutId != 0) {
            layout.setEmptyView(emptyLayoutId);
        }
    }

    private void applyRetry(PageStateAdapter adapter, PageLayout layout) {
        // Same choice for the loading slot, with loadingLayoutId as the default.
        if (adapter.hasLoading()) {
            int layoutResId = adapter.getLoadingLayoutId();
            if (layoutResId != 0) {
                layout.setLoadingView(layoutResId);
            } else {
                View view1 = adapter.getLoadingView();
                layout.setLoadingView(view1);
            }
        } else if (loadingLayoutId != 0) {
            layout.setLoadingView(loadingLayoutId);
        }
    }

    private void applyEmpty(PageStateAdapter adapter, PageLayout layout) {
        // Same choice for the retry slot, with errorLayoutId as the default.
        if (adapter.hasRetry()) {
            int layoutResId = adapter.getRetryLayoutId();
            if (layoutResId != 0) {
                layout.setRetryView(layoutResId);
            } else {
                View view1 = adapter.getRetryView();
                layout.setRetryView(view1);
            }
        } else if (errorLayoutId != 0) {
            layout.setRetryView(errorLayoutId);
        }
    }

    private void applyOff(PageStateAdapter adapter, PageLayout layout) {
        // Same choice for the off slot, with offLayoutId as the default.
        if (adapter.hasOff()) {
            int layoutResId = adapter.getOffLayoutId();
            if (layoutResId != 0) {
                layout.setOffView(layoutResId);
            } else {
                View view1 = adapter.getOffView();
                layout.setOffView(view1);
            }
        } else if (offLayoutId != 0) {
            layout.setOffView(offLayoutId);
        }
    }

    /**
     * 步骤：<br/>
     * 1.包裹容器视图(主要包括一个加载视图，一个内容视图 , 一个重试视图,一个空视图, 一个网络异常视图)<br/>
     * 2.返回一个状态管理<br/>
     * 
     * @param who 支持Activity,Fragement,View
     * @param adapter
     * @return manager to the PageLayout
     */
    public static PageStateManager create(Object who, PageStateAdapter adapter) {
        return new PageStateManager(who, adapter);
    }

}
