/*
 * Lays out service items in rows that wrap by width. setServices stores the list, takes the
 * available width as the screen width minus a margin in dp, and rebuilds the rows. Each item's
 * natural width is measured and added to a running row sum. When the sum passes the limit, a new
 * row with a 5 dp top margin is started. Items that are null or have an empty title are skipped.
 */
package com.eldero.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.goods.ServiceInfo;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

public class AutoNewLinesLinearLayout extends LinearLayout {
      private LinearLayout rowContainer;
      @SuppressLint("UseSparseArrays")
      private List<ServiceInfo> serviceList;
      /**
       * Running width in px of the row being filled; reset at the start of each build and whenever
       * a new row begins.
       */
      private int rowWidthSum = 0;
      private Context context;
      private WindowManager windowManager;
      private int screenWidth;
      /**
       * Set only in setServices, which must run before buildServiceRows uses it.
       */
      private int availableWidth;
      private LayoutInflater inflater;

      public AutoNewLinesLinearLayout(Context context) {
            this(context, null);
      }

      public AutoNewLinesLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Full display width, not this view's own width.
            screenWidth = dm.widthPixels;
      }

      /**
       * 按宽度自动换行排列服务项
       * 
       */
      @SuppressLint("InflateParams")
	private void buildServiceRows() {
            rowWidthSum = 0;
            // Inflates the container layout into this view and looks up the row container;
            // removeAllViews clears any rows from an earlier build.
            rowContainer = (LinearLayout) inflater.inflate(
                        R.layout.view_single_select_chk, this).findViewById(
                        R.id.single_select_root);
            rowContainer.removeAllViews();
            // The first row has no top margin.
            LinearLayout row = createRowLayout(false);
            for (int i = 0; i < serviceList.size(); ++i) {
                  View item = inflater.inflate(
                              R.layout.goods_detail_service_item, null);
                  ImageView iv = (ImageView) item
                              .findViewById(R.id.service_icon);
                  TextView txt = (TextView) item.findViewById(R.id.service_txt);
                  ServiceInfo service = serviceList.get(i);
                  if (service != null) {
                        String title = service.getServiceTitle();
                        if (!StringUtils2.isEmpty(title)) {
                              txt.setText(title);

                              if (service.getIsSupport() == 0) {
                                    iv.setImageResource(R.drawable.goods_detail_service_no_support_icon);
                              } else {
                                    iv.setImageResource(R.drawable.goods_detail_service_support_icon);
                              }

                              measureItem(item);

                              int width = item.getMeasuredWidth();
                              // At index 0, an item at least as wide as the limit gets a row to
                              // itself, and an empty new row is started with the sum still 0.
                              if (i == 0) {
                                    if (width >= availableWidth) {
                                          row.addView(item);
                                          rowContainer.addView(row);
                                          row = this.createRowLayout(true);
                                    } else {
                                          rowWidthSum += width;
                                          row.addView(item);
                                    }
                              } else {
                                    // The width is added before the check. With a limit of 300 and
                                    // widths 120, 120 and 100, the sums are 120, 240 and 340; the
                                    // third item therefore starts a new row, and the sum becomes
                                    // 100.
                                    rowWidthSum += width;

                                    if (rowWidthSum > availableWidth) {
                                          rowContainer.addView(row);

                                          row = createRowLayout(true);
                                          row.addView(item);

                                          rowWidthSum = 0;

                                          rowWidthSum += width;
                                    } else {
                                          row.addView(item);
                                    }

                                    // The last index closes its row here. If the last item is
                                    // skipped, the check after the loop adds the row instead.
                                    if (i == serviceList.size() - 1) {
                                          rowContainer.addView(row);
                                    }

                              }
                        }
                  }
            }
            // 最后一行尚未加入容器时补上
            if (row.getChildCount() > 0 && row.getParent() == null) {
                  rowContainer.addView(row);
            }
      }

      private LinearLayout createRowLayout(boolean margin) {
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (margin) {
                  params.topMargin = dpToPx(getContext(), 5f);
            }
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(params);

            return ll;
      }

      public void setServices(List<ServiceInfo> services, int leftRightMargin) {
            serviceList = services;
            availableWidth = screenWidth - dpToPx(getContext(), leftRightMargin);

            // 构建服务列表
            buildServiceRows();
      }

      /**
       * Measuring with UNSPECIFIED gives the item's natural, unconstrained size.
       */
      public void measureItem(View child) {
            if (child != null) {
                  child.measure(
                              MeasureSpec.makeMeasureSpec(0,
                                          MeasureSpec.UNSPECIFIED),
                              MeasureSpec.makeMeasureSpec(0,
                                          MeasureSpec.UNSPECIFIED));
            }
      }

      public int dpToPx(Context context, float dp) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates
            // to 28.
            return (int) (dp * scale + 0.5f);
      }
}
