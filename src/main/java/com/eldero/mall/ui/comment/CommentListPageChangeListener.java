/*
 * Keeps the comment list's tag buttons in step with the ViewPager and loads pages only when they
 * are first selected. When the selected index still has a null entry in activity.pages, it shows
 * loading and calls loadPage for that index. It then checks the tag button that belongs to the
 * index.
 */
package com.eldero.mall.ui.comment;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentListPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final CommentListActivity activity;

  CommentListPageChangeListener(CommentListActivity paramCommentListActivity)
  {
    this.activity = paramCommentListActivity;
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageSelected(int paramInt)
  {
    NBSEventTraceEngine.onPageSelectedEnter(paramInt, this);
    // A null entry means that page has not been loaded yet. A page that already has an adapter is
    // shown as it is, with no new request.
    if (this.activity.pages.get(paramInt) == null)
    {
      this.activity.showLoading();
      this.activity.loadPage(paramInt);
    }
    // Indices 1 to 4 map to the good, secondary, bad and has-picture tags. Index 0, and any other
    // index, falls to the default and checks tagAll.
    switch (paramInt)
    {
    case 1:
      this.activity.tagGood.setChecked(true);
      break;
    case 2:
      this.activity.tagSecondary.setChecked(true);
      break;
    case 3:
      this.activity.tagBad.setChecked(true);
      break;
    case 4:
      this.activity.tagHasPic.setChecked(true);
      break;
    default:
      this.activity.tagAll.setChecked(true);
      break;
    }
    NBSEventTraceEngine.onPageSelectedExit();
  }
}
