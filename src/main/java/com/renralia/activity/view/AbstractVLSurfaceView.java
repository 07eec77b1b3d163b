package com.renralia.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.task.VLErrorReportTask;
import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.exception.VLRuntimeException;
import com.renralia.util.VLDisplayUtil;
import com.renralia.util.VLImageUtil;
import com.renralia.util.VLLogUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 抽象SurfaceView <br />
 * <br />
 * 
 * </p>
 */
public abstract class AbstractVLSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /** 描画周期(msec) */
    private static final long INTERVAL_PERIOD = 20;

    /** Activity */
    AbstractVLActivity activity;

    /** 画像スケール */
    private float scaleX;

    /** 画像スケール */
    private float scaleY;

    /** Paint */
    private Paint paint;

    /** 描画キャンバス */
    private Canvas canvas;

    /** 描画用スレッド */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param context
     *            {@link Context}
     */
    public AbstractVLSurfaceView(Context context) {
        // The context must be an AbstractVLActivity, because initialize casts it.
        super(context);
        initialize(context);
    }

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param context
     *            {@link Context}
     * @param attrs
     *            {@link AttributeSet}
     */
    public AbstractVLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor, where the context is not the activity that the cast in
        // initialize expects.
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        VLLogUtil.logMethodStart(this);
        try {
            // The paint is recreated on each surface creation. created runs before the drawing
            // thread starts, so subclass state is ready for the first frame.
            paint = new Paint();
            paint.setFilterBitmap(true);
            created(holder);
            // 描画スレッドを起動
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            // The first frame comes after 100 ms and then one every 20 ms. A fixed-rate task that
            // throws gets no further runs, so run catches everything.
            scheduledExecutorService.scheduleAtFixedRate(this, 100, INTERVAL_PERIOD, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            VLLogUtil.logMethodError(this);
            handleError(e);
        }
        VLLogUtil.logMethodEnd(this);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VLLogUtil.logMethodStart(this);
        try {
            changed(holder, format, width, height);
        } catch (Exception e) {
            VLLogUtil.logMethodError(this);
            handleError(e);
        }
        VLLogUtil.logMethodEnd(this);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        VLLogUtil.logMethodStart(this);
        try {
            // Waits up to 5 seconds for a frame in progress before forcing a stop, so nothing
            // draws on the surface after this callback returns. There is no drawing thread when
            // the creation failed before it was started.
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
                if (!scheduledExecutorService.awaitTermination(5000, TimeUnit.MILLISECONDS)) {
                    scheduledExecutorService.shutdownNow();
                }
            }
        } catch (Exception e) {
            VLLogUtil.logMethodError(this);
            scheduledExecutorService.shutdownNow();
            handleError(e);
        }
        // Runs after the drawing thread has stopped, and also when stopping it failed.
        destroyed(holder);
        VLLogUtil.logMethodEnd(this);
    }

    @Override
    public final void run() {
        // Every exception is caught here, because one escaping would cancel all later frames.
        try {
            if (isDrawFlag()) {
                doDraw();
            }
        } catch (Exception e) {
            VLLogUtil.logMethodError(this);
            handleError(e);
        }
    }

    /**
     * <p>
     * CanvasのスケールによるX座標を取得
     * </p>
     * 
     * @param pos
     *            float pos
     * @return int
     */
    public int convertXByScale(float pos) {
        // Maps a screen coordinate back to layout coordinates. Example: pos 300 with scaleX 1.5
        // gives 200.
        return Math.round(pos / scaleX);
    }

    /**
     * <p>
     * CanvasのスケールによるY座標を取得
     * </p>
     * 
     * @param pos
     *            float pos
     * @return int
     */
    public int convertYByScale(float pos) {
        return Math.round(pos / scaleY);
    }

    /**
     * <p>
     * 指定領域でタッチされたObjectを取得
     * </p>
     * 
     * @param x
     *            タッチX座標
     * @param y
     *            タッチY座標
     * @return {@link IVLSurfaceViewObject} タッチされたObject
     */
    public IVLSurfaceViewObject getTouchObject(int x, int y) {
        // 描画範囲外はタッチ無効
        Rect range = getDrawRange();
        // Touches outside the draw range return null. A null range skips this check.
        if (range != null && (x < range.left || range.right < x || y < range.top || range.bottom < y)) {
            return null;
        }
        // 描画リストを後ろ(上位)から判定
        List<IVLSurfaceViewObject> list = getDrawList();
        // Searched from the end, because later entries are drawn over earlier ones, so the topmost
        // hit wins.
        for (int i = list.size() - 1; i >= 0; i--) {
            IVLSurfaceViewObject object = list.get(i);
            if (object.isTouch(x, y)) {
                // タッチされていた場合、返却
                return object;
            }
        }
        // どこにも引っかからず、nullを返却
        return null;
    }

    /**
     * <p>
     * Canvasによる描画
     * </p>
     */
    protected final synchronized void doDraw() {
        // 描画開始
        Rect rect = convertRect(getDrawRange());
        // With a range, only the scaled draw range is locked. Without one, the whole surface is
        // locked.
        try {
            if (rect != null) {
                canvas = getHolder().lockCanvas(rect);
            } else {
                canvas = getHolder().lockCanvas();
            }
        } catch (IllegalArgumentException e) {
            throw new VLRuntimeException(e);
        }
        // lockCanvas returns null when the surface is not available, and the frame is then
        // skipped. CLEAR makes the translucent surface fully transparent before redrawing. The
        // canvas is posted even when drawing an object throws, so the next frame can lock it.
        if (canvas != null) {
            try {
                // アルファクリア
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // 描画リストを取得
                List<IVLSurfaceViewObject> list = getDrawList();
                if (list != null) {
                    // 描画
                    for (IVLSurfaceViewObject object : list) {
                        // Objects are drawn in list order, the same order getTouchObject relies on.
                        drawImage(object);
                        if (object.getText() != null) {
                            drawText(object);
                        }
                    }
                }
            } finally {
                // 描画終了
                getHolder().unlockCanvasAndPost(canvas);
                // Cleared so that drawImage and drawText return without drawing when called
                // outside a frame.
                canvas = null;
            }
        }
    }

    /**
     * <p>
     * IVLSurfaceViewObjectの画像を描画
     * </p>
     * 
     * @param object
     *            CanvasQueueObjectを実行するインターフェース
     */
    protected void drawImage(IVLSurfaceViewObject object) {
        // 対象チェック
        if (canvas == null || object == null) {
            // An object outside the draw range has its bitmap set to null, so off-range images are
            // not held.
            return;
        }

        // 描画可否判定
        if (!isDraw(object)) {
            // 描画対象外になったBitmapをnullで破棄
            object.setBitmap(null);
            return;
        }

        // 画像が存在する場合、描画
        Bitmap bitmap = VLImageUtil.getObjectBitmap(object);
        if (bitmap != null) {
            // スケールを加味した描画先範囲を作成
            object.setBitmap(bitmap);
            // The source is the whole bitmap and the destination is the object's scaled rect, so
            // the image is stretched to fit it.
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dest = convertRect(object.getRect());
            canvas.drawBitmap(bitmap, src, dest, paint);
            object.afterDisplay();
        }
    }

    /**
     * <p>
     * IVLSurfaceViewObjectの文字を描画
     * </p>
     * 
     * @param object
     *            CanvasQueueObjectを実行するインターフェース
     */
    protected void drawText(IVLSurfaceViewObject object) {
        // 対象チェック
        if (canvas == null || object == null || !isDraw(object)) {
            return;
        }

        // 対象の文字列チェック
        String text = object.getText();
        if (text == null || text.equals("")) {
            return;
        }

        // サイズ取得
        int size = object.getTextSize();
        // A non-positive size falls back to 10. The size is then halved and scaled: 24 with scaleY
        // 1.5 gives (24 / 2.0) * 1.5 = 18.
        if (size <= 0) {
            size = 10;
        }
        size = (int) ((size / 2.0) * scaleY);

        // 色の設定がない場合は黒色
        int color = Color.BLACK;
        // A color of 0 counts as unset, so fully transparent text cannot be requested.
        if (object.getTextColor() != 0) {
            color = object.getTextColor();
        }

        // スケールを加味した描画先範囲を作成
        Rect dest = convertRect(object.getRect());

        // 文字を取得し、描画
        int fontScale = (int) (size / 1.5);
        // Text is centred horizontally, and the baseline is pushed down by half of size / 1.5.
        // Example: size 18 gives fontScale 12, and with dest top 100 and bottom 200 the baseline
        // is (100 + 200 + 12) / 2 = 156.
        int left = (dest.left + dest.right) / 2;
        int top = ((dest.top + dest.bottom + fontScale) / 2);
        // The paint is shared by every object, so each text property is set again for each one.
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, 0xff999999);

        canvas.drawText(text, left, top, paint);
        object.afterDisplay();
    }

    /**
     * <p>
     * 初期化処理
     * </p>
     * 
     * @param context
     *            {@link Context}
     */
    private void initialize(Context context) {
        // The scale factors are read once and map layout coordinates to surface pixels.
        activity = (AbstractVLActivity) context;
        scaleX = VLDisplayUtil.getScaleWidthPixel(activity);
        scaleY = VLDisplayUtil.getScaleHeightPixel(activity);
        // The translucent format and on-top Z order let the surface show over the window, with
        // see-through areas wherever nothing is drawn.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
        setZOrderOnTop(true);
    }

    /**
     * <p>
     * スケールを加味した描画先範囲を作成
     * </p>
     * 
     * @param src
     *            {@link Rect}
     * @return {@link Rect}
     */
    private Rect convertRect(Rect src) {
        Rect dest = null;
        if (src != null) {
            dest = new Rect();
            // Values are truncated, not rounded: left 101 with scaleX 1.5 gives 151.
            dest.left = (int) (src.left * scaleX);
            dest.top = (int) (src.top * scaleY);
            dest.right = (int) (src.right * scaleX);
            dest.bottom = (int) (src.bottom * scaleY);
        }
        return dest;
    }

    /**
     * <p>
     * 描画可否判定
     * </p>
     * 
     * @param object
     *            {@link IVLSurfaceViewObject}
     * @return 描画可の場合true
     */
    private boolean isDraw(IVLSurfaceViewObject object) {
        Rect drawRange = getDrawRange();
        // Overlap test with inclusive edges, so an object touching the range edge still counts as
        // visible. A null range, the whole surface, draws every object.
        return drawRange == null || (object.getTop() <= drawRange.bottom && object.getBottom() >= drawRange.top
                && object.getLeft() <= drawRange.right && object.getRight() >= drawRange.left);
    }

    /**
     * <p>
     * エラー処理
     * </p>
     * 
     * @param e
     *            {@link Throwable}
     */
    private void handleError(Throwable e) {
        // Errors are reported through VLErrorReportTask instead of being rethrown.
        new VLErrorReportTask(activity, e).execute();
    }

    /**
     * <p>
     * 描画範囲を取得
     * </p>
     * 
     * @return 描画範囲
     */
    protected Rect getDrawRange() {
        // Default draw range of 800 by 450 in layout coordinates. It is scaled by convertRect
        // before the canvas is locked.
        return new Rect(0, 0, VLDisplayUtil.BASE_WINDOW_X_PIXEL, VLDisplayUtil.BASE_WINDOW_Y_PIXEL);
    }

    /**
     * <p>
     * SurfaceChanged
     * </p>
     * 
     * @param holder
     *            {@link SurfaceHolder}
     * @param format
     *            format
     * @param width
     *            width
     * @param height
     *            height

     */
    protected abstract void changed(SurfaceHolder holder, int format, int width, int height);

    /**
     * <p>
     * SurfaceCreated
     * </p>
     * 
     * @param holder
     *            {@link SurfaceHolder}
     */
    protected abstract void created(SurfaceHolder holder);

    /**
     * <p>
     * SurfaceDestroyed
     * </p>
     * 
     * @param holder
     *            {@link SurfaceHolder}
     */
    protected abstract void destroyed(SurfaceHolder holder);

    /**
     * <p>
     * 描画リストを取得
     * </p>
     * 
     * @return 描画リスト
     */
    protected abstract List<IVLSurfaceViewObject> getDrawList();

    /**
     * <p>
     * 描画フラグ
     * </p>
     * 
     * @return 描画実行の{@code true}, 描画未実行の{@code false}
     */
    protected abstract boolean isDrawFlag();

    /**
     * <p>
     * タッチを遮断するかを判定
     * </p>
     * 
     * @return タッチを遮断する場合に{@code true}
     */
    public abstract boolean isTouchBlock();

    /**
     * <p>
     * ふき出しWAIT中かを判定
     * </p>
     * 
     * @return ふき出しWAIT中の場合に{@code true}
     */
    public abstract boolean isWait();
}
