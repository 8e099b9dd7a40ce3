/*
 * Binder interface with a version query, two channel-opening calls and two access checks. The
 * channel calls take a token, a package name and a user id, and the access checks return an int
 * code. Each method may throw RemoteException across the process boundary.
 */
package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteService extends IInterface {

	int getVersion() throws RemoteException;

	IObjectWrapper openChannel(IObjectWrapper token, String packageName, int userId) throws RemoteException;

	IObjectWrapper openChannelForUser(IObjectWrapper token, String packageName, int userId) throws RemoteException;

	int checkAccess(IObjectWrapper token, String clientPackageName, boolean subscribe) throws RemoteException;

	int checkAccessOptional(IObjectWrapper token, String optionalAccessPackageName, boolean subscribe) throws RemoteException;
}
