/*
 * Service-side base for AdvertisingIdService, registered under the same descriptor that the proxy
 * writes as its interface token.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.stable.zzb;

/**
 * Stub for advertising identifier service.
 */
public abstract class AdvertisingIdServiceStub extends zzb implements AdvertisingIdService {

    protected AdvertisingIdServiceStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /**
     * A null binder gives null. If queryLocalInterface returns an object that implements the
     * interface, it is used directly with no parceling; otherwise calls go through a new
     * AdvertisingIdServiceProxy.
     */
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (localInterface instanceof AdvertisingIdService) {
                return (AdvertisingIdService) localInterface;
            } else {
                return new AdvertisingIdServiceProxy(binder);
            }
        }
    }
}
