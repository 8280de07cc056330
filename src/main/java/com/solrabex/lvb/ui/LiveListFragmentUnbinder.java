/*
 * Binds LiveListFragment's views by id. The constructor looks up the recycler view, bottom title,
 * my-live button and refresh view, and the finder fails with the field name if any of them is
 * missing. It also puts a debounced click listener on the button that calls onMyLiveBtnClick.
 * unbind() clears those fields and the listener; a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.solrabex.lvb.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public class LiveListFragmentUnbinder<T extends LiveListFragment> implements Unbinder {
  protected T target;

  private View myLiveBtnView;

  public LiveListFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bottomTitle = finder.findRequiredViewAsType(source, R.id.live_list_rl, "field 'bottomTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.live_my_live_btn_img, "field 'myLiveBtn' and method 'onMyLiveBtnClick'");
    target.myLiveBtn = finder.castView(view, R.id.live_my_live_btn_img, "field 'myLiveBtn'", ImageView.class);
    // The raw view is kept so that unbind can remove its click listener.
    myLiveBtnView = view;
    view.setOnClickListener(new MyLiveButtonClickListener(this, target));
    target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", CoolRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.bottomTitle = null;
    target.myLiveBtn = null;
    target.refreshView = null;

    myLiveBtnView.setOnClickListener(null);
    myLiveBtnView = null;

    // A null target marks these bindings as cleared.
    this.target = null;
  }
}
