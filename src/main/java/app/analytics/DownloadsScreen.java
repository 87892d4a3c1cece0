/*
 * Defines the downloads screen identifier: a ScreenId subtype with one shared instance, whose
 * equals and hashCode depend only on the type, so every DownloadsScreen equals every other
 * whatever its label.
 */
package app.analytics;

public final class DownloadsScreen extends ScreenId {

    public static final DownloadsScreen DOWNLOADS = new DownloadsScreen("Загрузки");

    public DownloadsScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadsScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 920989924;
    }

    @Override
    public final String toString() {
        return "Downloads";
    }
}
