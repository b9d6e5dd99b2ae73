// Stand-in for XPopup 2.x (com.lxj.xpopup): where an attached or drawer popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right, Top, Bottom }
