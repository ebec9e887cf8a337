/*
 * Draws a horizontally scrolling ruler: one tick per integer from firstValue to lastValue, space
 * pixels apart, with a fixed red pointer at the horizontal center. The scroll position is offset,
 * the x of the firstValue tick. onMeasure sets it from currentValueOffset, a drag moves it within
 * bounds, and most setters reset it to half the width. Each onDraw paints the ticks at that
 * offset, works out which tick lies under the pointer, and formats that value into currentValue
 * and the optional TextView. Setters only store values and request a redraw, so their effects
 * appear on the next draw.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RulerView extends View
{

    private Paint gridPaint = new Paint();

    private Paint linePaint = new Paint();

    private Paint textPaint = new Paint();

    private Paint backgroundPaint = new Paint();

    private String currentValue;

    /** 最小值 */
    private int firstValue;

    private NumberFormat numberFormat;
    private TextView textView;

    /**
     * X of the last handled touch event; each move adds only the distance since the previous event
     * to offset.
     */
    float touchDownX = 0;
    float touchX = 0;
    /**
     * X of the firstValue tick; larger values move the whole ruler to the right.
     */
    float offset = 10;
    int space = 20;
    int pointerHeight = 190;
    private boolean pointerHeightSet = false;
    int pointerWidth = 30;
    private int lineMaxHeight = 100;
    private int pointerTopMargin = 5;
    private int bottomMargin = 10;
    private int keduTopMargin = 10;
    private int lastValue =100;
    private int minUnit = 10;
    private int minValue =1;
    /**
     * Tick count from firstValue that onMeasure places under the pointer; may be fractional.
     */
    private float currentValueOffset= 0;
    private float scaleLevel = 1;

    public RulerView(Context context)
    {
        super(context);
        initPaints();
    }

    public RulerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    private void initPaints()
    {
        Log.d("ruler", "initView");
        // gridPaint draws the ticks, textPaint the labels, linePaint only the pointer and
        // backgroundPaint the rounded rectangle.
        gridPaint.setColor(Color.BLACK);
        gridPaint.setTextSize(getResources().getDimension(R.dimen.DIMEN_18PX));
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.DIMEN_2PX));
        textPaint.setTextSize(getResources().getDimension(R.dimen.DIMEN_24PX));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        backgroundPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        Log.d("ruler", "onDraw");
        int width = getWidth();
        int height = getHeight();

        // Recomputed on every draw unless a value was passed to setPointerHeight.
        if (!pointerHeightSet) {
            pointerHeight = height-pointerTopMargin-bottomMargin;
        }

        {// 画背景及刻度
            canvas.drawRoundRect(new RectF(0, 0, width, height),
                    10, 10, backgroundPaint);
            for (int i = firstValue; i <= lastValue; i++)
            {
                // Example: offset 50, firstValue 0, space 20 puts tick 5 at x 150.
                float x = offset + (i - firstValue) * space;

                int kedu_height=0;
                // Tick heights follow divisibility: with lineMaxHeight 100, multiples of 10 get
                // 100, other multiples of 5 get 70, and all others get 50.
                if(i%10 == 0){
                    kedu_height =lineMaxHeight;
                }else if(i%5 ==0){
                    kedu_height =(int)(lineMaxHeight*0.7);
                }else{
                    kedu_height =(int)(lineMaxHeight*0.5);
                }

                canvas.drawLine(x, keduTopMargin, x, keduTopMargin
                        + kedu_height, gridPaint);
                if(i%10 == 0){
                    // With a format set, the label is i*scaleLevel as a float string (20 with
                    // scale 1 gives "20.0") and is not passed through the format. Without one, it
                    // is the integer i/minUnit (20 with minUnit 10 gives "2").
                    if (numberFormat != null)
                    {
                        canvas.drawText(i*scaleLevel + "", x, keduTopMargin
                                + lineMaxHeight + 10, textPaint);
                    }
                    else
                    {
                        canvas.drawText(i/minUnit + "", x, keduTopMargin
                                + lineMaxHeight + 10, textPaint);
                    }
                }

            }
        }

        {//快速滚动添加显示当前值

            // scrollOffset is the distance of the firstValue tick from the pointer, and dividing
            // by space then rounding gives the nearest tick index. Example: width 300, space 20,
            // offset -50 gives scrollOffset -200 and value 10, so firstValue 0 and minValue 1
            // yield "10".
            float scrollOffset = offset-width/2;
            int value = Math.round(-scrollOffset/space);
            // With a format, the whole of firstValue + value is multiplied by scaleLevel and
            // minValue; without one, only value is multiplied by minValue.
            if (numberFormat != null)
            {
                currentValue = numberFormat.format((firstValue + value)*scaleLevel*minValue);
            }
            else
            {
                currentValue = String.valueOf(firstValue + value * minValue);
            }
            // The TextView changes only when the ruler is redrawn.
            if (textView != null) {
                textView.setText(currentValue + "");
            }
        }

        {
            //画指针
            canvas.drawLine(width / 2-pointerWidth/2, pointerTopMargin, width / 2+pointerWidth/2, pointerTopMargin, linePaint);
            canvas.drawLine(width / 2, pointerTopMargin, width / 2, pointerHeight+pointerTopMargin, linePaint);
            canvas.drawLine(width / 2-pointerWidth/2, pointerHeight+pointerTopMargin, width / 2+pointerWidth/2, pointerHeight+pointerTopMargin, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Log.d("ruler", "onMeasure");
        // Every measure pass resets offset from currentValueOffset, so a dragged position is lost
        // whenever layout is requested. Example: width 300, currentValueOffset 5, space 20 gives
        // offset 150 - 100 = 50, placing tick firstValue + 5 under the pointer.
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // Uses widthSize just measured, so it is valid before the first layout too.
        offset = widthSize/2; //尺子居中位置
        //currentValueOffset 当前值坐标
        offset -= currentValueOffset*space;
    }

    /**
     * AT_MOST and EXACTLY both take the full offered width; only UNSPECIFIED uses defaultWidth.
     */
    private int measureWidth(int measureSpec)
    {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        switch (specMode)
        {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultWidth();
                break;
            default:
                Log.e("RulerView", "unknown specmode");
                break;
        }
        return result;
    }

    /**
     * Example: under AT_MOST a parent offering 500 pixels still gets 200.
     */
    private int measureHeight(int measureSpec)
    {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        switch (specMode)
        {
            case MeasureSpec.AT_MOST:
                // AT_MOST returns maxHeight(), capped at the parent's size.
                result = Math.min(maxHeight(), specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultHeight();
                break;
            default:
                Log.e("RulerView", "unknown specmode");
                break;
        }
        return result;
    }

    /**
     * Protected so subclasses can change the default and capped sizes used by the measure methods.
     */
    protected int defaultHeight()
    {
        return 200;
    }

    protected int defaultWidth()
    {
        return 300;
    }

    protected int maxHeight()
    {
        return 200;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the rest of the gesture; only
        // down and move change state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE://两个事件，按下和移动事件
                touchX = event.getX(); //左滑的减少，右滑的增加
                // The delta is rounded to whole pixels before being added.
                float tranf =Math.round(touchX - touchDownX);
                offset += tranf;

                // The bounds keep the ruler under the pointer: offset cannot exceed width/2
                // (firstValue at center) or drop below width/2 - (lastValue - firstValue)*space
                // (lastValue at center). Example: 0 to 100, space 20, width 300 gives a range of
                // -1850 to 150.
                if(offset > getWidth()/2){
                    offset = getWidth()/2;
                }
                if(offset <= -((lastValue-firstValue)*space-getWidth()/2)){
                    offset =-((lastValue-firstValue)*space-getWidth()/2);
                }
                // Storing the current x makes the next move add only the newly covered distance.
                touchDownX = touchX;

                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            default:
                break;
        }
        return  true;
    }

    public void setPointerHeight(int pointerHeight) {
        // Once the flag is set, onDraw keeps this height instead of deriving it; nothing in this
        // class clears the flag.
        this.pointerHeight = pointerHeight;
        this.pointerHeightSet = true;
        invalidate();
    }

    public void setPointerWidth(int pointerWidth) {
        // Unlike most setters, this one keeps the current offset.
        this.pointerWidth = pointerWidth;
        invalidate();
    }

    public String getCurrentValue() {
        // The string computed in the last onDraw, or null before the first draw.
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        // It reaches offset in onMeasure, so a new measure pass is asked for.
        this.currentValueOffset = currentValue;
        requestLayout();
        invalidate();
    }

    public void setLastValue(int lastValue) {
        // Like most setters here, this puts the firstValue tick under the pointer using the
        // current width, which is 0 before layout; the next onMeasure overwrites offset.
        offset = getWidth()/2;
        this.lastValue = lastValue;
        invalidate();
    }

    public void setSpace(int space) {
        offset = getWidth()/2;
        this.space = space;
        invalidate();
    }

    public void setLineMaxHeight(int lineMaxHeight) {
        offset = getWidth()/2;
        this.lineMaxHeight = lineMaxHeight;
        invalidate();
    }

    public void setPointerTopMargin(int pointerTopMargin) {
        offset = this.getWidth()/2;
        this.pointerTopMargin = pointerTopMargin;
        invalidate();
    }

    public void setKeduTopMargin(int keduTopMargin) {
        offset = getWidth()/2;
        this.keduTopMargin = keduTopMargin;
        invalidate();
    }

    public void setFirstValue(int firstValue) {
        offset = getWidth()/2;
        // A value not below lastValue is ignored, but offset is still reset and a redraw
        // requested.
        if(firstValue<lastValue){
            this.firstValue = firstValue;
        }
        invalidate();
    }

    /**
     * 设置当前值显示的位置
     * @param textView
     */
    public void setTextView(TextView textView) {
        // No redraw is requested; the view receives text on the next onDraw.
        this.textView = textView;
    }

    public void setMinUnit(int minUnit) {
        offset = getWidth()/2;
        // Used only as the divisor of unformatted labels, so 0 throws ArithmeticException when
        // such a label is drawn.
        this.minUnit = minUnit;
        invalidate();
    }

    /**
     * 当前刻度乘scaleLevel
     * @param scaleLevel
     */
    public void setScaleLevel(float scaleLevel) {
        offset = getWidth()/2;
        // Affects only formatted labels and the formatted current value.
        this.scaleLevel = scaleLevel;
        invalidate();
    }
    /**
     * 显示的值格式化,用于显示小数，如：#.00  #.00 表示两位小数 #.0000四位小数
     *
     * @param pattern
     */
    public void setNumberFormater(String pattern) {
        offset = getWidth()/2;
        // A null or empty pattern clears the format, moving labels and current value back to their
        // integer branches; an invalid pattern makes DecimalFormat throw IllegalArgumentException.
        if (!TextUtils.isEmpty(pattern)) {
            this.numberFormat = new DecimalFormat(pattern);
        } else {
            this.numberFormat = null;
        }
        invalidate();
    }

    public void setMinValue(int minValue){
        offset = getWidth()/2;
        // Multiplies the current value only; tick labels do not use it.
        this.minValue = minValue;
        invalidate();
    }
}
