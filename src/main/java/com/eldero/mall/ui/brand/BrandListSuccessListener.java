/*
 * Handles the brand list response. It hides loading, parses the JSON, and on return code 0 passes
 * the activity only the categories that have at least one brand. Other codes show the server
 * message as a toast, and a null parse or an exception ends quietly.
 */
package com.eldero.mall.ui.brand;

import com.eldero.mall.bean.brand.BrandList;
import com.eldero.mall.bean.brand.CategoryBrand;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class BrandListSuccessListener implements RequestManager.StringCallback{
    
    final BrandActivity activity;
    
    BrandListSuccessListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        
        // Hiding comes before parsing, so the indicator clears even when parsing throws.
        activity.hideLoading();
        try {
            BrandList brandList = JsonParser.fromJson(response, BrandList.class);

            if (brandList != null) {
                if (brandList.getRtnCode() == 0) {
                    
                    ArrayList<CategoryBrand> categotyList = (ArrayList<CategoryBrand>) brandList.getCatList();
                    
                    if (categotyList != null && categotyList.size() > 0) {
                        // 只保留含有品牌的分类
                        ArrayList<CategoryBrand> brandLists=new ArrayList<>();
                        // Example: categories A (3 brands), B (empty list), null and C (1 brand)
                        // leave [A, C].
                        for (int i = 0; i < categotyList.size(); i++) {
                            CategoryBrand categoryBrand=categotyList.get(i);
                            if (categoryBrand!=null&&categoryBrand.getBrandList()!=null&&categoryBrand.getBrandList().size()>0) {
                                brandLists.add(categoryBrand);
                            }
                        }
                        // If no category qualifies, showBrandList is not called.
                        if (brandLists!=null&&brandLists.size()>0) {
                            activity.showBrandList(brandLists);
                        }
                    }
                } else {
                    activity.showToast(brandList.getRtnMsg());
                }
            }
            
        } catch (Exception e) {
        }
    }
}
