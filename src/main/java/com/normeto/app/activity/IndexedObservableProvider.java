package com.normeto.app.activity;

import b8.c_2;

import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.PurchaseMemberActivity;

import i9.h_2;

import java.io.IOException;

import rg.d_2;

import v7.i_2;

import ye.p2_2;

/**
 * 按 kind 分发的多接口回调
 */
public final
class IndexedObservableProvider implements RequestUtil.ObservableProvider, h_2.a_2, i_2, p2_2, d_2 {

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
    public final void d(Object obj) {
        t7.a_2 listener = (t7.a_2) obj;
        listener.q();
    }

    @Override
    public final mg.h_2 getObservable() {
        switch (kind) {
            case 0:
                return TabReleaseActivity.allModuleRequest();
            case 1:
                return IdleShoppingCartFragment.createMoneyUnitRequest();
            default:
                return PurchaseMemberActivity.createMoneyUnitObservable();
        }
    }

    @Override
    public final v7.g_2[] a() {
        return new v7.g_2[]{new c_2()};
    }

    @Override
    public final void b(ye.f_2 w, IOException ex) throws IOException {
        ik.b_2 ignored = ye.f_2.O;
        // The exception is always rethrown unchanged, so the caller sees the original failure.
        throw ex;
    }

    @Override
    public final boolean test(Object obj) {
        Boolean it = (Boolean) obj;
        int ignored = tk.d_2.k;
        // Unboxing throws a NullPointerException if obj is null.
        return it;
    }
}
