/*
 * Draws a square progress gauge in one of three styles chosen by mType: a water ball whose
 * sine-wave surface rises with progress, a ring with a progress arc, percentage text and a round
 * end cap, or a pie wedge. The constructor reads text, sizes and colors from XML attributes and
 * then sets up the paints. onDraw recomputes the center from the current size and dispatches to
 * the draw method for the chosen style. Progress is an int clamped to 0..mMaxProgress, and
 * percentages use integer division.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.galdeno.fuyou.R;

public class CircleWaveView extends View {
    private Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//进度环画笔
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//文字画笔
    private Paint mWaterPaint;//水球画笔
    private Path mCircelPath;//水球矩形路径
    private int mRingColor = Color.BLACK;//圆环颜色
    private int mRingBgColor = Color.GRAY;//圆环画笔颜色
    private int mTextColor = Color.WHITE;//文字画笔颜色
    private int mWaterColor = 0x6AD6D8;//水球画笔颜色
    private int mMaxProgress = 100; //最大进度
    private int mProgress = 0; //当前进度
    private String classify = "";
    private String bottom_text = "";
    private int mRingWidth = WidgetUtil.Dp2Px(getContext(), 5f);//进度环宽度
    private int mPercentFontSize = WidgetUtil.Dp2Px(getContext(), 26);//百分比字体大小
    private int mClassifyFontSize = WidgetUtil.Dp2Px(getContext(), 55f);//分类字体大小
    /**
     * Phase counter for the wave. drawWater adds one on each draw, so each redraw shifts the wave
     * by mWaveSpeed pixels.
     */
    private long mWaveFactor = 5;//波纹因子
    private float mAmplitude = WidgetUtil.Dp2Px(getContext(), 20f);//波纹振幅
    private float mWaveSpeed = 8f;//波纹移动速度
    private int mWaterAlpha = 255;//波纹画笔透明度
    private Type mType = Type.Water;//绘制类型
    private Point mCenterPoint = new Point();//圆心
    /**
     * Arc start in canvas degrees, measured clockwise from the 3 o'clock direction, so 90 starts
     * at the bottom.
     */
    private float mStartAngle = 90f;//初始角度

    public enum Type{
        Circel,Cake,Water
    }

    public int getmRingColor() {
        return mRingColor;
    }

    public void setmRingColor(int mRingColor) {
        this.mRingColor = mRingColor;
        invalidate();
    }

    public int getmRingBgColor() {
        return mRingBgColor;
    }

    public void setmRingBgColor(int mRingBgColor) {
        this.mRingBgColor = mRingBgColor;
        invalidate();
    }

    public int getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        invalidate();
    }

    public int getmWaterColor() {
        return mWaterColor;
    }

    public void setmWaterColor(int mWaterColor) {
        this.mWaterColor = mWaterColor;
        invalidate();
    }

    public int getmRingWidth() {
        return mRingWidth;
    }

    public void setmRingWidth(int mRingWidth) {
        this.mRingWidth = mRingWidth;
        invalidate();
    }

    public int getmPercentFontSize() {
        return mPercentFontSize;
    }

    public void setmPercentFontSize(int mPercentFontSize) {
        this.mPercentFontSize = mPercentFontSize;
        invalidate();
    }

    public float getmAmplitude() {
        return mAmplitude;
    }

    public void setmAmplitude(float mAmplitude) {
        this.mAmplitude = mAmplitude;
        invalidate();
    }

    public float getmWaveSpeed() {
        return mWaveSpeed;
    }

    public void setmWaveSpeed(float mWaveSpeed) {
        this.mWaveSpeed = mWaveSpeed;
        invalidate();
    }

    public int getmWaterAlpha() {
        return mWaterAlpha;
    }

    public void setmWaterAlpha(int mWaterAlpha) {
        this.mWaterAlpha = mWaterAlpha;
        invalidate();
    }

    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
        invalidate();
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
        invalidate();
    }

    public CircleWaveView(Context context) {
        this(context,null);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML take the defaults given here. Sizes are read as integer
        // dp and converted to pixels: 26 dp at density 2.0 gives 52 px.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CircleWaveView);
        if (ta.hasValue(R.styleable.CircleWaveView_classify_text)) {
            classify=ta.getString(R.styleable.CircleWaveView_classify_text);
        }
        mPercentFontSize = WidgetUtil.Dp2Px(getContext(),ta.getInteger(R.styleable.CircleWaveView_bottom_text_size, 26));
        mClassifyFontSize = WidgetUtil.Dp2Px(getContext(),ta.getInteger(R.styleable.CircleWaveView_top_text_size, 56));
        mWaterColor =ta.getColor(R.styleable.CircleWaveView_wave_color, Color.YELLOW);
        mRingColor =ta.getColor(R.styleable.CircleWaveView_edge_color, Color.RED);
        // Paints are set up after the attributes are read, since initPaint copies the colors and
        // sizes current at that moment.
        initFiled();
        initPaint();
    }

    private void initFiled() {

    }

    private void initPaint() {
        //初始化外圆画笔
        mRingPaint.setColor(mRingBgColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        //初始化百分比字体画笔
        mTextPaint.setTextSize(mPercentFontSize);
        mTextPaint.setColor(mTextColor);
        //初始化水球画笔
        mWaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//new的时候要填写这个参数 否则锯齿效果非常明显
        mWaterPaint.setColor(mWaterColor);
        mWaterPaint.setAlpha(mWaterAlpha);
        mWaterPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken from the drawn size on every frame. onMeasure keeps the view square,
        // so x also serves as the radius.
        mCenterPoint.x = getWidth() / 2;
        mCenterPoint.y = getHeight() / 2;
        if(mType == Type.Cake){
            drawCake(canvas);
        }else if(mType == Type.Circel){
            drawCircel(canvas);
        }else if(mType == Type.Water){
            drawWater(canvas);
        }
    }

    private void drawWater(Canvas canvas) {
        //关闭硬件加速
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }else {
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
        Path cpath = new Path();//圆形路径
        // The inner circle's radius is half the width less two ring widths: width 400 and ring 10
        // give 180.
        cpath.addCircle(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x - mRingWidth * 2,
                Path.Direction.CCW);
        // The canvas is saved before clipping, so the filled disc and the wave drawn up to the
        // restore stay inside the circle.
        int saveCount = canvas.save();
        canvas.clipPath(cpath);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.FILL);//设置画笔为实心
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mCenterPoint.x - mRingWidth * 2, mRingPaint);
        mWaveFactor+=1;
        Path path = new Path();
        // The wave polygon starts at the bottom-left corner and follows the sine surface one pixel
        // at a time. It then drops to the bottom-right corner and closes, so everything below the
        // surface is filled.
        path.moveTo(0,getHeight());
        float startX = 0;
        float endX = getWidth()+startX;
        float endY = getHeight()+0;
        // Water level in pixels from the top, rising linearly with progress inside the ring
        // margins. Height 400, ring 10 and progress 50 of 100 give 400 - 15 - 370*50/100 = 200.
        // Progress 0 gives 385 and full progress gives 15.
        int startY = getHeight() - mRingWidth * 3 / 2 - (getHeight() - mRingWidth * 3) * mProgress / mMaxProgress;

        for(int i = 0 ; i <= endX ; i++){
            // One and a half sine periods span the width, swinging by mAmplitude around startY.
            // Adding mWaveFactor*mWaveSpeed to x shifts the phase, so the wave appears to move
            // between draws.
            float y = (float) (startY+ mAmplitude*Math.sin(2*Math.PI*1.5*((i+mWaveFactor*mWaveSpeed)/endX)));
            path.lineTo(i,y);
        }
        path.lineTo(endX,endY);
        path.close();
        canvas.drawPath(path, mWaterPaint);

        // Restores the whole view's clip so the texts are not cut by the circle.
        canvas.restoreToCount(saveCount);
        mTextPaint.setTextSize(mPercentFontSize);
        float textWidth = mTextPaint.measureText(bottom_text);//测量文本所占宽度
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();//修正文本的基线
        float baseX = mCenterPoint.x - textWidth / 2;
        // The font metrics turn the wanted vertical middle, three quarters of the height, into a
        // baseline for the percent text.
        float baseY = getHeight()/4*3 - fm.descent + (fm.bottom - fm.top) / 2;
        canvas.drawText(bottom_text, baseX, baseY, mTextPaint);

        mTextPaint.setTextSize(mClassifyFontSize);
        float classifyWidth = mTextPaint.measureText(classify);//测量文本所占宽度
        fm = mTextPaint.getFontMetrics();//修正文本的基线
        float classifyBaseX = mCenterPoint.x - classifyWidth / 2;
        // Same centring for the classify text at the larger font size, on the line one quarter
        // down.
        float classifyBaseY = getHeight()/4 - fm.descent + (fm.bottom - fm.top) / 2;
        canvas.drawText(classify, classifyBaseX, classifyBaseY, mTextPaint);
    }

    private void drawCircel(Canvas canvas) {
        mRingPaint.setColor(mRingBgColor);
        // The ring keeps one and a half stroke widths of margin: width 400 and ring 10 give 200 -
        // 15 = 185, the same inset as the arc's oval.
        float ringRadius = mCenterPoint.x - mRingWidth * 3 / 2;
        mRingPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.x, ringRadius, mRingPaint);
        mRingPaint.setColor(mRingColor);
        RectF oval = new RectF(mRingWidth * 3/2, mRingWidth * 3/2, getWidth() - mRingWidth * 3/2, getHeight() - mRingWidth * 3/2);//圆环的外接矩形
        // The sweep grows clockwise from mStartAngle in proportion to progress: 25 of 100 sweeps
        // 90 degrees, from the bottom round to the left side.
        canvas.drawArc(oval, mStartAngle, mProgress*360f/mMaxProgress, false, mRingPaint);
        //专门用来画文字的  不用动
        String text = mProgress*100/mMaxProgress+"";//百分比
        // Width reserved for the number plus the percent sign, which is drawn at two thirds of the
        // size. It is measured at whatever text size the paint holds now.
        float textL = mTextPaint.measureText(text) + mTextPaint.measureText("%") * 2 / 3;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseX = mCenterPoint.x - textL / 2;
        float baseY = (getHeight() / 2) - fm.descent + (fm.bottom - fm.top) / 2;
        mTextPaint.setTextSize(mPercentFontSize);
        canvas.drawText(text, baseX, baseY, mTextPaint);
        text = "%";
        mTextPaint.setTextSize(mPercentFontSize * 2 / 3);
        float p = mTextPaint.measureText(text);
        fm = mTextPaint.getFontMetrics();
        baseY = (getHeight() / 2) - fm.descent + (fm.bottom - fm.top) / 2;
        canvas.drawText(text, mCenterPoint.x + textL - p, baseY, mTextPaint);
        //画圆头
        double angular = Math.PI*mStartAngle/180+  (double) 2 * mProgress *Math.PI / mMaxProgress;//当前圆角的度数
        //用cos算x方向实际偏移量
        float x = (float) (mCenterPoint.x + (ringRadius) * Math.cos(angular));
        //用sin算y方向实际偏移量
        float y = (float) (mCenterPoint.y + (ringRadius) * Math.sin(angular));
        // The cap sits at the arc's current end: 25 of 100 gives an angle of pi/2 + pi/2 = pi, so
        // it lands at (cx - ringRadius, cy), filled with radius mRingWidth.
        mRingPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, mRingWidth, mRingPaint);
    }

    private void drawCake(Canvas canvas) {
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(mRingBgColor);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.x, mCenterPoint.x - mRingWidth/2, mRingPaint);
        RectF oval = new RectF( 0,0,getWidth(), getHeight());//扇形的外接矩形
        // The wedge is centred on mStartAngle and starts half the sweep before it. Progress 50 of
        // 100 gives a 180 degree sweep from 0 to 180, the lower half. useCenter closes it through
        // the center.
        canvas.drawArc(oval, mStartAngle - 360f*mProgress/mMaxProgress/2f, 360f*mProgress/mMaxProgress, true, mWaterPaint);
    }

    /**
     * 外部提供方法用于更换进度值
     * @param progress
     */
    public void setProgress(int progress) {
        // Clamps progress to 0..mMaxProgress and builds the label with integer division: 150 with
        // max 100 becomes 100 and "100%", and 1 of 3 gives "33%".
        if(progress <= 0){
            progress = 0;
        }else if(progress > mMaxProgress){
            progress = mMaxProgress;
        }
        mProgress = progress;
        bottom_text = mProgress*100/mMaxProgress+"%";
        invalidate();
    }

    public int getProgress(){
        return mProgress;
    }

    public void setMaxProgress(int maxProgress){
        // A max of zero or less falls back to 100, which keeps the draw methods' divisions
        // nonzero. Current progress is clamped down to the new max.
        mMaxProgress = maxProgress <= 0 ? 100 : maxProgress;
        mProgress = mProgress > mMaxProgress ? mMaxProgress : mProgress;
        invalidate();
    }
    public int getMaxProgress(){
        return mMaxProgress;
    }

    public static class WidgetUtil {

        public static int Dp2Px(Context context, float dp) {
            // Scales by display density and rounds half up: 5 dp at density 1.5 is 7.5 + 0.5,
            // truncated to 8 px.
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        public static int Px2Dp(Context context, float px) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (px / scale + 0.5f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides become the smaller offered size, so 600 by 400 measures 400 by 400. The spec
        // modes are not consulted.
        width = width < height ? width : height;
        height = width;
        setMeasuredDimension(width,height);
    }
}
