/*
 * Shows an order's electronic invoices and downloads one as a PDF. onCreate reads the Base64 order
 * id and calls loadInvoices; the list reply reaches handleInvoiceListResponse, which shows a
 * failure, a server message or an empty state, or hands the rows to InvoiceListAdapter. The
 * adapter draws goods rows and invoice rows from one flat list, told apart by goodsType.
 * downloadInvoice asks for a file address, and handleResponse turns the reply into an OkGo
 * download into the private invoice folder. createOpenFileIntent builds the view intent for a
 * saved file.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.order.ElectronicInvoiceListDto;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单的电子发票（/order/invoiceList.do）：每张发票先列出它的商品，再是发票行（发票代码、号码、价税合计）。
 * 点击下载：先取文件地址（/order/invoiceFile.do），再用 OkGo 下载到本机，经 FileProvider 交给能打开 PDF 的应用。
 * extra：order_id（Base64）。
 */
public class ElectronicInvoiceListActivity extends BaseActivity {

    /** 发票行的 goodsType；其余为发票上的商品 */
    static final int TYPE_INVOICE = 0;

    /**
     * Hidden whenever there is nothing to list, and made visible with a new adapter on each
     * successful load.
     */
    RecyclerView invoiceList;
    /**
     * Kept Base64 encoded as it came in the intent; loadInvoices decodes it for each request.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electronic_invoice_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.electronic_invoice_list));
        invoiceList.setLayoutManager(new LinearLayoutManager(this));
        orderId = getIntent().getStringExtra("order_id");
        loadInvoices();
    }

    void loadInvoices() {
        // Clears the failure and empty views an earlier attempt may have left, since onRetryClick
        // runs this method again.
        hideLoadingFailure();
        hideNoData();
        // Each request, here and in downloadInvoice, puts a new map into the shared params field
        // instead of adding to the old one.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        cacheManager.request("/order/invoiceList.do", params, new InvoiceListReloadListener(this),
                new InvoiceListDataListener(this), new InvoiceListLoadErrorListener(this));
    }

    @Override
    public void onRetryClick() {
        loadInvoices();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Checks three failure cases before drawing anything: an unparseable reply, a nonzero rtnCode
     * shown with its rtnMsg, and an empty result. Each one hides the list so only the state view
     * shows.
     */
    void handleInvoiceListResponse(String response) {
        ElectronicInvoiceListDto dto = JsonParser.parse(response, ElectronicInvoiceListDto.class);
        if (dto == null) {
            showLoadingFailure();
            invoiceList.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            showWanderOff(dto.getRtnMsg());
            invoiceList.setVisibility(View.GONE);
            return;
        }
        // A null result is treated as an empty list, so both cases end in the no-data view.
        List<OrderGoods> rows = dto.getResult() == null ? new ArrayList<OrderGoods>() : dto.getResult();
        if (rows.isEmpty()) {
            showNoData(null);
            invoiceList.setVisibility(View.GONE);
            return;
        }
        invoiceList.setVisibility(View.VISIBLE);
        // A new adapter on each load, holding goods and invoice rows in the order the server sent
        // them.
        invoiceList.setAdapter(new InvoiceListAdapter(this, rows));
    }

    /** 取一张发票的文件地址 */
    void downloadInvoice(String rcptNo, String fpqqlsh) {
        // custId comes from the session and the two invoice keys from the caller; the map replaces
        // whatever params loadInvoices left.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rcptNo", rcptNo);
        params.put("fpqqlsh", fpqqlsh);
        cacheManager.request("/order/invoiceFile.do", params, new InvoiceListRetryListener(this),
                new InvoiceListMessageListener(this), new InvoiceListVolleyErrorListener(this));
    }

    /** 文件地址的结果：下载到 files/invoice/发票请求流水号.pdf */
    void handleResponse(String response) {
        InvoiceFileDto dto = JsonParser.parse(response, InvoiceFileDto.class);
        // A null dto and a nonzero rtnCode are handled alike: the loading indicator is dismissed
        // and a toast shown, with null text when there was no dto.
        if (dto == null || dto.getRtnCode() != 0) {
            dismissLoading();
            showToast(dto == null ? null : dto.getRtnMsg());
            return;
        }
        // The folder sits in the app's private files directory, and FileProvider's getUriForFile
        // throws for a path its configuration does not expose.
        File dir = new File(getFilesDir(), "invoice");
        // The file is named from the reply's fpqqlsh, so an fpqqlsh of FP123 is saved as
        // FP123.pdf; the callback gets the folder and the name separately.
        OkGo.get(dto.fileUrl).execute(new InvoiceFileCallback(this, dir.getAbsolutePath(), dto.fpqqlsh + ".pdf"));
    }

    /** 用能查看 PDF 的应用打开文件 */
    Intent createOpenFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI; without it
        // the viewer could not open a file in private storage.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the provider the app declares, or getUriForFile throws instead
        // of returning a content URI.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.eldero.mall.fileprovider", file), "application/pdf");
        return intent;
    }

    /** 文件地址的回复：{rtnCode, rtnMsg, fpqqlsh, fileUrl} */
    static class InvoiceFileDto extends Dto {
        private static final long serialVersionUID = 1L;
        /**
         * Becomes the saved file's name.
         */
        String fpqqlsh;
        String fileUrl;
    }

    /**
     * Rows whose goodsType is TYPE_INVOICE use view type 1 and the invoice layout; every other row
     * is type 0 and is drawn with the order detail's goods layout.
     */
    class InvoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ElectronicInvoiceListActivity activity;
        final List<OrderGoods> rows;

        InvoiceListAdapter(ElectronicInvoiceListActivity activity, List<OrderGoods> rows) {
            this.activity = activity;
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The mapping is inverted on purpose to read: goodsType 0 gives view type 1, and any
            // other goodsType gives view type 0.
            return rows.get(position).getGoodsType() == TYPE_INVOICE ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.electronic_invoice_total_item : R.layout.order_detail_goods_item;
            // An empty anonymous holder is enough because binding looks up each view on itemView
            // every time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderGoods row = rows.get(position);
            View view = holder.itemView;
            // Recomputes the type from the row, which gives the same value as the holder's own
            // view type.
            if (getItemViewType(position) == 1) {
                ((TextView) view.findViewById(R.id.invoice_code)).setText(getString(R.string.electronic_invoice_code, row.getInvcId()));
                ((TextView) view.findViewById(R.id.invoice_no)).setText(getString(R.string.electronic_invoice_no, row.getRcptNo()));
                ((TextView) view.findViewById(R.id.invoice_total)).setText(
                        getString(R.string.electronic_invoice_total, CommonUtils.formatCurrency(row.getSalePrc())));
                // On an invoice row only the download button takes clicks, while a goods row takes
                // them as a whole; both use the same listener class with this adapter and the row.
                view.findViewById(R.id.invoice_download_btn).setOnClickListener(new InvoiceItemClickListener(this, row));
            } else {
                // Uses the order detail's static helper, so goods look the same here as on the
                // order detail screen.
                OrderDetailActivity.fillGoodsItem(activity, view, row);
                view.setOnClickListener(new InvoiceItemClickListener(this, row));
            }
        }
    }
}
