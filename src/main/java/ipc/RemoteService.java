package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import binder.Token;

/**
 * Binder interface; every call can throw RemoteException when the remote process fails.
 */
public interface RemoteService extends IInterface {

	int getVersion() throws RemoteException;

	Token openChannel(Token token, String packageName, int userId) throws RemoteException;

	Token openChannelForUser(Token token, String packageName, int userId) throws RemoteException;

	int checkAccess(Token token, String clientPackageName, boolean subscribe) throws RemoteException;

	int checkAccessOptional(Token token, String optionalAccessPackageName, boolean subscribe) throws RemoteException;
}
