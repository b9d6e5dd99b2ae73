// Stand-in for WheelView (com.contrarywind): the item a wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
