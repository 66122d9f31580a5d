/*
 * Fills each grid cell with the drawable id at its position, reusing a recycled cell when the grid
 * offers one and otherwise inflating the constructor's layout.
 */
package shared.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Grid adapter showing one drawable a cell, each in an ImageView inflated from the given layout.
 */
public class PatternAdapter extends ArrayAdapter<Integer> {
    private final int layout;

    public PatternAdapter(Context context, int layout, Integer[] drawables) {
        super(context, layout, drawables);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the layout's root to be an ImageView; recycled views come from the same
        // layout.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = (ImageView) LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        view.setImageResource(getItem(position));
        return view;
    }
}
