/*
 * Binder interface with two calls that take a token, a URI string, a uid or user id, and a
 * delegate, and return an IObjectWrapper.
 */
package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteCallback extends IInterface {

    IObjectWrapper resolveRequest(IObjectWrapper token, String uri, int callingUid, IObjectWrapper delegate) throws RemoteException;

    IObjectWrapper resolveRequestForUser(IObjectWrapper token, String uri, int userId, IObjectWrapper delegate) throws RemoteException;
}
