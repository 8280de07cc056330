/*
 * Download callback that hands a fetched invoice file back to ElectronicInvoiceListActivity. On
 * success it hides the loading indicator and opens the file through the activity's open intent. On
 * error it hides the indicator and calls showWanderOff.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

class InvoiceFileCallback extends FileCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceFileCallback(ElectronicInvoiceListActivity activity, String destFileDir, String destFileName) {
    super(destFileDir, destFileName);
    this.activity = activity;
  }

  @Override public void onSuccess(File file, Call call, Response response) {
    openFile(file, call, response);
  }

  public void openFile(File file, Call call, Response response) {
    activity.dismissLoading();
    Intent intent = activity.createOpenFileIntent(file);
    // The intent is started only when some installed app can handle it, so with no viewer present
    // the download ends quietly instead of throwing ActivityNotFoundException.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivity(intent);
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    activity.dismissLoading();
    activity.showWanderOff(null);
  }
}
