// Stand-in for XPopup 2.x (com.lxj.xpopup): a list popup's item choice.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
