package theme;

public abstract class DefaultShapes {
    public static final AppShapes shapes;

    static {
        // main and button share mainRadius, while small uses 8.
        float bottomCardRadius = 26;
        float mainRadius = 12;
        // The bottom card rounds only its top corners.
        shapes = new AppShapes(L.e_2.b(mainRadius), L.e_2.c(bottomCardRadius, bottomCardRadius, 0.0f, 0.0f, 12), L.e_2.b(mainRadius), L.e_2.b(8));
    }
}
