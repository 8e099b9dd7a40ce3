package app.ids;

/**
 * Four consecutive resource ids; each value is exactly one more than the previous.
 */
public final class ResourceIds {
    public static final int idFirst = 2131755118;
    public static final int idSecond = 2131755119;
    public static final int idThird = 2131755120;
    public static final int idFourth = 2131755121;
}
