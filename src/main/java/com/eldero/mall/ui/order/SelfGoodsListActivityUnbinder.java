/*
 * Butter Knife binder for the self-logistics goods list. The constructor finds R.id.list_view in
 * source and assigns it to target.listView, failing if it is missing. unbind nulls that field and
 * the target.
 */
package com.eldero.mall.ui.order;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class SelfGoodsListActivityUnbinder<T extends SelfGoodsListForLogisticsActivity> implements Unbinder
{
	protected T target;

	public SelfGoodsListActivityUnbinder(T target, Finder finder, Object source)
	{
		this.target = target;

		target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		// The first unbind clears target, so calling unbind again throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.listView = null;

		this.target = null;
	}
}
