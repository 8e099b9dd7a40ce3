/*
 * Holds the binder and descriptor that subclasses use to build token-prefixed requests and run
 * blocking transactions.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for service proxy implementations.
 */
public class RemoteProxy implements IInterface {

    private final IBinder binder;

    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is always recycled. The reply is recycled only if transact or readException
     * throws, so on success the caller must recycle it. A flag of 0 makes the call synchronous,
     * and readException rethrows any exception that the remote side wrote into the reply.
     */
    protected final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            binder.transact(code, request, result, 0);
            result.readException();
        } catch (RemoteException | RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return result;
    }
}
