/*
 * Immutable value holding three int values for a navigation entry: id, icon and title. Equality
 * and hashing both use all three fields, so two items built with the same numbers are
 * interchangeable as map keys or set entries.
 */
package focus;

import text.StringBuilderHelper;

public final class NavigationItem {
    public final int id;
    public final int icon;
    public final int title;

    public NavigationItem(int i, int i2, int i3) {
        this.id = i;
        this.icon = i2;
        this.title = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationItem)) {
            return false;
        }
        NavigationItem navigationItem = (NavigationItem) obj;
        if (this.id != navigationItem.id) {
            return false;
        }
        if (this.icon != navigationItem.icon) {
            return false;
        }
        return this.title == navigationItem.title;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based mix: id 1, icon 2 and title 3 give (1*31+2)*31+3 = 1026; large values
        // wrap around silently in int arithmetic.
        return (((this.id * 31) + this.icon) * 31) + this.title;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavigationItem(id=");
        sb.append(this.id);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        return StringBuilderHelper.appendAndBuild(sb, this.title, ")");
    }
}
