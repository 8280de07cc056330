/*
 * Changes the reason heading when the refund or return radio choice changes. The refund tag shows
 * the refund-reason text and the return tag shows the return-reason text.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class RefundTagCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ApplyRefundActivity activity;
    
    RefundTagCheckListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tag_refund:
                activity.reasonName.setText(R.string.refund_the_reason);
                break;
            case R.id.tag_return:
                activity.reasonName.setText(R.string.return_the_reason);
                break;
            // Any other checked id, including -1 when the group is cleared, leaves the label as it
            // was.
            default:
                break;
        }
    }
}
