package com.eldero.mall.widget.image_selector;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本页选来的本地图片（评价、退款、纠纷共用）：一行显示，图片浏览用 file:// 地址，上传时 Base64。
 * 一排图片（showRow）也给评价、售后与物流的网络图片用。
 */
public final class PickedImages {

    private PickedImages() {
    }

    /** 选图返回的 select_result，或图片浏览删剩的 urls（去掉 file://）；别的请求为 null */
    public static ArrayList<String> fromResult(Intent data, int requestCode, int selectCode, int viewCode) {
        // The selector's select_result already holds paths; a missing extra gives an empty list.
        if (requestCode == selectCode) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            return paths == null ? new ArrayList<String>() : paths;
        }
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList<String> urls = data.getStringArrayListExtra("urls");
        if (requestCode != viewCode || urls == null) {
            // For the viewer code, a result with no urls gives an empty list. Any other request
            // code gives null, so the caller can tell that the result was not for these pictures.
            return requestCode == viewCode ? paths : null;
        }
        for (String url : urls) {
            paths.add(url.replaceFirst("^file://", ""));
        }
        return paths;
    }

    /** 图片浏览打开的地址 */
    public static ArrayList<String> toUrls(List<String> paths) {
        ArrayList<String> urls = new ArrayList<String>();
        for (String path : paths) {
            urls.add("file://" + path);
        }
        return urls;
    }

    /** 已选图片，每张的 id 为它的序号（点开图片浏览）；满 max 张时不再显示添加按钮 */
    public static void show(BaseActivity activity, LinearLayout container, View addBtn, List<String> urls, int max,
                            View.OnClickListener listener) {
        showRow(activity, container, urls, 6, listener);
        // The add button hides once the row is full, e.g. with max 3 and 3 urls.
        addBtn.setVisibility(urls.size() < max ? View.VISIBLE : View.GONE);
    }

    /** 一排 60dp 见方的图片，右边距 marginDp；每张的 id 为它的序号（listener 由此知道点了哪张），listener 为 null 时不设 */
    public static void showRow(BaseActivity activity, LinearLayout container, List<String> urls, int marginDp,
                               View.OnClickListener listener) {
        // The row is rebuilt from scratch on each call, so the ids always match indexes in the
        // current list.
        container.removeAllViews();
        int size = CommonUtils.dipToPx(60);
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(activity);
            // The id is the picture's index in urls, which a shared listener reads to know which
            // picture was tapped.
            image.setId(i);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = CommonUtils.dipToPx(marginDp);
            if (listener != null) {
                image.setOnClickListener(listener);
            }
            activity.appConfig.displayImage(urls.get(i), image);
            container.addView(image, lp);
        }
    }

    /** 图片以 Base64 上传 */
    public static List<String> readBase64(List<String> paths) throws IOException {
        List<String> pics = new ArrayList<String>();
        for (String path : paths) {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the file, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // NO_WRAP keeps each picture's encoding on one line with no line breaks.
                pics.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } finally {
                // The file is closed even when reading fails. An IOException ends the whole call,
                // so no partial list is returned.
                in.close();
            }
        }
        return pics;
    }
}
