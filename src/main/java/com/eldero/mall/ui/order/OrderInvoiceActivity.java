/*
 * Edits the invoice choice for checkout. The is_bill extra decides which type radio buttons are
 * offered, and the other extras prefill the tips, title and content. Type changes go to
 * InvoiceTagCheckListener. submitInvoice sends invoiceType, the title and the content back in the
 * RESULT_OK data.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;

/**
 * 发票信息：发票类型（普通 10 / 电子 30）、抬头和内容，保存后交回结算页。
 * Extras (Navigator.openInvoice): is_bill (1 normal only, 2 electronic only, else both),
 * invoice_header, invoice_detail, invoice_type, invoice_tips.
 */
public class OrderInvoiceActivity extends BaseActivity {

    TextView elecInvoiceTips;
    RadioGroup invoiceTagGroup;
    TextView invoiceTips;
    EditText headerInput;
    TextView detailInput;
    TextView saveBtn;
    RadioButton tagNormal;
    RadioButton tagElic;

    /**
     * This is the type code that submitInvoice sends back; it starts as 10, the normal type.
     */
    String invoiceType = "10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_invoice_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.invoice_info));

        Intent intent = getIntent();
        int isBill = intent.getIntExtra("is_bill", 0);
        String type = intent.getStringExtra("invoice_type");
        String header = intent.getStringExtra("invoice_header");
        String detail = intent.getStringExtra("invoice_detail");
        String tips = intent.getStringExtra("invoice_tips");

        // The group listener is set before the setChecked calls below, so the initial check
        // already reaches it.
        invoiceTagGroup.setOnCheckedChangeListener(new InvoiceTagCheckListener(this));
        // is_bill 1 hides the electronic option and 2 hides the normal one. For any other value
        // both options stay, invoice_type 30 preselects electronic, and anything else, including
        // null, preselects normal.
        if (isBill == 1) {
            tagElic.setVisibility(View.GONE);
            tagNormal.setChecked(true);
        } else if (isBill == 2) {
            tagNormal.setVisibility(View.GONE);
            tagElic.setChecked(true);
        } else if ("30".equals(type)) {
            tagElic.setChecked(true);
        } else {
            tagNormal.setChecked(true);
        }
        // The electronic-invoice tips follow the electronic option's visibility, so they are
        // hidden when is_bill is 1.
        elecInvoiceTips.setVisibility(tagElic.getVisibility());
        elecInvoiceTips.setOnClickListener(new ElectronicBillClickListener(this));

        if (StringUtils2.isEmpty(tips)) {
            invoiceTips.setVisibility(View.GONE);
        } else {
            invoiceTips.setText(tips);
        }
        if (!StringUtils2.isEmpty(header)) {
            headerInput.setText(header);
            // The cursor is placed after the prefilled title.
            headerInput.setSelection(header.length());
        }
        // With no content extra, the content defaults to the detail string resource.
        detailInput.setText(StringUtils2.isEmpty(detail) ? getString(R.string.detail) : detail);
        saveBtn.setOnClickListener(new InvoiceSubmitClickListener(this));
    }

    /** A title is required; the type, title and content go back to the settlement screen. */
    void submitInvoice() {
        // The title is trimmed before the check, so all-blank input counts as empty and stops with
        // a toast, setting no result. The content is sent untrimmed.
        String header = headerInput.getText().toString().trim();
        if (StringUtils2.isEmpty(header)) {
            showToastResId(R.string.invoice_header_dismiss);
            return;
        }
        Intent data = new Intent();
        data.putExtra("invoice_type", invoiceType);
        data.putExtra("invoice_header", header);
        data.putExtra("invoice_detail", detailInput.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
