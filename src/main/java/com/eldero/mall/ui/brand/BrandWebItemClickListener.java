/*
 * Opens a tapped brand's web page. A listener is built for each category with that category's
 * brand list, and a click starts NormalWebActivity through the adapter's brandActivity, with the
 * brand's URL and name as extras.
 */
package com.eldero.mall.ui.brand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.brand.BrandInfo;
import com.eldero.mall.bean.brand.CategoryBrand;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.ui.web.NormalWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class BrandWebItemClickListener implements AdapterView.OnItemClickListener{
    
    final BrandActivity.CategoryAdapter holder;
    final CategoryBrand brand;
    
    BrandWebItemClickListener(BrandActivity.CategoryAdapter holder,CategoryBrand brand) {
        this.holder = holder;
        this.brand = brand;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position indexes the category's brand list, cast to ArrayList, so the grid's items
        // must be that same list in the same order.
        BrandInfo brandInfo = ((ArrayList<BrandInfo>)brand.getBrandList()).get(position);
        // A null brand or an empty URL means the click does nothing beyond the tracing calls.
        if(brandInfo != null && ! StringUtils2.isEmpty(brandInfo.getBrandUrl())){
            Intent intent;
            intent = new Intent(holder.brandActivity.context, NormalWebActivity.class);
            intent.putExtra("web_url", brandInfo.getBrandUrl());
            intent.putExtra("title", brandInfo.getBrandNm());
            holder.brandActivity.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
