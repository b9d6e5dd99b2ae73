/*
 * What SuspensionDecoration reads from each item: whether it takes part in titles, and its title
 * text. Neighbouring items with equal tags form one group.
 */
package com.normeto.app.indexlib.suspension;

/**
 * An item of a list with floating group titles: whether it belongs under a title, and which.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
