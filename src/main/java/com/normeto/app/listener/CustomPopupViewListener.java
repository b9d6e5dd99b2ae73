/*
 * Callback that hands one chosen LandPriceRangeBean back to its caller.
 */
package com.normeto.app.listener;

import com.normeto.app.model.LandPriceRangeBean;

public interface CustomPopupViewListener {

    void selectItem(LandPriceRangeBean item);
}
