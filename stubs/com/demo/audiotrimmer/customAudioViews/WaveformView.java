/*
 * Stand-in for the audio trimmer library's WaveformView, which no registry serves: a plain View
 * that draws a SoundFile's frame gains as vertical lines, with the selected frames on a lighter
 * band, and an optional border.
 */
package com.demo.audiotrimmer.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private final Paint linePaint = new Paint();
    private final Paint selectionPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private SoundFile soundFile;
    private int selectionStart;
    private int selectionEnd;
    private boolean drawBorder = true;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x66, 0xCC, 0xFF));
        selectionPaint.setColor(Color.rgb(0x44, 0x44, 0x44));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    /** Frames from start (inclusive) to end (exclusive) are drawn as selected. */
    public void setSelection(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }

    public void setIsDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    /** Each column shows the frame under it, scaled to the loudest frame. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (soundFile != null && soundFile.getNumFrames() > 0 && width > 0) {
            int numFrames = soundFile.getNumFrames();
            int[] gains = soundFile.getFrameGains();
            int maxGain = 1;
            for (int gain : gains) {
                maxGain = Math.max(maxGain, gain);
            }
            canvas.drawRect((float) selectionStart * width / numFrames, 0,
                    (float) selectionEnd * width / numFrames, height, selectionPaint);
            for (int x = 0; x < width; x++) {
                float half = (float) gains[(int) ((long) x * numFrames / width)] / maxGain * height / 2;
                canvas.drawLine(x, height / 2f - half, x, height / 2f + half, linePaint);
            }
        }
        if (drawBorder) {
            canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);
        }
    }
}
