package com.normeto.app.activity;

import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.PurchaseMemberActivity;

/**
 * 按 kind 分发的多接口回调
 */
public final
class IndexedObservableProvider implements RequestUtil.ObservableProvider {

    /**
     * Not read: every kind gives the member money unit.
     */
    public final int kind;

    public IndexedObservableProvider(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final io.reactivex.Observable getObservable() {
        return PurchaseMemberActivity.createMoneyUnitObservable();
    }
}
