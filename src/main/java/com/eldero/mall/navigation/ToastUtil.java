/*
 * Builds and shows toasts from a custom layout, keeping at most one at a time because each new
 * toast cancels the one before it.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;

public class ToastUtil {

	private static Toast toast = null;

	public static Toast makeToast(Context context, CharSequence message,
			int duration) {

		// Cancels the previous toast so messages replace one another instead of queuing.
		if (toast != null) {
			toast.cancel();
		}
		int heigth = context.getApplicationContext().getResources()
				.getDisplayMetrics().heightPixels;

		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.message);
		text.setText(message);

		toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(duration);
		// Centered, then shifted down by a quarter of the screen height; on a 1920 px tall screen
		// that is 480 px.
		toast.setGravity(Gravity.CENTER, 0, heigth / 4);

		return toast;
	}

	public static void showToast(Context context, String str) {
		if (context != null) {
			// Does nothing when context is null.
			makeToast(context, str, 2500).show();
		}
	}

}
