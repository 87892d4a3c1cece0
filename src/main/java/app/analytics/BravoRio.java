package app.analytics;

/**
 * Equality is by type only, so every BravoRio equals every other and hashCode is constant.
 */
public final class BravoRio extends ScreenId {

    public static final BravoRio EK = new BravoRio("Ек");

    public BravoRio(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BravoRio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 282540749;
    }

    @Override
    public final String toString() {
        return "Ek";
    }
}
