package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the advertising id service; each method makes a blocking remote call.
 */
public interface AdvertisingIdService extends IInterface {

    /**
     * Determines whether advertising tracking is limited.
     *
     * @return {@code true} if limit ad tracking is enabled, otherwise {@code false}.
     * @throws RemoteException if the remote call fails
     */
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    /**
     * Returns the string read from the service reply.
     */
    String getId() throws RemoteException;

    boolean setLimitAdTracking(boolean limitAdTracking) throws RemoteException;
}
