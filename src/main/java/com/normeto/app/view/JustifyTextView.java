/*
 * Draws an editable text field by itself, without calling the superclass drawing: each layout line
 * that is neither the last nor ends with a newline is justified by spreading its spare width
 * evenly between its characters, and a cursor line and a vertically centred hint are painted on
 * top. onDraw walks the layout lines, sends lines that need justifying to drawScaledText and draws
 * the rest plainly, then calls drawCursor and drawHint. All of them share the view's text paint
 * and the mLineY baseline, and onDraw sets mViewWidth and mLineY before drawScaledText reads them.
 * The cursor size comes from onSizeChanged.
 */
package com.normeto.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class JustifyTextView extends AppCompatEditText {

    /**
     * Baseline y of the line being drawn; onDraw resets it on every pass, advances it per line,
     * and drawScaledText reads it.
     */
    private int mLineY;
    /**
     * Width measured at the start of each onDraw; drawScaledText subtracts a line's natural width
     * from it to get the spare width.
     */
    private int mViewWidth;
    private CharSequence hint;
    /**
     * Drawn in place of the two ASCII spaces that open a paragraph line, and measured to shift the
     * rest of that line right.
     */
    public static final String TWO_CHINESE_BLANK = " ";

    private TextPaint mPaint;

    private long cursorFlashTime = 500;          //光标闪烁间隔
    /**
     * cursorWidth and cursorHeight stay 0 until onSizeChanged sets them to 1dp and 23dp.
     */
    private int cursorWidth;                    //光标宽度
    private int cursorHeight;                   //光标高度
    private int cursorColor = Color.RED;   //光标颜色
    private boolean isCursorShowing = false;   //是否显示光标
    private boolean isCursorEnable = true;     //是否可用光标
    /**
     * Rewritten by each drawCursor call from the selection end.
     */
    private int cursorPosition;               //光标的位置
    private int hintTextColor = Color.GRAY;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // getPaint()获得要绘制文本的相关信息
        mPaint = getPaint();
        // 设置paint文本颜色使用系统颜色(注意)
        mPaint.setColor(getCurrentTextColor());
        // 设置paint的DrawableState,否者会导致文本颜色设置无效(注意)
        mPaint.drawableState = getDrawableState();
        // 整个View的宽度
        mViewWidth = getMeasuredWidth();
        // 要显示的字符串
        String text = getText().toString();
        // mLineY为text的Y坐标
        mLineY = 0;
        // The first baseline sits one text size below the top of the view with no padding added,
        // e.g. y = 42 for a 42 px text size.
        mLineY += getTextSize();

        hint = getHint();

        // Layout的值用来获取textView每行字符串的起始位置和结束位置
        Layout layout = getLayout();
        // Before the first layout there is no Layout, and nothing is drawn, including the hint and
        // cursor.
        if (layout == null) {
            return;
        }
        // 获取FontMetrics
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // 获得文字高度+额外加的间隔
        float textHeight = (float) (Math.ceil(fm.descent - fm.ascent)
                * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());
        // Baseline step: ceil(descent - ascent) times the spacing multiplier plus the spacing add,
        // truncated; e.g. ascent -16.5 and descent 4.2 give ceil(20.7) = 21, times 1.0 plus 0 = 21
        // px between lines.
        int textHeight1 = (int) textHeight;
        // 循环取得所有字符串
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Natural width of the line with this paint, passed on as textWidth to size the gaps.
            float width = Layout.getDesiredWidth(text, lineStart,
                    lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // The last line is drawn at its natural width from x = 0, the same as a line that ends
            // with a newline.
            if (i < layout.getLineCount() - 1) {
                // 如果需要缩放字体
                if (needScale(line)) {
                    // 缩放Canvas字符串
                    drawScaledText(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, mLineY, mPaint);
                }
            } else {
                canvas.drawText(line, 0, mLineY, mPaint);
            }
            mLineY += textHeight1;
        }
        // Cursor and hint are drawn after the text so they paint over it.
        drawCursor(canvas);
        drawHint(canvas);
    }

    /**
     * 判断输入框内容是否需要两端对齐 ,这里就是 如果有回车换行就不需要对齐显示、如果没有的话需要对齐显示
     *
     * @param line 整行字符
     */
    private boolean needScale(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    /**
     * 如果一行的字符串需要缩放，就调用此方法
     *
     * @param canvas
     * @param lineStart 开始字符位置
     * @param line      整行字符
     * @param textWidth 文本的宽度
     */
    private void drawScaledText(Canvas canvas, int lineStart, String line,
                                float textWidth) {
        float x = 0;

        //去除行首空格
        if (isFirstLineOfParagraph(lineStart, line)) {
            String blanks = "  ";
            canvas.drawText(TWO_CHINESE_BLANK, x, mLineY, getPaint());

            float bw = Layout.getDesiredWidth(TWO_CHINESE_BLANK, getPaint());
            x += bw;
            // Drops the two leading spaces, which are drawn as one blank in their place.
            line = line.substring(blanks.length());
        }

        // Gaps are counted on the line after any paragraph spaces are removed, and they include
        // any full-width leading pair.
        int gapCount = line.length() - 1;
        int i = 0;

        // 行首两个全角空格原样绘制
        if (line.length() > 2
                && line.charAt(0) == 12288
                && line.charAt(1) == 12288) {
            String substring = line.substring(0, 2);
            float cw = Layout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, mLineY, getPaint());
            x += cw;
            // Advancing i past the pair keeps it out of the spaced loop below, so the pair gets
            // its natural width and no added gap.
            i += 2;
        }

        float d = (mViewWidth - textWidth) / gapCount;
        for (; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = Layout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, mLineY, getPaint());
            x += cw + d;
        }
    }

    /**
     * 判断是否是段落行
     *
     * @param lineStart 行开头字符位置
     * @param line      整行字符
     */
    private boolean isFirstLineOfParagraph(int lineStart, String line) {
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    /**
     * The cursor is drawn at the layout position of the selection end, and only while focused and
     * isCursorShowing is false.
     */
    private void drawCursor(Canvas canvas) {
        mPaint.setColor(cursorColor);
        mPaint.setStrokeWidth(cursorWidth);
        mPaint.setStyle(Paint.Style.FILL);
        int x;
        int y;
        if (!isCursorShowing && isCursorEnable && hasFocus()) {
            Layout layout = getLayout();
            // getSelectionEnd gives -1 when there is no selection; clamping to 0 puts the cursor
            // at the start of the text.
            cursorPosition = Math.max(0, getSelectionEnd());
            x = (int) layout.getPrimaryHorizontal(cursorPosition);
            // The cursor starts at the top of the line holding the offset and runs cursorHeight
            // down, whatever that line's height is.
            y = layout.getLineTop(layout.getLineForOffset(cursorPosition));
            canvas.drawLine(x, y, x, y + cursorHeight, mPaint);
        }
    }

    private int dip2px(int dip) {
        // Converts dp to pixels with the display density and truncates, e.g. density 2.0 turns 23
        // dp into 46 px.
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, this.getResources().getDisplayMetrics()));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.cursorWidth = dip2px(1);
        this.cursorHeight = dip2px(23);
    }

    private void drawHint(Canvas canvas) {
        // The hint is drawn only when the text is empty, at a fixed 18dp size; mPaint gets its
        // previous size back when the method returns.
        if (!TextUtils.isEmpty(hint) && TextUtils.isEmpty(getText())) {
            canvas.save();

            float oldTextSize = mPaint.getTextSize();
            mPaint.setColor(hintTextColor);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dip2px(18));
            // hint垂直居中
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Centres the hint's font box: height 100, top -40, bottom 10 gives (100 - 10 - 40) /
            // 2 + 40 = 65, so the glyphs span 25 to 75.
            int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // The hint starts at the left padding, whereas the text lines start at x = 0.
            canvas.drawText(hint, 0, hint.length(), getPaddingLeft(), baseline, mPaint);
            mPaint.setTextSize(oldTextSize);

            canvas.restore();
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services are told this view is an EditText.
        return EditText.class.getName();
    }

    @Override
    public Editable getText() {
        if (super.getText() == null) {
            return null;
        }
        return super.getText();
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    @Override
    public MovementMethod getDefaultMovementMethod() {
        // Arrow keys move the cursor and selection within the text.
        return ArrowKeyMovementMethod.getInstance();
    }

    @Override
    public boolean getFreezesText() {
        // The text is kept in the saved instance state and restored when the view is recreated.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Any requested buffer type becomes EDITABLE, so getText returns an Editable that the
        // Selection calls below can change.
        super.setText(text, TextView.BufferType.EDITABLE);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        // Marquee is rejected with an exception; every other mode, including null, goes on to the
        // superclass.
        if (ellipsis == TextUtils.TruncateAt.MARQUEE) {
            throw new IllegalArgumentException("EditText cannot use the ellipsize mode "
                    + "TextUtils.TruncateAt.MARQUEE");
        }
        super.setEllipsize(ellipsis);
    }

    @Override
    public void extendSelection(int index) {
        // This and the three selection methods below act on the Editable that getText returns, the
        // same text the view shows.
        Selection.extendSelection(getText(), index);
    }

    @Override
    public void selectAll() {
        Selection.selectAll(getText());
    }

    @Override
    public void setSelection(int start, int stop) {
        Selection.setSelection(getText(), start, stop);
    }

    @Override
    public void setSelection(int index) {
        Selection.setSelection(getText(), index);
    }
}
