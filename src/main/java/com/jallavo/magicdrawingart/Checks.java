/*
 * Throws a RuntimeException with no message whenever the given condition is false.
 */
package com.jallavo.magicdrawingart;

public class Checks {

    public static void check(boolean condition) {

        if(!condition) {
            throw new RuntimeException();
        }
    }

}
