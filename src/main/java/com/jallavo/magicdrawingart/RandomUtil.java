/*
 * Returns a random int from 0 to Integer.MAX_VALUE - 1.
 */
package com.jallavo.magicdrawingart;

public class RandomUtil {
    public static int randomInt() {
        double r = Math.random();
        r *= Integer.MAX_VALUE;
        return (int) r;
    }
}
