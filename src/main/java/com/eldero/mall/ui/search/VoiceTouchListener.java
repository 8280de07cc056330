/*
 * Handles press, drag and release on the voice search button. A press calls onVoiceButtonPressed
 * and records the touch point. A drag of more than 100 px up or down switches the dialog to its
 * release-to-cancel look. Releasing after such a drag cancels recognition and shows a cancelled
 * message; otherwise release hides the dialog and stops listening.
 */
package com.eldero.mall.ui.search;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.mall.R;

class VoiceTouchListener implements View.OnTouchListener {

    final SearchActivity activity;

    VoiceTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Stops parent views from intercepting the gesture, so a vertical drag keeps reaching this
        // listener.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Every event also goes to the activity's gesture detector, before the action switch runs.
        activity.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // 按下语音录制按钮时
            case MotionEvent.ACTION_DOWN:
                activity.onVoiceButtonPressed();
                // Move coordinates start at the down point, so a release with no move gives a
                // distance of 0 and stops listening normally.
                activity.downX = event.getX();
                activity.downY = event.getY();
                activity.moveX = event.getX();
                activity.moveY = event.getY();
                break;
            // 松开语音录制按钮时
            case MotionEvent.ACTION_UP:
                activity.voice_btn.setBackgroundResource(R.drawable.get_code_bg);
                // Either direction cancels once the vertical distance exceeds 100 px; for example,
                // down at y 500 and up at y 380 gives -120, which cancels.
                if (activity.moveY - activity.downY > 0 && Math.abs(activity.moveY - activity.downY) > 100) {
                    activity.speechRecognizer.cancel();
                    activity.voice_msg.setText(R.string.voice_search_has_been_cancelled);
                    activity.showVoiceMessage();
                    activity.voiceHandler.dismissDelayed(1500);
                } else if (activity.moveY - activity.downY < 0 && Math.abs(activity.moveY - activity.downY) > 100) {
                    activity.speechRecognizer.cancel();
                    activity.voice_msg.setText(R.string.voice_search_has_been_cancelled);
                    activity.showVoiceMessage();
                    activity.voiceHandler.dismissDelayed(1500);
                } else {
                    // A drag within 100 px ends the recording instead of cancelling it.
                    activity.voice_dialog.setVisibility(View.GONE);
                    activity.speechRecognizer.stopListening();
                }
                break;
            // 手指滑过时
            case MotionEvent.ACTION_MOVE:
                activity.moveX = event.getX();
                activity.moveY = event.getY();
                // The same 100 px threshold as on release picks the dialog state, so the dialog
                // matches what releasing at this point will do.
                if (activity.moveY - activity.downY < 0 && Math.abs(activity.moveY - activity.downY) > 100) {
                    activity.dialog_progress.setVisibility(View.GONE);
                    activity.dialog_mic.setImageResource(R.drawable.tbsearch_repeal);
                    activity.dialog_title.setBackgroundResource(R.drawable.tmsearch_btn);
                    activity.dialog_title.setText(R.string.Loosen_the_fingers);
                    activity.onVoiceButtonPressed();
                } else if (activity.moveY - activity.downY > 0 && Math.abs(activity.moveY - activity.downY) > 100) {
                    activity.dialog_progress.setVisibility(View.GONE);
                    activity.dialog_mic.setImageResource(R.drawable.tbsearch_repeal);
                    activity.dialog_title.setBackgroundResource(R.drawable.tmsearch_btn);
                    activity.dialog_title.setText(R.string.Loosen_the_fingers);
                } else {
                    activity.dialog_progress.setVisibility(View.VISIBLE);
                    activity.dialog_mic.setImageResource(R.drawable.tmsearch_voice);
                    activity.dialog_title.setBackgroundColor(Color.parseColor("#222222"));
                    activity.dialog_title.setText(R.string.search_voice_dialog_title);
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
