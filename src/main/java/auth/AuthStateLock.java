package auth;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 
 * Provides persistent storage for the authorization state.
 * 
 */
public final class AuthStateLock extends TokenStoreBase {

	/**
	 * Guards access to the stored authorization state; holders must release it.
	 */
	public final ReentrantLock lock = new ReentrantLock();

	public AuthStateLock(Context context) {
		// Every instance uses the same "AuthState" storage name.
		super(context, "AuthState");
	}
}
