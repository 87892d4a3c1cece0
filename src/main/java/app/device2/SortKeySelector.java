/*
 * One Comparator class whose ordering is chosen by a type code, and each case casts both arguments
 * to its own type. Many cases compare a field through compareNullable, reversing the arguments
 * where descending order is wanted. Others subtract int fields, rank Cronet providers by kind and
 * version, order views by z, or order prefetch tasks by several keys. Type 0 orders device pairs
 * by service name for CollectDevicesAction, and any code above 19 orders ScanResults by descending
 * signal level.
 */
package app.device2;

import android.net.nsd.NsdServiceInfo;
import android.net.wifi.ScanResult;
import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

import kotlin.Pair;

import compat.AndroidVersion;

import app.model.City;
import app.model.DownloadedEpisode;
import app.model.DownloadedRelease;
import app.model.DownloadedSeason;
import app.model.Street;

import app.ui.util.UiHelpersKt;

import ordering.OrderedEntry;

import prefetch.PrefetchTask;

import priority.PrioritizedItem;

import ranking.RankedItem;

import sorting.KeyedEntry;

import viewcompat.ViewCompatCache;
import viewcompat.ViewDepth;

import org.chromium.net.CronetProvider;

public final class SortKeySelector implements Comparator {
    /**
     * Fixed per instance; every call casts its arguments to the type that this code expects.
     */
    public final int type;

    public SortKeySelector(int i) {
        this.type = i;
    }

    // Lower values are preferred: app-packaged first, then Play Services, then any other provider
    public int providerPriority(CronetProvider cronetProvider) {
        String name = cronetProvider.getName();
        if ("App-Packaged-Cronet-Provider".equals(name)) {
            return 1;
        }
        return "Google-Play-Services-Cronet-Provider".equals(name) ? 2 : 3;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        int i2 = -1;
        int i3 = 0;
        switch (i) {
            case 0:
                // Ascending by the service name of each Pair's first element, the NsdServiceInfo.
                return UiHelpersKt.compareNullable(((NsdServiceInfo) ((Pair) obj).a).getServiceName(), ((NsdServiceInfo) ((Pair) obj2).a).getServiceName());
            case 1:
                // Ascending by the view's top edge.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 2:
                // Higher rank first: ranks 5 and 3 give -1, ranks 3 and 5 give 1, and equal ranks
                // give 0.
                if (((RankedItem) obj).rank() <= ((RankedItem) obj2).rank()) {
                    return ((RankedItem) obj).rank() < ((RankedItem) obj2).rank() ? 1 : 0;
                }
                return -1;
            case 3:
                // Ascending by lastUpdate; types 5 and 6 are identical, while types 4 and 7 swap
                // the arguments for descending order.
                return UiHelpersKt.compareNullable(((DownloadedRelease) obj).lastUpdate, ((DownloadedRelease) obj2).lastUpdate);
            case 4:
                return UiHelpersKt.compareNullable(((DownloadedRelease) obj2).lastUpdate, ((DownloadedRelease) obj).lastUpdate);
            case 5:
                return UiHelpersKt.compareNullable(((DownloadedRelease) obj).lastUpdate, ((DownloadedRelease) obj2).lastUpdate);
            case 6:
                return UiHelpersKt.compareNullable(((DownloadedRelease) obj).lastUpdate, ((DownloadedRelease) obj2).lastUpdate);
            case 7:
                return UiHelpersKt.compareNullable(((DownloadedRelease) obj2).lastUpdate, ((DownloadedRelease) obj).lastUpdate);
            case 8:
                return UiHelpersKt.compareNullable(((KeyedEntry) obj).key, ((KeyedEntry) obj2).key);
            case 9:
                return UiHelpersKt.compareNullable(((City) obj).name, ((City) obj2).name);
            case 10:
                return UiHelpersKt.compareNullable(((io.sentry.android.replay.j_2) obj).b, ((io.sentry.android.replay.j_2) obj2).b);
            case 11:
                return UiHelpersKt.compareNullable(((io.sentry.rrweb.b_2) obj).b, ((io.sentry.rrweb.b_2) obj2).b);
            case 12:
                // Ascending by order, through subtraction.
                return ((OrderedEntry) obj).order - ((OrderedEntry) obj2).order;
            case 13:
                return UiHelpersKt.compareNullable(((Street) obj).name, ((Street) obj2).name);
            case 14:
                // Swapped subtraction sorts higher priority first.
                return ((PrioritizedItem) obj2).priority() - ((PrioritizedItem) obj).priority();
            case 15:
                CronetProvider cronetProvider = (CronetProvider) obj;
                CronetProvider cronetProvider2 = (CronetProvider) obj2;
                // App-packaged (1) against Play Services (2) gives -1, so the app-packaged
                // provider comes first.
                int a = providerPriority(cronetProvider) - providerPriority(cronetProvider2);
                if (a != 0) {
                    return a;
                }
                // Same kind of provider: the newer version comes first
                String version = cronetProvider.getVersion();
                String version2 = cronetProvider2.getVersion();
                if (version != null && version2 != null) {
                    int i4 = AndroidVersion.sdkInt;
                    // The limit of -1 keeps trailing empty parts, so "1.2." splits into three
                    // parts.
                    String[] split = version.split("\\.", -1);
                    String[] split2 = version2.split("\\.", -1);
                    int min = Math.min(split.length, split2.length);
                    // Only the parts both versions have are compared, and the first differing part
                    // decides. For "112.0.5615" against "114.0.1", 112 − 114 gives -2. A differing
                    // part that is not numeric, a null version, or versions equal over the shorter
                    // length such as "1.2" and "1.2.3" all leave i3 at 0.
                    for (int i5 = 0; i5 < min; i5++) {
                        String str = split[i5];
                        if (!str.equals(split2[i5])) {
                            try {
                                i3 = Integer.parseInt(str) - Integer.parseInt(split2[i5]);
                                break;
                            } catch (NumberFormatException unused) {
                                break;
                            }
                        }
                    }
                }
                // Negated so that, in the example above, 2 is returned and the newer 114 provider
                // sorts first.
                return -i3;
            case 16:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewCompatCache.cache;
                float g = ViewDepth.getZ(view);
                float g2 = ViewDepth.getZ(view2);
                // Higher z first; if either z is NaN, neither comparison holds and the result is
                // 0.
                if (!(g > g2)) {
                    i2 = g < g2 ? 1 : 0;
                }
                return i2;
            case 17:
                // Natural ordering; type 19 does the same.
                return ((Comparable) obj).compareTo(obj2);
            case 18:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                // Tasks that have a view come first, then immediate tasks, then higher velocity,
                // then smaller distance; if all of these are equal, 0 is returned.
                boolean z = task.view == null;
                if (z == (task2.view == null)) {
                    boolean z2 = task.immediate;
                    if (z2 == task2.immediate) {
                        int i6 = task2.velocity - task.velocity;
                        if (i6 != 0) {
                            return i6;
                        }
                        int i7 = task.distance - task2.distance;
                        if (i7 != 0) {
                            return i7;
                        }
                        return 0;
                    }
                    return !z2 ? 1 : -1;
                }
                return z ? 1 : -1;
            case 19:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            default:
                // Stronger signal first, so a level of -40 dBm sorts before -70 dBm.
                return Integer.valueOf(((ScanResult) obj2).level).compareTo(Integer.valueOf(((ScanResult) obj).level));
        }
    }
}
