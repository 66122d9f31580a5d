/*
 * Lists the shape kinds and maps each kind to a new tool instance. Callers get a ShapeTool and
 * drive it only through getType, getPathCount and fillPoints.
 */
package com.jallavo.magicdrawingart.shapes;

public class ShapeFactory {

	/**
	 * The trailing numbers match each constant's ordinal, so reordering the constants changes
	 * both.
	 */
	public static enum ShapeType {
		Type_Free, //0
		Type_Bezier, //1
		Type_Rect, //2
		Type_Circle, //3
		Type_Triangle, //4
		Type_Line, //5
		Type_Line45, //6
		Type_Comet, //7
		Type_Parallel, //8
		Type_Spiral, //9
		Type_Sin, //10
		Type_Time, //11
		Type_Tube //12
	}
	
	/**
	 * Each call builds a fresh tool. TubeTool's constructor precomputes its offset list on every
	 * creation.
	 */
	public static ShapeTool create(ShapeType shapeType) {
		switch (shapeType)
		{
		case Type_Free:
			return new FreeTool();
		
		case Type_Bezier:
			return new BezierTool();
			
		case Type_Rect:
			return new RectTool();
					
		case Type_Circle:
			return new CircleTool();
			
		case Type_Triangle:
			return new TriangleTool();
			
		case Type_Line:
			return new LineTool();

		case Type_Comet:
			return new CometTool();
			
		case Type_Parallel:
			return new ParallelTool();

		case Type_Spiral:
			return new SpiralTool();
		
		case Type_Sin:
			return new SinTool();
			
		case Type_Time:
			return new TimeTool();
			
		case Type_Tube:
			return new TubeTool();
		}

		// Reached for any type without a case above, such as Type_Line45, so callers must handle
		// null.
		return null;
	}	
}
