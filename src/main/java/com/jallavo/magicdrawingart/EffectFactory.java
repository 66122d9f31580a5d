/*
 * Maps each EffectType constant to a concrete Brush and provides an ordered list of types to offer
 * for selection. createEffect is a stateless switch that builds a new brush on every call.
 * getEffectTypes builds its list once and keeps it in a static field for reuse. Constant names do
 * not match the brush classes they produce (Type_Glow yields a SprayBrush, for example), so the
 * switch alone defines the pairing. The switch and the list are independent, so a new constant
 * needs both a case here and a list entry before it is offered.
 */
package com.jallavo.magicdrawingart;

import com.jallavo.magicdrawingart.brushes.BrightnessBrush;
import com.jallavo.magicdrawingart.brushes.BranchBrush;
import com.jallavo.magicdrawingart.brushes.BubblesBrush;
import com.jallavo.magicdrawingart.brushes.ConnectBrush;
import com.jallavo.magicdrawingart.brushes.CrossHatchBrush;
import com.jallavo.magicdrawingart.brushes.CurveBrush;
import com.jallavo.magicdrawingart.brushes.DarkenBrush;
import com.jallavo.magicdrawingart.brushes.DotBrush;
import com.jallavo.magicdrawingart.brushes.EraserBrush;
import com.jallavo.magicdrawingart.brushes.GridBrush;
import com.jallavo.magicdrawingart.brushes.JitterBrush;
import com.jallavo.magicdrawingart.brushes.JitterBrush2;
import com.jallavo.magicdrawingart.brushes.LinesBrush;
import com.jallavo.magicdrawingart.brushes.MosaicBrush;
import com.jallavo.magicdrawingart.brushes.PairLineBrush;
import com.jallavo.magicdrawingart.brushes.RandomLinesPattern;
import com.jallavo.magicdrawingart.brushes.RangeBrush;
import com.jallavo.magicdrawingart.brushes.ScatterPointPattern;
import com.jallavo.magicdrawingart.brushes.SmudgeBrush;
import com.jallavo.magicdrawingart.brushes.SprayBrush;
import com.jallavo.magicdrawingart.brushes.SprayBrush2;
import com.jallavo.magicdrawingart.brushes.StarBurstPattern;
import com.jallavo.magicdrawingart.brushes.StepsBrush;
import com.jallavo.magicdrawingart.brushes.StippleBrush;
import com.jallavo.magicdrawingart.brushes.TaperBrush;
import com.jallavo.magicdrawingart.brushes.TaperBrush2;
import com.jallavo.magicdrawingart.brushes.TextureBrush;
import com.jallavo.magicdrawingart.brushes.WidthBrush;
import com.jallavo.magicdrawingart.drawing.Brush;

import java.util.ArrayList;
import java.util.List;

public class EffectFactory {

    /**
     * Declares 28 effect identifiers. Their order here is not the order getEffectTypes returns,
     * and the names are labels that do not describe the brush chosen for them.
     */
    public enum EffectType {
        Type_Glow,
        Type_Hyper,
        Type_Neon,
        Type_Fiber,
        Type_Smoke,
        Type_Smoke2,
        Type_Spray,
        Type_StarField,
        Type_Ray,
        Type_Surface,
        Type_Ribbon,

        Type_Petals2,
        Type_Colorer,
        Type_Brightness,

        Type_Petals,
        Type_Fur,
        Type_Eraser,

        Type_Marker, Type_Hex, Type_Bubbles, Type_Fire, Type_Flow, Type_Silk, Type_Line, Type_Sparkles,
        Type_Dance, Type_Pixelizer, Type_LSystem

    }

    /**
     * Returns a newly constructed brush, so callers can change its colours or settings without
     * affecting other brushes. Each of the 28 constants has a case, so any non-null type yields a
     * non-null brush. A null type makes the enum switch throw NullPointerException before any case
     * runs.
     */
    public static Brush createEffect(EffectType type) {
        // Stays null for any constant the switch has no case for, and that null is returned as is.
        Brush brush = null;

        switch (type) {
            case Type_Glow: {
                brush = new SprayBrush();
            }
            break;

            case Type_Hyper: {
                brush = new PairLineBrush();
            }
            break;

            case Type_Neon: {
                brush = new TaperBrush();
            }
            break;

            case Type_Fiber: {
                brush = new StepsBrush();
            }
            break;

            case Type_Smoke: {
                brush = new JitterBrush2();
            }
            break;

            case Type_Smoke2: {
                brush = new TaperBrush2();
            }
            break;

            case Type_Spray: {
                brush = new ScatterPointPattern();
            }
            break;

            case Type_StarField: {
                brush = new StarBurstPattern();
            }
            break;

            case Type_Ray: {
                brush = new SprayBrush2();
            }
            break;

            case Type_Surface: {
                brush = new BrightnessBrush();
            }
            break;

            case Type_Ribbon: {
                brush = new ConnectBrush();
            }
            break;

            case Type_Petals2: {
                brush = new CurveBrush();
            }
            break;

            case Type_Colorer: {
                brush = new SmudgeBrush();
            }
            break;

            case Type_Brightness: {
                brush = new DarkenBrush();
            }
            break;

            case Type_Petals: {
                brush = new LinesBrush();
            }
            break;

            case Type_Fur: {
                brush = new BranchBrush();
            }
            break;

            case Type_Eraser: {
                brush = new EraserBrush();
            }
            break;

            case Type_Marker: {
                brush = new DotBrush();
            }
            break;

            case Type_Hex: {
                brush = new GridBrush();
            }
            break;

            case Type_Bubbles: {
                brush = new BubblesBrush();
            }
            break;

            case Type_Fire: {
                brush = new JitterBrush();
            }
            break;

            case Type_Flow: {
                brush = new CrossHatchBrush();
            }
            break;

            case Type_Silk: {
                brush = new RangeBrush();
            }
            break;

            case Type_Line: {
                brush = new WidthBrush();
            }
            break;

            case Type_Sparkles: {
                brush = new RandomLinesPattern();
            }
            break;

            case Type_Dance: {
                brush = new TextureBrush();
            }
            break;

            case Type_Pixelizer: {
                brush = new MosaicBrush();
            }
            break;

            case Type_LSystem: {
                brush = new StippleBrush();
            }
            break;
        }

        return brush;
    }


    /**
     * Holds the list built by the first getEffectTypes call, and is null until then. The same list
     * object is handed to every caller, so a caller that adds or removes entries changes what all
     * later callers see.
     */
    private static List<EffectType> cachedTypes = null;

    /**
     * Builds the selectable order once and returns the cached list on later calls. It holds 24 of
     * the 28 constants. Type_Ray, Type_Brightness, Type_Pixelizer and Type_LSystem are not added,
     * so code offering only this list never reaches them, although createEffect still maps them.
     */
    public static List<EffectType> getEffectTypes() {
        if (cachedTypes != null) {
            return cachedTypes;
        }
        List<EffectType> types = new ArrayList<>();
        // The order of these add calls is the list order: index 0 is Type_Marker and the last
        // entry is Type_Eraser.
        types.add(EffectType.Type_Marker);

        types.add(EffectType.Type_Flow);

        types.add(EffectType.Type_Fiber);

        types.add(EffectType.Type_Line);
        types.add(EffectType.Type_Dance);

        types.add(EffectType.Type_Neon);

        types.add(EffectType.Type_Ribbon);

        types.add(EffectType.Type_Sparkles);

        types.add(EffectType.Type_Petals);

        types.add(EffectType.Type_Silk);
        types.add(EffectType.Type_StarField);

        types.add(EffectType.Type_Fur);
        types.add(EffectType.Type_Hex);


        types.add(EffectType.Type_Smoke2);
        types.add(EffectType.Type_Bubbles);
        types.add(EffectType.Type_Fire);

        types.add(EffectType.Type_Glow);
        types.add(EffectType.Type_Hyper);
        types.add(EffectType.Type_Petals2);
        types.add(EffectType.Type_Smoke);
        types.add(EffectType.Type_Surface);
        types.add(EffectType.Type_Spray);

        types.add(EffectType.Type_Colorer);


        types.add(EffectType.Type_Eraser);
        // Assigned only after every entry is added, so a later call never receives a partly filled
        // list.
        cachedTypes = types;

        return cachedTypes;
    }
}
