/*
 * Gives each RecyclerView at most one click helper, kept in the view's tag under
 * R.id.twowayview_item_click_support, so calling attach again returns the existing helper and does
 * not add a second touch listener. Taps and long presses found by ItemClickTouchListener reach the
 * inner handler, which passes them on to the registered callbacks.
 */
package com.eldero.mall.widget.itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.mall.R;

/**
 * <p>
 * 功能描述:RecyclerView的单击
 * </p>
 */
public class ItemClickSupport {
	private final ItemClickTouchHandler touchHandler;
	private final RecyclerView recyclerView;
	private RecyclerItemClickListener itemClickListener;
	private ItemLongClickListener itemLongClickListener;

	private ItemClickSupport(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// The helper registers itself while it is constructed, and attach is the only way to
		// create one.
		touchHandler = new ItemClickTouchHandler(recyclerView);
		this.recyclerView.addOnItemTouchListener(touchHandler);
	}

	private class ItemClickTouchHandler extends ItemClickTouchListener {

		ItemClickTouchHandler(RecyclerView recyclerView) {
			super(recyclerView);
		}

		@Override
		boolean onItemClick(RecyclerView parent, View child, int position,
				long id) {
			boolean handled = false;
			if (itemClickListener != null) {
				// The click sound plays only when a listener exists, and the tap then counts as
				// handled whatever the listener does.
				child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				itemClickListener.onItemClick(parent, child, position, id);
				handled = true;
			}
			return handled;
		}

		@Override
		boolean onItemLongClick(RecyclerView parent, View child, int position,
				long id) {
			boolean handled = false;
			if (itemLongClickListener != null) {
				// Haptic feedback fires before the callback, and the callback's return value
				// decides whether the long press ends the gesture.
				child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
				handled = itemLongClickListener.onItemLongClick(parent, child,
						position, id);
			}
			return handled;
		}
	}

	/**
	 * recyclerview单击
	 */
	public static interface RecyclerItemClickListener {

		/**
		 * 单击回调
		 */
		void onItemClick(RecyclerView parent, View child, int position, long id);
	}

	/**
	 * recyclerview长按
	 */
	public static interface ItemLongClickListener {

		/**
		 * 长按回调
		 */
		boolean onItemLongClick(RecyclerView parent, View child, int position,
				long id);
	}

	public void setOnItemClickListener(RecyclerItemClickListener listener) {
		itemClickListener = listener;
	}

	public static ItemClickSupport attach(RecyclerView recyclerView) {
		ItemClickSupport itemClickSupport = find(recyclerView);

		if (itemClickSupport == null) {
			itemClickSupport = new ItemClickSupport(recyclerView);
			recyclerView.setTag(R.id.twowayview_item_click_support,
					itemClickSupport);
		}
		return itemClickSupport;
	}

	public static ItemClickSupport find(RecyclerView recyclerView) {
		// Returns null for a null view or for a view that attach never saw.
		return recyclerView == null ? null
				: (ItemClickSupport) recyclerView
						.getTag(R.id.twowayview_item_click_support);
	}

}
