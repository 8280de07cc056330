/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks without
 * consuming them. Events seen in onInterceptTouchEvent go to a gesture detector whose listener
 * tracks the child under the finger in pressedView. A scroll clears pressedView, and a tap, or an
 * up while it is still set, reports a click. Subclasses decide what a click or long click does.
 */
package com.eldero.mall.widget.itemclick;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>功能描述:ListView/recyclerView @item 的点击事件</p>
 */
abstract class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {
	private final ItemGestureDetector gestureDetector;

	ItemClickTouchListener(RecyclerView recyclerView) {
		gestureDetector = new TapGestureDetector(recyclerView.getContext(),
				new GestureListener(recyclerView));
	}

	private class TapGestureDetector extends ItemGestureDetector {
		private final GestureListener listener;

		public TapGestureDetector(Context context, GestureListener listener) {
			super(context, listener);
			this.listener = listener;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			boolean gestureResult = super.onTouchEvent(ev);
			// ACTION_MASK drops the pointer-index bits so an up is recognized from the action code
			// alone.
			int action = ev.getAction() & MotionEvent.ACTION_MASK;

			switch (action) {
			case MotionEvent.ACTION_UP:
				// Runs after the superclass has processed the event; if a tap callback already
				// fired, pressedView is null and nothing more happens, so one gesture reports at
				// most one click.
				listener.handleTapUp(ev);
				break;
			default:
				break;
			}
			return gestureResult;
		}
	}

	private boolean isAttached(RecyclerView view) {
		// Before KitKat a view has a Handler only while attached, so a non-null Handler is the
		// attachment test.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return view.isAttachedToWindow();
		} else {
			return view.getHandler() != null;
		}
	}

	private boolean hasAdapter(RecyclerView view) {
		return view.getAdapter() != null;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
		if (!isAttached(view) || !hasAdapter(view)) {
			return false;
		}
		// Always returning false lets the RecyclerView and its children still receive every event,
		// so scrolling and child clicks keep working.
		gestureDetector.onTouchEvent(e);
		return false;
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	/**
	 * 单击事件
	 */
	abstract boolean onItemClick(RecyclerView parent, View child, int position,
			long id);

	/**
	 * 长按事件
	 */
	abstract boolean onItemLongClick(RecyclerView parent, View child,
			int position, long id);

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private final RecyclerView recyclerView;
		private View pressedView;

		public GestureListener(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		public void handleTapUp(MotionEvent e) {
			if (pressedView != null) {
				onSingleTapUp(e);
			}
		}

		@Override
		public boolean onDown(MotionEvent event) {
			final int touchX = (int) event.getX();
			final int touchY = (int) event.getY();

			// A touch between items leaves pressedView null, and no click follows.
			pressedView = recyclerView.findChildViewUnder(touchX, touchY);

			return pressedView != null;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			if (pressedView != null) {
				pressedView.setPressed(true);
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			boolean handled = false;
			if (pressedView != null) {
				pressedView.setPressed(false);

				final int position = recyclerView.getChildPosition(pressedView);
				final long id = recyclerView.getAdapter().getItemId(position);
				handled = onItemClick(recyclerView, pressedView, position, id);

				pressedView = null;
			}

			return handled;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean handled = false;

			if (pressedView != null) {
				pressedView.setPressed(false);

				// After this, the later up finds nothing pressed, so a drag that starts on an item
				// never counts as a click.
				pressedView = null;
				handled = true;
			}

			return handled;
		}

		@Override
		public void onLongPress(MotionEvent event) {
			if (pressedView != null) {
				final int position = recyclerView.getChildPosition(pressedView);
				final long id = recyclerView.getAdapter().getItemId(position);
				// If the long click is not handled, pressedView stays set, so the following up
				// still reports an ordinary click.
				final boolean handled = onItemLongClick(recyclerView, pressedView, position, id);
				if (handled) {
					pressedView.setPressed(false);
					pressedView = null;
				}
			}
		}
	}
}
