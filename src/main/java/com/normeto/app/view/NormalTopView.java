/*
 * A title bar inflated from normal_top_view with a back image, a title and a left text. The
 * constructor inflates the layout and passes the NormalTopView styleable attributes to setParams,
 * which finds the three views and applies the icon, title, title colour and left text. The back
 * image has no click handling until setBackActivity or setBackListener is called.
 */
package com.normeto.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeto.app.R;

public class NormalTopView extends FrameLayout {

    private ImageView mBack;
    public TextView mTitle;
    public TextView left_tv;
    private FrameLayout frameLayout;

    public NormalTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.normal_top_view, this, true);
        setParams(context.obtainStyledAttributes(attrs, R.styleable.NormalTopView));
    }

    private void setParams(TypedArray typedArray) {
        // Indexes follow the NormalTopView styleable: 0 is the back icon (default back_find), 1
        // the left text, 2 the title and 3 the title colour (default black).
        String title = typedArray.getString(2);
        String left_title = typedArray.getString(1);
        int back = typedArray.getResourceId(0, R.mipmap.back_find);
        int color = typedArray.getColor(3, Color.BLACK);

        mBack = findViewById(R.id.iv_back);
        mBack.setImageResource(back);
        mTitle = findViewById(R.id.title);
        mTitle.setText(title);
        mTitle.setTextColor(color);
        left_tv = findViewById(R.id.left_tv);
        left_tv.setText(left_title);
    }

    /**
     * Both back setters set the single click listener of mBack, so the later call replaces the
     * earlier one.
     */
    public void setBackActivity(Activity activity) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setBackListener(OnClickListener activity) {
        mBack.setOnClickListener(activity);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeft_tv(String left_str) {
        left_tv.setText(left_str);
    }

}
