package app.downloads.store;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.model.DownloadedEpisode;
import app.model.DownloadedSeason;

/**
 * The downloaded episodes' and seasons' kinds of the one Comparator whose type picks the ordering
 * (app.device2.SortKeySelector); several types repeat the same key.
 */
public final class ModelComparator implements Comparator {
    public final int type;

    public ModelComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 20:
                return ComparisonsKt.compareValues(((DownloadedEpisode) obj).getOrderNumber(), ((DownloadedEpisode) obj2).getOrderNumber());
            case 21:
                return ComparisonsKt.compareValues(((DownloadedSeason) obj).getNumber(), ((DownloadedSeason) obj2).getNumber());
            case 22:
                return ComparisonsKt.compareValues(((DownloadedEpisode) obj).getOrderNumber(), ((DownloadedEpisode) obj2).getOrderNumber());
            case 23:
                return ComparisonsKt.compareValues(((DownloadedEpisode) obj).getOrderNumber(), ((DownloadedEpisode) obj2).getOrderNumber());
            case 24:
                return ComparisonsKt.compareValues(((DownloadedSeason) obj).getNumber(), ((DownloadedSeason) obj2).getNumber());
            default:
                return ComparisonsKt.compareValues(((DownloadedEpisode) obj).getOrderNumber(), ((DownloadedEpisode) obj2).getOrderNumber());
        }
    }
}
