package unnamed;

// A named placeholder value, such as the one that stands for null inside an atomic state.
public class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
