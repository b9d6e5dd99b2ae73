/*
 * A tab label with an underline and an optional divider, whose look follows two flags read from
 * XML attributes; setChecked changes the selected flag and redraws it.
 */
package com.normeto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeto.app.R;

public class VipCenterTabView extends ConstraintLayout {
    private Context context;
    private ConstraintLayout constraintLayout;
    private boolean checked;
    private boolean vctv_cutoff;
    private TextView mTitle;
    private ImageView mLine,cutoff;

    public VipCenterTabView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        constraintLayout = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.vip_center_tab, this ,true);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.VipCenterTabView);
        setParams(array);
    }

    /**
     * Attributes are read by index 0, 1 and 2, so the VipCenterTabView styleable must declare
     * checked, cutoff and title in that order.
     */
    private void setParams(TypedArray array) {
        String title = array.getString(2);
        checked = array.getBoolean(0,false);
        vctv_cutoff = array.getBoolean(1,false);
        mTitle = findViewById(R.id.title);
        mLine = findViewById(R.id.line);
        cutoff = findViewById(R.id.cutoff);
        mTitle.setText(title);
        reSetView();
    }

    /**
     * A checked tab gets black text and a visible underline, and an unchecked one gets the divider
     * color with its underline removed by GONE. The divider uses INVISIBLE rather than GONE, so it
     * keeps its space whether or not it shows.
     */
    public void reSetView() {
        if(checked){
             mTitle.setTextColor(context.getResources().getColor(R.color.black));
            mLine.setVisibility(View.VISIBLE);
        }else {
            mTitle.setTextColor(context.getResources().getColor(R.color.color_divider_9));
            mLine.setVisibility(View.GONE);
        }
        if (vctv_cutoff){
            cutoff.setVisibility(VISIBLE);
        }else {
            cutoff.setVisibility(INVISIBLE);
        }

    }

    public void setChecked(boolean checked){
        this.checked = checked;
        reSetView();
    }
}
