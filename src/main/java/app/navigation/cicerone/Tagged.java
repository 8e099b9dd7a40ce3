/*
 * Sets each instance's tag to the canonical name of its runtime class, which is null for anonymous
 * classes.
 */
package app.navigation.cicerone;

public abstract class Tagged {
    /**
     * Tag
     */
    protected String tag;

    {
        tag = getClass().getCanonicalName();
    }

    public String getTag() {
        return tag;
    }
}
