/*
 * Holds a version number starting at zero, an empty list of items and a sketch reference that
 * getSketch returns.
 */
package com.jallavo.magicdrawingart.history;

import java.util.ArrayList;
import java.util.List;

public class SketchState {
	private int version;
	private List<Object> items;
	private Sketch sketch;

	public SketchState() {
		version = 0;
		items = new ArrayList<Object>();
	}
	
	public Sketch getSketch()
	{
		return sketch;
	}
}
