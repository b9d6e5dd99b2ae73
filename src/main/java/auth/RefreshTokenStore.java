package auth;

import app.Environment2;

/**
 * 
 * Provides persistent storage for the refresh token.
 * 
 */
public final class RefreshTokenStore extends TokenStoreBase {
	/**
	 * Shared instance, built on Environment2.instance as its context.
	 */
	public static final RefreshTokenStore instance = new RefreshTokenStore();

	public RefreshTokenStore() {
		super(Environment2.instance, "com.paypal.android.authcore.refreshToken");
	}
}
