/*
 * Re-exports one generated R.id resource value as a static constant.
 */
package resources;

public final class ResourceIds {

    public static final int adManagerAdapterId = R.id.ad_manager_adapter;
}
