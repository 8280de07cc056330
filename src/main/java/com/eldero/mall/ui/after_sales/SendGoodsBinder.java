/*
 * Binds views for the send-goods screen. The constructor finds eighteen views by id and stores
 * each on the activity: the address, phone and receiver labels, the company selector, the form
 * inputs with their wrapping rows, the scroll container and the submit button. Unbind sets the
 * same eighteen fields to null and drops the target.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class SendGoodsBinder<T extends SendGoodsActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    public SendGoodsBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails immediately if the id is absent or the view is not the requested
        // class, so layout ids and these field types must stay in step.
        target.refundAddress = finder.findRequiredViewAsType(source, R.id.refund_address, "field 'refundAddress'", TextView.class);
        target.refundTel = finder.findRequiredViewAsType(source, R.id.refund_tel, "field 'refundTel'", TextView.class);
        target.reciverName = finder.findRequiredViewAsType(source, R.id.reciver_name, "field 'reciverName'", TextView.class);
        target.expressCompanySelector = finder.findRequiredViewAsType(source, R.id.express_company_selector, "field 'expressCompanySelector'", TextView.class);
        target.waybillNumInput = finder.findRequiredViewAsType(source, R.id.waybill_num_input, "field 'waybillNumInput'", EditText.class);
        target.freightInput = finder.findRequiredViewAsType(source, R.id.freight_input, "field 'freightInput'", EditText.class);
        // Freight, account name, account number, bank name and branch name are each bound twice:
        // once as the input field and once as its wrapping LinearLayout. This gives the activity a
        // handle on the whole row as well as the field.
        target.freightInputLayout = finder.findRequiredViewAsType(source, R.id.freight_input_layout, "field 'freightInputLayout'", LinearLayout.class);
        target.accountNameInput = finder.findRequiredViewAsType(source, R.id.account_name_input, "field 'accountNameInput'", EditText.class);
        target.accountNameInputLayout = finder.findRequiredViewAsType(source, R.id.account_name_input_layout, "field 'accountNameInputLayout'", LinearLayout.class);
        target.accountNumInput = finder.findRequiredViewAsType(source, R.id.account_num_input, "field 'accountNumInput'", EditText.class);
        target.accountNumInputLayout = finder.findRequiredViewAsType(source, R.id.account_num_input_layout, "field 'accountNumInputLayout'", LinearLayout.class);
        target.bankNameInput = finder.findRequiredViewAsType(source, R.id.bank_name_input, "field 'bankNameInput'", EditText.class);
        target.bankNameInputLayout = finder.findRequiredViewAsType(source, R.id.bank_name_input_layout, "field 'bankNameInputLayout'", LinearLayout.class);
        target.bankBranchNameInput = finder.findRequiredViewAsType(source, R.id.bank_branch_name_input, "field 'bankBranchNameInput'", EditText.class);
        target.bankBranchNameInputLayout = finder.findRequiredViewAsType(source, R.id.bank_branch_name_input_layout, "field 'bankBranchNameInputLayout'", LinearLayout.class);
        target.remarkInput = finder.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", EditText.class);
        // contentLayout is bound as a ScrollView, so the layout must declare this id as a
        // ScrollView or a subclass of it.
        target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
        target.submitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity holds no view references, and any later read of
        // these fields sees null.
        target.refundAddress = null;
        target.refundTel = null;
        target.reciverName = null;
        target.expressCompanySelector = null;
        target.waybillNumInput = null;
        target.freightInput = null;
        target.freightInputLayout = null;
        target.accountNameInput = null;
        target.accountNameInputLayout = null;
        target.accountNumInput = null;
        target.accountNumInputLayout = null;
        target.bankNameInput = null;
        target.bankNameInputLayout = null;
        target.bankBranchNameInput = null;
        target.bankBranchNameInputLayout = null;
        target.remarkInput = null;
        target.contentLayout = null;
        target.submitBtn = null;

        this.target = null;
    }
}
