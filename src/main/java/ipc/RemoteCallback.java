package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import binder.Token;

/**
 * Binder callback interface; calls can throw RemoteException across processes.
 */
public interface RemoteCallback extends IInterface {

    Token resolveRequest(Token token, String uri, int callingUid, Token delegate) throws RemoteException;

    Token resolveRequestForUser(Token token, String uri, int userId, Token delegate) throws RemoteException;
}
