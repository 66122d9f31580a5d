/*
 * On each refresh, builds a brush of one fixed effect type, gives it a random colour and makes it
 * the application model's current brush.
 */
package com.jallavo.magicdrawingart;

import app.color.ColorModel;
import com.jallavo.magicdrawingart.drawing.Brush;

public class EffectStarter implements Refreshable {

    private EffectFactory.EffectType effectType;

    public EffectStarter(EffectFactory.EffectType type) {
        effectType = type;
    }

    @Override
    public void refresh() {
        Brush brush = EffectFactory.createEffect(effectType);


        // Each channel is (int)(255 * r) with r in [0, 1), so it ranges from 0 to 254.
        brush.getColors().primary = new ColorModel((int) (255 * Math.random()), (int) (255 * Math.random()), (int) (255 * Math.random()));
        // Secondary refers to the same ColorModel object as primary.
        brush.getColors().secondary = brush.getColors().primary;

        Application.getInstance().getModel().setBrush(brush);
    }
}
