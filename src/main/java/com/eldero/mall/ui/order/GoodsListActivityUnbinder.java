/*
 * Butter Knife binder for the settlement goods list. The constructor finds R.id.list_view in
 * source and stores it in target.listView, failing when that view is absent. unbind clears the
 * field and drops the target.
 */
package com.eldero.mall.ui.order;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class GoodsListActivityUnbinder<T extends OrderSettlementGoodsListActivity> implements Unbinder
{
	protected T target;

	public GoodsListActivityUnbinder(T target, Finder finder, Object source)
	{
		this.target = target;

		target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		// target is nulled by the first unbind, so a second call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.listView = null;

		this.target = null;
	}
}
