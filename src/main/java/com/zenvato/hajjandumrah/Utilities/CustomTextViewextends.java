package com.zenvato.hajjandumrah.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewextends extends AppCompatTextView {
    // Keeps the destination as it is, so text drawn with it leaves no mark.
    private static final PorterDuffXfermode HIDE_TEXT = new PorterDuffXfermode(PorterDuff.Mode.DST);
    private Bitmap _bitmap;
    private NonClippableCanvas _canvas;

    public CustomTextViewextends(Context context) {
        super(context);
    }

    public CustomTextViewextends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextViewextends(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A bitmap needs both sides above zero, so a zero-sized pass keeps the last one.
        if ((w != oldw || h != oldh) && w > 0 && h > 0) {
            // ARGB_8888 uses 4 bytes per pixel, so a 200x100 view takes 80,000 bytes.
            _bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            _canvas = new NonClippableCanvas(_bitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Let the default rendering run with invisible text, then draw each line manually
        Paint textPaint = getPaint();
        int currentTextColor  = getCurrentTextColor();
        // Hiding the text through the paint lets the default pass draw everything else and leaves
        // the view's own colors alone; the manual pass below draws in the current color.
        textPaint.setXfermode(HIDE_TEXT);
        super.onDraw(canvas);
        textPaint.setXfermode(null);
        textPaint.setColor(currentTextColor);

        System.out.println("Drawing text info:");

        Layout textLayout = getLayout();
        String text = getText().toString();
        for (int i = 0; i < textLayout.getLineCount(); i++) {

            // A line's range runs from its start to its end offset, so any trailing newline stays
            // in the substring.
            String lineOfText = text.substring(textLayout.getLineStart(i),
                    textLayout.getLineEnd(i));

            System.out.println("Line:\t"+ lineOfText);

            float x = textLayout.getLineLeft(i);

            int y = textLayout.getLineBaseline(i);
            // Layout positions ignore padding, so total padding shifts them into view coordinates;
            // y is the baseline, as drawText expects.
            canvas.drawText(lineOfText,
                    x + this.getTotalPaddingLeft(),
                    y + this.getTotalPaddingTop(),
                    this.getPaint());
        }
    }
}
