/*
 * Opens an event when a row of the event list is tapped, passing its link id and template type to
 * the activity, wrapped in the tracing engine's enter and exit calls.
 */
package com.eldero.mall.ui.brand;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.home.EventInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class BrandEventItemClickListener implements AdapterView.OnItemClickListener{
    
    final BrandActivity activity;
    final ArrayList list;
    
    BrandEventItemClickListener(BrandActivity activity,ArrayList eventlist) {
        this.activity = activity;
        this.list = eventlist;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position indexes straight into the list given at construction, so that list must
        // match the adapter's rows. The template type becomes a string by concatenation with "".
        activity.onEventClick(((EventInfo)list.get(position)).getLinkId(),""+((EventInfo)list.get(position)).getTemplateType());
        NBSEventTraceEngine.onItemClickExit();
    }
}
