/*
 * Request success callback that sends the BaseResult to one of two static handlers on
 * IdleShoppingCartFragment. Which one is chosen depends on the type given at construction.
 */
package com.normeto.app.fragment;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

public final class IdleShoppingCartSuccessListener implements RequestUtil.OnSuccessListener {
    public final int type;
    public final IdleShoppingCartFragment fragment;

    public IdleShoppingCartSuccessListener(IdleShoppingCartFragment idleShoppingCartFragment, int type) {
        this.type = type;
        this.fragment = idleShoppingCartFragment;
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        int type = this.type;
        IdleShoppingCartFragment idleShoppingCartFragment = this.fragment;
        // Type 0 goes to onRequestSuccess. Every other value, not only 1, goes to
        // onInitRequestSuccess, so one class serves both requests and only the integer differs.
        switch (type) {
            case 0:
                IdleShoppingCartFragment.onRequestSuccess(idleShoppingCartFragment, baseResult);
                return;
            default:
                IdleShoppingCartFragment.onInitRequestSuccess(idleShoppingCartFragment, baseResult);
                return;
        }
    }
}
