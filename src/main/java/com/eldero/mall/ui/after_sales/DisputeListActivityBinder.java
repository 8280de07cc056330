/*
 * Binds the dispute list screen's tag radio group, its two tag buttons and the list pager into the
 * target activity's fields on construction, and clears them on unbind. Binding and unbinding must
 * pair: a second unbind throws, because the first one clears the target reference.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

/**
 * 问题列表
 */
public class DisputeListActivityBinder<T extends DisputeListActivity> implements Unbinder {
	protected T target;

	/**
	 * 绑定问题列表
	 */
	public DisputeListActivityBinder(T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup is required, so a view id missing from source makes the finder throw instead
		// of leaving a null field.
		target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", RadioGroup.class);
		target.tagNear = finder.findRequiredViewAsType(source, R.id.tag_near_btn, "field 'tagNear'", RadioButton.class);
		target.tagBefore = finder.findRequiredViewAsType(source, R.id.tag_before_btn, "field 'tagBefore'", RadioButton.class);
		target.pager = finder.findRequiredViewAsType(source, R.id.list_pager, "field 'pager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.tagGroup = null;
		target.tagNear = null;
		target.tagBefore = null;
		target.pager = null;

		// Clearing target is what makes a repeated unbind reach the exception above.
		this.target = null;
	}
}
