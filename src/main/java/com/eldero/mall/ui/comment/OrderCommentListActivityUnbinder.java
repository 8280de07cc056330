/*
 * Binds the one list view of an OrderCommentListActivity from R.id.list_view; the required lookup
 * fails if that view is missing or has the wrong type. unbind clears the field and the target, and
 * throws if it is called a second time.
 */
package com.eldero.mall.ui.comment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class OrderCommentListActivityUnbinder<T extends OrderCommentListActivity>
  implements Unbinder
{
  protected T target;

  public OrderCommentListActivityUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    paramT.listView = paramFinder.findRequiredViewAsType(paramObject, R.id.list_view, "field 'listView'", ListView.class);
  }

  public void unbind()
  {
    T localOrderCommentListActivity = this.target;
    if (localOrderCommentListActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    localOrderCommentListActivity.listView = null;
    this.target = null;
  }
}
