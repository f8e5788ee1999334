package unnamed;

/**
 * Every instance shares one static object that is passed to the base class.
 */
public class s extends h<ad.a, ad, Object> {
    private static h.a<ad.a, ad, Object> a = new t();

    public s() {
        super(a);
    }

    /**
     * Forwards to the base with a fixed 0 as the middle argument.
     */
    public void a(ad sender, Object o) {
        a(sender, 0, o);
    }
}
