/*
 * Holds a single view identifier constant; it cannot be instantiated.
 */
package app.res;

public final class ResourceIds
{
	private ResourceIds() {}
	public final static int viewId = 2131296511;

}
