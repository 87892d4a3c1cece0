/*
 * A download control with seven child views: six buttons and a starting frame. For each named
 * download state it shows exactly one of them. The constructor injects itself through the
 * context's component and then takes a helper from the injected provider once. That helper is
 * shared by the bind methods, their click listeners and the detach hook. Callers pick one bind
 * method: bind sends four buttons to a single callback, bindWithQualityListener sends five buttons
 * to separate helper handlers, and bindDownloadListener wires only the download button. Child
 * views are looked up through an id cache that is built on first use.
 */
package info.zalvirex.btv2.presentation.common.customview.downloadButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import core.app.kit.domain.download.DownloadInfo;
import core.app.kit.ui.base.ComponentHolder;
import core.app.kit.ui.base.ViewLayout;
import core.app.kit.ui.base.view.BaseCustomView;
import core.app.res.ViewIds;

import info.zalvirex.btv.R;

import info.zalvirex.btv2.presentation.common.customview.downloadButton.di.DownloadButtonComponent;

import j.s;
import j.z.c.a;
import j.z.c.l_2;
import j.z.d.g_2;
import j.z.d.j_2;

import java.util.HashMap;

@ViewLayout(R.layout.view_big_download_button)
public final class BigDownloadButton extends BaseCustomView implements DownloadButtonView {

  /**
   * The constructor reads this once, right after the inject step. If it is still unset at that
   * point, construction ends in a throw.
   */
  public i.a.a<DownloadButtonHelper> downloadButtonHelperProvider;

  public  BigDownloadButton(Context context, AttributeSet attributeSet) {
    // Flag 4 makes the five-argument constructor replace the style int with 0. Flag 2 is clear, so
    // the attribute set passes through unchanged.
    this(context, attributeSet, 0, 4, (g_2) null);
  }

  public  BigDownloadButton(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    j_2.c(context, "context");

    // Injection happens only when the context is a ComponentHolder with a non-null component. That
    // component is cast to DownloadButtonComponent, so the holder must supply that type.
    if (context instanceof ComponentHolder) {
      DownloadButtonComponent component = (DownloadButtonComponent) ((ComponentHolder) context).getComponent();
      if (component != null) {
        component.inject(this);
      }
    }

    // This must follow the inject step. The helper is final and is taken from the provider exactly
    // once, here, so setting a different provider later leaves the helper unchanged.
    i.a.a<DownloadButtonHelper> provider = this.downloadButtonHelperProvider;
    if (provider != null) {
      Object obj = provider.get();
      j_2.b(obj, "downloadButtonHelperProvider.get()");
      this.helper = (DownloadButtonHelper) obj;
    } else {
      j_2.k("downloadButtonHelperProvider");
      throw null;
    }
  }


  // Gives the click listeners access to the helper.
  public static final DownloadButtonHelper getHelper(BigDownloadButton button) {
    return button.helper;
  }

  /**
   * Each named state hides six of the seven children (visibility 8, GONE) and shows one (0,
   * VISIBLE). NONE shows download, PREPARING the starting frame, LOADING the loading button,
   * DOWNLOADED delete, PAUSED pause, QUEUE queue and REMOVE removing. Any other state leaves every
   * child as it was.
   */
  @Override
  public void updateState(DownloadInfo.DownloadState downloadState, Float f) {
    j_2.c(downloadState, "downloadState");

    switch (downloadState) {
      case NONE:
        MaterialButton mbDelete = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete, "mbDelete");
        mbDelete.setVisibility(8);
        MaterialButton mbLoading = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading, "mbLoading");
        mbLoading.setVisibility(8);
        MaterialButton mbPause = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause, "mbPause");
        mbPause.setVisibility(8);
        MaterialButton mbQueue = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue, "mbQueue");
        mbQueue.setVisibility(8);
        MaterialButton mbRemoving = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving, "mbRemoving");
        mbRemoving.setVisibility(8);
        FrameLayout flStarting = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting, "flStarting");
        flStarting.setVisibility(8);
        MaterialButton mbDownload = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload, "mbDownload");
        mbDownload.setVisibility(0);
        return;
      case PREPARING:
        MaterialButton mbDelete2 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete2, "mbDelete");
        mbDelete2.setVisibility(8);
        MaterialButton mbLoading2 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading2, "mbLoading");
        mbLoading2.setVisibility(8);
        MaterialButton mbPause2 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause2, "mbPause");
        mbPause2.setVisibility(8);
        MaterialButton mbQueue2 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue2, "mbQueue");
        mbQueue2.setVisibility(8);
        MaterialButton mbRemoving2 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving2, "mbRemoving");
        mbRemoving2.setVisibility(8);
        MaterialButton mbDownload2 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload2, "mbDownload");
        mbDownload2.setVisibility(8);
        FrameLayout flStarting2 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting2, "flStarting");
        flStarting2.setVisibility(0);
        return;
      case LOADING:
        MaterialButton mbDownload3 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload3, "mbDownload");
        mbDownload3.setVisibility(8);
        MaterialButton mbDelete3 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete3, "mbDelete");
        mbDelete3.setVisibility(8);
        MaterialButton mbPause3 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause3, "mbPause");
        mbPause3.setVisibility(8);
        MaterialButton mbQueue3 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue3, "mbQueue");
        mbQueue3.setVisibility(8);
        MaterialButton mbRemoving3 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving3, "mbRemoving");
        mbRemoving3.setVisibility(8);
        FrameLayout flStarting3 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting3, "flStarting");
        flStarting3.setVisibility(8);
        MaterialButton mbLoading3 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading3, "mbLoading");
        // The percentage is truncated, not rounded, so 42.9 shows as 42; a null value shows as 0.
        mbLoading3.setText(getContext().getString(R.string.downloaded_percent, f != null ? Integer.valueOf((int) f.floatValue()) : 0));
        MaterialButton mbLoading4 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading4, "mbLoading");
        mbLoading4.setVisibility(0);
        return;
      case DOWNLOADED:
        MaterialButton mbLoading5 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading5, "mbLoading");
        mbLoading5.setVisibility(8);
        MaterialButton mbDownload4 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload4, "mbDownload");
        mbDownload4.setVisibility(8);
        MaterialButton mbPause4 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause4, "mbPause");
        mbPause4.setVisibility(8);
        MaterialButton mbQueue4 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue4, "mbQueue");
        mbQueue4.setVisibility(8);
        MaterialButton mbRemoving4 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving4, "mbRemoving");
        mbRemoving4.setVisibility(8);
        FrameLayout flStarting4 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting4, "flStarting");
        flStarting4.setVisibility(8);
        MaterialButton mbDelete4 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete4, "mbDelete");
        mbDelete4.setVisibility(0);
        return;
      case PAUSED:
        MaterialButton mbDelete5 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete5, "mbDelete");
        mbDelete5.setVisibility(8);
        MaterialButton mbLoading6 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading6, "mbLoading");
        mbLoading6.setVisibility(8);
        MaterialButton mbDownload5 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload5, "mbDownload");
        mbDownload5.setVisibility(8);
        MaterialButton mbQueue5 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue5, "mbQueue");
        mbQueue5.setVisibility(8);
        MaterialButton mbRemoving5 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving5, "mbRemoving");
        mbRemoving5.setVisibility(8);
        FrameLayout flStarting5 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting5, "flStarting");
        flStarting5.setVisibility(8);
        MaterialButton mbPause5 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause5, "mbPause");
        mbPause5.setVisibility(0);
        return;
      case QUEUE:
        MaterialButton mbDelete6 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete6, "mbDelete");
        mbDelete6.setVisibility(8);
        MaterialButton mbLoading7 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading7, "mbLoading");
        mbLoading7.setVisibility(8);
        MaterialButton mbDownload6 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload6, "mbDownload");
        mbDownload6.setVisibility(8);
        MaterialButton mbPause6 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause6, "mbPause");
        mbPause6.setVisibility(8);
        MaterialButton mbRemoving6 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving6, "mbRemoving");
        mbRemoving6.setVisibility(8);
        MaterialButton mbLoading8 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading8, "mbLoading");
        mbLoading8.setVisibility(8);
        FrameLayout flStarting6 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting6, "flStarting");
        flStarting6.setVisibility(8);
        MaterialButton mbQueue6 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue6, "mbQueue");
        mbQueue6.setVisibility(0);
        return;
      case REMOVE:
        MaterialButton mbDelete7 = (MaterialButton) findCachedView(ViewIds.mbDelete);
        j_2.b(mbDelete7, "mbDelete");
        mbDelete7.setVisibility(8);
        MaterialButton mbPause7 = (MaterialButton) findCachedView(ViewIds.mbPause);
        j_2.b(mbPause7, "mbPause");
        mbPause7.setVisibility(8);
        MaterialButton mbQueue7 = (MaterialButton) findCachedView(ViewIds.mbQueue);
        j_2.b(mbQueue7, "mbQueue");
        mbQueue7.setVisibility(8);
        MaterialButton mbDownload7 = (MaterialButton) findCachedView(ViewIds.mbDownload);
        j_2.b(mbDownload7, "mbDownload");
        mbDownload7.setVisibility(8);
        MaterialButton mbLoading9 = (MaterialButton) findCachedView(ViewIds.mbLoading);
        j_2.b(mbLoading9, "mbLoading");
        mbLoading9.setVisibility(8);
        FrameLayout flStarting7 = (FrameLayout) findCachedView(ViewIds.flStarting);
        j_2.b(flStarting7, "flStarting");
        flStarting7.setVisibility(8);
        MaterialButton mbRemoving7 = (MaterialButton) findCachedView(ViewIds.mbRemoving);
        j_2.b(mbRemoving7, "mbRemoving");
        mbRemoving7.setVisibility(0);
        return;
      default:
        return;
    }

  }

  /**
   * Like the constructor, this ends in a throw if the provider was never set.
   */
  public final  i.a.a<DownloadButtonHelper> getDownloadButtonHelperProvider() {
    i.a.a<DownloadButtonHelper> provider = this.downloadButtonHelperProvider;
    if (provider != null) {
      return provider;
    }
    j_2.k("downloadButtonHelperProvider");
    throw null;
  }

  /**
   * Maps Integer ids to child views; it is created on the first lookup.
   */
  private HashMap viewCache;

  // Looks up a child view by id, caching the result.
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // A null result from findViewById is stored as well, but get then returns null, so every later
    // call searches the view tree again.
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view != null) {
      return view;
    }
    View found = findViewById(i);
    this.viewCache.put(Integer.valueOf(i), found);
    return found;
  }

  @Override
  protected void onDetachedFromWindow() {
    // The shared helper is released before the superclass detaches. The field is final, so the
    // same helper instance stays in place afterwards.
    this.helper.release();
    super.onDetachedFromWindow();
  }


  public  BigDownloadButton(Context context, AttributeSet attributeSet, int attrs, int i, g_2 worker) {
    // Bit 2 of the flags drops the attribute set and bit 4 drops the style int; otherwise the
    // given values pass through.
    this(context, (i & 2) != 0 ? null : attributeSet, (i & 4) != 0 ? 0 : attrs);
  }

  /**
   * Used by every bind method, by the click listeners through getHelper, and by
   * onDetachedFromWindow.
   */
  private final DownloadButtonHelper helper;

  /**
   * Each view keeps a single click listener. Calling this after bindWithQualityListener therefore
   * replaces four of its listeners but leaves the queue button's listener in place.
   */
  public final void bind(final DownloadItem downloadItem, final l_2<? super DownloadItem, s> onClicked) {
    j_2.c(downloadItem, "item");
    j_2.c(onClicked, "onClicked");

    DownloadButtonHelper downloadButtonHelper = this.helper;
    Context context = getContext();
    j_2.b(context, "context");
    // The helper gets this view and the item before any listener is attached.
    downloadButtonHelper.bind(context,  this, downloadItem);
    ((MaterialButton) findCachedView(ViewIds.mbDownload)).setOnClickListener(new View.OnClickListener() {

      // All four listeners make the same call with the same item, so which button was pressed
      // isn't passed on. The queue and removing buttons get no listener here.
      @Override
      public final void onClick(View view) {
        onClicked.c(downloadItem);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbDelete)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        onClicked.c(downloadItem);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbLoading)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        onClicked.c(downloadItem);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbPause)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        onClicked.c(downloadItem);
      }
    });

  }

  /**
   * The constructor already took the helper, so setting the provider afterwards doesn't replace
   * it.
   */
  public final  void setDownloadButtonHelperProvider(i.a.a<DownloadButtonHelper> provider) {
    j_2.c(provider, "<set-?>");
    this.downloadButtonHelperProvider = provider;

  }

  /**
   * Wires five buttons to their own helper handlers, each given the item. Only the download
   * handler also receives qualitySelected.
   */
  public final void bindWithQualityListener(final DownloadItem item, final a<s> qualitySelected) {
    j_2.c(item, "item");
    j_2.c(qualitySelected, "onQualitySelected");
    DownloadButtonHelper downloadButtonHelper = this.helper;
    Context context = getContext();
    j_2.b(context, "context");
    // Uses bindWithQuality rather than bind, pairing the helper setup with the quality-aware
    // listeners below.
    downloadButtonHelper.bindWithQuality(context,  this, item);
    ((MaterialButton) findCachedView(ViewIds.mbDownload)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        getHelper(BigDownloadButton.this).onDownloadClick(item, qualitySelected);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbDelete)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        getHelper(BigDownloadButton.this).onDeleteClick(item);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbLoading)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        getHelper(BigDownloadButton.this).onLoadingClick(item);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbPause)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        getHelper(BigDownloadButton.this).onPauseClick(item);
      }
    });
    ((MaterialButton) findCachedView(ViewIds.mbQueue)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View p1) {
        getHelper(BigDownloadButton.this).onQueueClick(item);
      }
    });
    FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.flStarting);
  }

  /**
   * The helper is bound without an item, and only the download button gets a listener. Other
   * buttons keep any listeners set by an earlier bind call.
   */
  public final void bindDownloadListener(final a<s> onDownloadClicked) {
    j_2.c(onDownloadClicked, "onDownloadClicked");
    DownloadButtonHelper downloadButtonHelper = this.helper;
    Context context = getContext();
    j_2.b(context, "context");
    downloadButtonHelper.bindDownload(context, this);
    ((MaterialButton) findCachedView(ViewIds.mbDownload)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        // The callback is handed to the helper rather than called here, so this listener doesn't
        // run it directly.
        getHelper(BigDownloadButton.this).onDownloadRequested(onDownloadClicked);
      }
    });
  }



}
