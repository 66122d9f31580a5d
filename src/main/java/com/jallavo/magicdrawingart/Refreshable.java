/*
 * Declares one refresh callback that takes no arguments and returns nothing.
 */
package com.jallavo.magicdrawingart;

public interface Refreshable {
    void refresh();
}
