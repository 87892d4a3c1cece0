/*
 * Groups a sync, a release, a data and a settings repository into one object, whose final fields
 * are each set once by the constructor and never reassigned.
 */
package app.tabs2;

import app.download4.DataRepository;
import app.download4.ReleaseRepository;
import app.download4.SettingsRepository;
import app.download4.SyncRepository;

public final class PlayerDependencies {
    public final SyncRepository first;
    public final ReleaseRepository second;
    public final DataRepository third;
    public final SettingsRepository fourth;

    public PlayerDependencies(final SyncRepository first, final ReleaseRepository second, final DataRepository third, final SettingsRepository fourth) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
