/*
 * Declares a serializable sketch type with a nested serializable Layer, which the history package
 * refers to.
 */
package com.jallavo.magicdrawingart.history;

public class Sketch implements java.io.Serializable {
	public Layer getLayer() {
		throw null;
	}

	public void prepare() {
		throw null;
	}

	public static class Layer implements java.io.Serializable {

	}
}
