/*
 * Immutable backend switch option that carries a single selected flag, with equality, hashing and
 * text form all based only on that flag.
 */
package app.home.event;

public final class TestBackendSwitchState implements BackendSwitchOption {
    public final boolean selected;

    public TestBackendSwitchState(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestBackendSwitchState)) {
            return false;
        }
        return this.selected == ((TestBackendSwitchState) obj).selected;
    }

    @Override
    public final int hashCode() {
        // These are the values Boolean.hashCode gives, so two equal instances always hash the
        // same.
        return this.selected ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "TestBackendSwitchSelected(selected=" + this.selected + ")";
    }
}
