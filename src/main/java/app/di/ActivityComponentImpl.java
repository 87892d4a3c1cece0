/*
 * Builds the activity-level component. It captures the service module, the retained component, the
 * activity and three helper objects, then sets up three providers that each point back to the
 * service module and this component. Callers reach shared objects through the public fields.
 * buildViewModelKeys gives them a fresh ComponentMap of class names, each flagged true. The
 * providers are made last in the constructor, after every field is assigned, so this is handed to
 * them fully set.
 */
package app.di;

import app.collections.KeyIndexMap;

import app.episodes.EpisodeHook;

import app.main.UiMarker;

import app.util.LoadRelatedContinuation;

import app.util.Checks;

import app.lazy.Disposable2;

import app.lazy.Lazies;

import app.lazy.ComponentMap;

import app.store.StoreCallbacks;
import app.store.StoreProvider;
import app.events.EventSink2;
import app.events.EventObserver;
import app.lifecycle.LifecycleAware;
import app.sd.SdListener;
import app.player.util.PlayerUtilHook;
import app.ui.binding2.BindingHook;
import app.devices.DeviceHook;
import app.browser.BrowserHook;
import ui.binding.BindingProvider;
import app.filters.fragment.FilterHook;
import app.viewbinding.ViewBindingHook;
import intro.IntroHook;
import app.launch.LaunchHook;
import app.menu.MenuHook;
import binding.BindingHook2;
import app.player.ui.PlayerUiHook;
import app.remote.RemoteHook;
import app.injection.InjectionHook;
import app.li.LiHook;
import app.oi.OiHook;
import billing.BillingHook;
import app.deeplink.DeeplinkHook;
import app.input.CardInputFormatter;
import app.imageloader.NoOpCallbacks;
import app.analytics.Tracker;
import android.app.Activity;

/**
 * One instance stands for every interface in this list, so the same object can be passed wherever
 * any of these hook types is expected.
 */
public final class ActivityComponentImpl implements StoreCallbacks, StoreProvider, EventSink2, EventObserver, LifecycleAware, SdListener, PlayerUtilHook, BindingHook, DeviceHook, BrowserHook, BindingProvider, EpisodeHook, FilterHook, ViewBindingHook, IntroHook, LaunchHook, UiMarker, MenuHook, BindingHook2, PlayerUiHook, RemoteHook, InjectionHook, LiHook, OiHook, BillingHook, DeeplinkHook {
   /**
    * Self-reference kept as a field, so holders of this component read it like any other member.
    */
   public final ActivityComponentImpl activityCImpl = this;
   public final Activity activity;
   public final CardInputFormatter stateHolder;
   /**
    * Service module of the same type that RetainedComponentImpl and ViewModelComponentImpl take;
    * it is also passed to each ComponentProvider below.
    */
   public final ServiceModule applicationComponent;
   public final RetainedComponentImpl retainedComponent;
   public final NoOpCallbacks hostAccess;
   public final Tracker hostBridge;
   /**
    * The providers in this field and the next two are built with indexes 0, 1 and 2 in that order.
    */
   public final Disposable2 provider;
   public final Disposable2 comRoutes;
   public final Disposable2 comBindings;

   public ActivityComponentImpl(ServiceModule applicationComponent, RetainedComponentImpl retainedComponent, CardInputFormatter stateHolder, Tracker hostBridge, NoOpCallbacks hostAccess, Activity activity) {
      this.applicationComponent = applicationComponent;
      this.retainedComponent = retainedComponent;
      this.stateHolder = stateHolder;
      this.hostAccess = hostAccess;
      this.activity = activity;
      this.hostBridge = hostBridge;
      // Each ComponentProvider gets the same service module and this component; only the trailing
      // number differs between them. Swapping those numbers swaps what provider, comRoutes and
      // comBindings stand for.
      provider = Lazies.lazy(new ComponentProvider(applicationComponent, this, 0));
      comRoutes = Lazies.lazy(new ComponentProvider(applicationComponent, this, 1));
      comBindings = Lazies.lazy(new ComponentProvider(applicationComponent, this, 2));
   }

   // Every key is a class name mapped to true.
   public final ComponentMap buildViewModelKeys() {
      // The 60 here equals the number of put calls below, from Td.h to me.u; keep it in step with
      // the list when adding or removing keys.
      Checks.checkSize(60, "expectedSize");
      // Capacity is the same 60 entry count, so the map is sized for the full list up front.
      KeyIndexMap map = new KeyIndexMap(60, 8);
      // One Boolean.TRUE object is reused as the value for all 60 entries.
      Boolean value = Boolean.TRUE;
      map.put("Td.h", value);
      map.put("Vd.j", value);
      map.put("Yd.v", value);
      map.put("Kh.i", value);
      map.put("gf.k", value);
      map.put("Mi.G", value);
      map.put("Ti.g", value);
      map.put("Vi.h", value);
      map.put("Xi.h", value);
      map.put("se.m", value);
      map.put("ee.o", value);
      map.put("ve.n", value);
      map.put("Di.p", value);
      map.put("Ne.v", value);
      map.put("fj.l", value);
      map.put("vh.a0", value);
      map.put("if.m", value);
      map.put("Qe.s", value);
      map.put("Se.B", value);
      map.put("Ve.w", value);
      map.put("Qh.B", value);
      map.put("Ye.j", value);
      map.put("bh.g", value);
      map.put("Th.k", value);
      map.put("Vh.H", value);
      map.put("Fe.C0", value);
      map.put("bf.r", value);
      map.put("he.Q", value);
      map.put("cj.p", value);
      map.put("zh.p", value);
      map.put("uf.t", value);
      map.put("Sg.r", value);
      map.put("Yg.m", value);
      map.put("kh.u", value);
      map.put("Wg.w", value);
      map.put("lf.l", value);
      map.put("qh.r", value);
      map.put("Bh.x", value);
      map.put("wf.n", value);
      map.put("Wh.w", value);
      map.put("ji.t", value);
      map.put("pi.k", value);
      map.put("mi.f", value);
      map.put("Eh.C", value);
      map.put("ri.l", value);
      map.put("vi.j", value);
      map.put("dh.m", value);
      map.put("yi.A", value);
      map.put("Gi.l", value);
      map.put("ke.o", value);
      map.put("fh.g", value);
      map.put("ai.o", value);
      map.put("Ii.n", value);
      map.put("di.r", value);
      map.put("Ke.E", value);
      map.put("ih.v", value);
      map.put("of.E", value);
      map.put("rf.s", value);
      map.put("gi.o", value);
      map.put("me.u", value);
      // build turns the filled map into the keys object; no more puts follow it.
      LoadRelatedContinuation keys = map.build();
      // Each call builds a new map and wraps it in a new ComponentMap, so two callers never share
      // one instance.
      return new ComponentMap(keys);
   }
}
