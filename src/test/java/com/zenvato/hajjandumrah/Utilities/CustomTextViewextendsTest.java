/*
 * Checks that CustomTextViewextends draws its text line by line through drawText, with each line
 * placed at the layout's left edge plus left padding and at its baseline plus top padding, in the
 * view's text color.
 */
package com.zenvato.hajjandumrah.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewextendsTest {

    @Test
    public void drawsEachLineAtItsBaselineInsideThePaddingInItsColor() {
        CustomTextViewextends view = new CustomTextViewextends(RuntimeEnvironment.getApplication());
        view.setPadding(10, 20, 0, 0);
        view.setText("first\nsecond");
        view.setTextColor(Color.RED);
        view.layout(0, 0, 400, 0); // a zero-height pass, which has no room for a bitmap
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        final List<Object[]> drawn = new ArrayList<>();
        // A Canvas with no bitmap that only records drawText calls, capturing text, position and
        // paint color.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(new Object[]{text, x, y, paint.getColor()});
            }
        });

        Layout layout = view.getLayout();
        assertEquals(2, drawn.size());
        for (int i = 0; i < 2; i++) {
            // Each recorded line is that line's span of the text, so the first keeps its newline.
            assertEquals(i == 0 ? "first\n" : "second", drawn.get(i)[0]);
            // Example: padding 10 left and 20 top shifts line i to getLineLeft(i) + 10 and
            // getLineBaseline(i) + 20.
            assertEquals(layout.getLineLeft(i) + 10, (float) drawn.get(i)[1], 0f);
            assertEquals(layout.getLineBaseline(i) + 20, (float) drawn.get(i)[2], 0f);
            assertEquals(Color.RED, drawn.get(i)[3]);
        }
        assertTrue((float) drawn.get(1)[2] > (float) drawn.get(0)[2]);
        assertEquals(Color.RED, view.getCurrentTextColor());
    }
}
