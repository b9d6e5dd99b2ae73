// Stand-in for XPopup 2.x (com.lxj.xpopup): the kinds of popup.
package com.lxj.xpopup.enums;

/**
 * Only Center here; XPopup also has Bottom, Position and others.
 */
public enum PopupType { Center }
