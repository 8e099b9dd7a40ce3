/*
 * Client side of AdvertisingIdService that turns each call into a Binder transaction. It builds a
 * request parcel that starts with the interface token, sends it with a method code through
 * transactAndRead, then decodes the reply and recycles it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzc;

/**
 * Proxy for the remote advertising identifier service.
 */
public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService {

    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        // The reply is recycled here because transactAndRead passes ownership of a successful
        // reply to the caller; the boolean is decoded by zzc.zza.
        Parcel reply = transactAndRead(6, newRequestParcel());
        boolean enabled = zzc.zza(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, newRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean setLimitAdTracking(boolean limitAdTrackingEnabled) throws RemoteException {
        Parcel request = newRequestParcel();
        // The flag is written after the interface token, which is the order the remote side reads
        // the request in.
        zzc.zza(request, limitAdTrackingEnabled);
        Parcel reply = transactAndRead(2, request);
        boolean adTrackingLimited = zzc.zza(reply);
        reply.recycle();
        return adTrackingLimited;
    }
}
