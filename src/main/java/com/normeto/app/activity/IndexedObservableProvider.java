package com.normeto.app.activity;

import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.PurchaseMemberActivity;

/**
 * 按 kind 分发的多接口回调
 */
public final
class IndexedObservableProvider implements RequestUtil.ObservableProvider {

    /**
     * Picks the request in getObservable: 0 gives all modules, 1 gives the cart money unit, and
     * any other value gives the member money unit.
     */
    public final int kind;

    public IndexedObservableProvider(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final io.reactivex.Observable getObservable() {
        switch (kind) {
            case 0:
                return TabReleaseActivity.allModuleRequest();
            case 1:
                return IdleShoppingCartFragment.createMoneyUnitRequest();
            default:
                return PurchaseMemberActivity.createMoneyUnitObservable();
        }
    }
}
