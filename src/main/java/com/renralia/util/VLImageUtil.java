/*
 * Produces Bitmaps for view objects, buttons and images from one of three sources, and derives
 * pressed and grayed button images by tinting opaque pixels. Each DTO accessor prefers a Bitmap
 * the object already holds, then a file in app storage loaded through VLDeviceStrageUtil, then a
 * drawable resource id; file and resource decoding both request ARGB_8888. createCustomButton
 * serves both the touch and the grayout variants, which differ only in the ImageFilter constants
 * applied. Drawable ids can also be found by field name through reflection on the app's R$drawable
 * class.
 */
package com.renralia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.renralia.activity.view.object.IVLSurfaceViewObject;
import com.renralia.application.VLKoiApp;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.exception.VLRuntimeException;

import java.lang.reflect.Field;

/**
 * 
 * 画像操作Util
 * 
 *
 */
public class VLImageUtil {

    /**
     * ボタン画像フィルタ用Enum
     * 
     *
     */
    private enum ImageFilter{
        /**
         * Each constant holds, in order, the alpha a pixel must reach to be replaced, the base
         * alpha from which the pixel's own alpha is subtracted, and the RGB of the replacement
         * colour.
         */
        ON_TOUCH(216, 51, 8, 8, 8),
        GLAYOUT(216, 128, 64, 64, 64);
        private int alphaThreashold;
        private int baseAlpha;
        private int red;
        private int green;
        private int blue;
        private ImageFilter(int alphaThreashold, int baseAlpha, int red, int green, int blue){
            this.alphaThreashold = alphaThreashold;
            this.baseAlpha = baseAlpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }
    
    
    /**
     * ViewObject用のBitmap画像を返す。
     * 初期設定として、ファイルからとDrawableIdからの場合を想定しているのでIVLSurfaceViewObjectを継承させる場合はこちらのメソッドを使用してください。
     * 
     * @param viewObject
     * @return
     */
    public static Bitmap getObjectBitmap(IVLSurfaceViewObject viewObject) {
        Bitmap image = null;

        // A Bitmap already set on the object wins over any file name or drawable id, so nothing is
        // decoded in that case.
        if(viewObject.getBitmap() != null){
            image = viewObject.getBitmap();
            
        }else if (viewObject.getFileName() != null) {
            image = VLImageUtil.getBitmap(viewObject.getFileName());
            
        } else {
            // A drawable id of 0 falls through getBitmap(int) to null, so an object with no source
            // of any kind yields null.
            image = VLImageUtil.getBitmap(viewObject.getDrawable());
        }

        return image;
    }

    
    /**
     * Same source order as getObjectBitmap, applied to a button DTO.
     */
    public static Bitmap getButtonBitmap(VLViewButtonDto button) {
        Bitmap image = null;

        if (button.getBitmap() != null) {
            image = button.getBitmap();
            
        } else if (button.getFileName() != null) {
            image = VLImageUtil.getBitmap(button.getFileName());
            
        } else {
            image = VLImageUtil.getBitmap(button.getDrawable());
        }

        return image;
    }

    /**
     * Same source order again for an image DTO; the three resolvers differ only in their parameter
     * type.
     */
    public static Bitmap getImageBitmap(VLViewImageDto voImage) {
        Bitmap image = null;

        if (voImage.getBitmap() != null) {
            image = voImage.getBitmap();
            
        } else if (voImage.getFileName() != null) {
            image = VLImageUtil.getBitmap(voImage.getFileName());
            
        } else {
            image = VLImageUtil.getBitmap(voImage.getDrawable());
        }

        return image;
    }
    
    /**
     * オンイメージ画像の作成。
     * 
     * @param bmp
     *            カレントイメージ
     * @return オンイメージ
     */
	public static Bitmap getOnTouchButtonBitmap(Bitmap bmp){
	    return createCustomButton(bmp, ImageFilter.ON_TOUCH);
	}
		
	/**
	 * Resolves the button's image first, so a button without any image source gives null instead
	 * of failing.
	 */
	public static Bitmap getGrayoutButtonBitmap(VLViewButtonDto buttonDto){
	    Bitmap bitmap = getButtonBitmap(buttonDto);
        return createCustomButton(bitmap, ImageFilter.GLAYOUT);
	}

    public static Bitmap getGrayoutButtonBitmap(Bitmap bmp){
        return createCustomButton(bmp, ImageFilter.GLAYOUT);
    }

   /**
     * カスタムボタン画像を作成する。
     * @param bmp
     * @param imageFilter
     * @return
     */
    private static Bitmap createCustomButton(Bitmap bmp, ImageFilter imageFilter){
        Bitmap rBmp = null;
        // A null input returns null; otherwise the result is a new bitmap and the input is not
        // modified, because the filter works on a mutable copy.
        if(bmp != null){
            // 元画像をコピーしたBitmapを生成する
            Bitmap sBmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

            // 画像のWidthを取得する
            int width = bmp.getWidth();

            // 画像のHeightを取得する
            int height = bmp.getHeight();

            // Bitmapを1次元のピクセル配列に変換する
            int[] pixels = new int[width * height];
            // getPixels fills the array row by row with stride width, so pixel (x, y) sits at
            // index y * width + x; in a 3-pixel-wide image, (1, 2) is index 7.
            sBmp.getPixels(pixels, 0, width, 0, 0, width, height);

            // 画像を1ピクセルずつ走査してフィルタ画像を生成する
            int pixel = 0;
            
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixel = pixels[y * width + x];
                    // Only pixels whose alpha reaches the threshold are replaced; more transparent
                    // pixels keep their original value.
                    if (Color.alpha(pixel) >= imageFilter.alphaThreashold) {
                        pixels[y * width + x] = Color.argb(imageFilter.baseAlpha - Color.alpha(pixel), imageFilter.red, imageFilter.green, imageFilter.blue);
                    }
                }
            }

            // コピー画像Bitmapにpixelsをのせる
            sBmp.setPixels(pixels, 0, width, 0, 0, width, height);
            // The result is composed on a fresh ARGB_8888 canvas: the original is drawn first and
            // the filtered copy over it, so replaced pixels are blended onto the original by their
            // new alpha.
            rBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(rBmp);
            canvas.drawBitmap(bmp, 0, 0, null);
            canvas.drawBitmap(sBmp, 0, 0, null);

            return rBmp;
        } else {
            return null;
        }
    }
	

	public static Bitmap getBitmap(int id) {
		Bitmap image = null;
		// Id 0 is treated as no resource and returns null without touching Resources.
		if(id == 0){
		    image = null;
		}else{
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inPurgeable = true;
	        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        image = BitmapFactory.decodeResource(VLKoiApp.getContext().getResources(), id, options);
		}
		return image;
	}
	
    public static Bitmap getBitmap(String fileName) {
        Bitmap image = null;

        // loadFileData returns null for a missing file, possibly flagging a re-download, and that
        // is passed on here as a null Bitmap.
        byte[] b = VLDeviceStrageUtil.loadFileData(fileName);
        if (b != null) {
            image = getBitmapFromByte(b);
        }
        return image;
    }
    
    /**
     * Decodes the whole array; b must be non-null since its length is read, and BitmapFactory
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapFromByte(byte[] b){
        return getBitmapFromByte(b, 0, b.length);
    }

    private static Bitmap getBitmapFromByte(byte[] b,int pos,int len){
        Bitmap image = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        image = BitmapFactory.decodeByteArray(b, pos,len, options);
        
        return image;
    }
    
    /**
     * ドローアブルID取得
     * 
     * @param fieldName
     * @return
     */
    public static int getDrawableIdFromActivity(String fieldName) {
        int drawableId;
        try {
            // The class name comes from the runtime package name, so package x.y gives
            // x.y.R$drawable; an empty package name falls back to plain R.
            String packageName = VLKoiApp.getContext().getPackageName();
            StringBuilder className = new StringBuilder();
            if (TextUtils.isEmpty(packageName)) {
                className.append("R");
            } else {
                className.append(packageName).append(".R");
            }
            ClassLoader cl = VLKoiApp.getContext().getClassLoader();
            Class<?> drawable = cl.loadClass(className.toString() + "$drawable");
            Field field = drawable.getField(fieldName);
            // Resource id fields are static, so the Field is read with a null instance.
            drawableId = field.getInt(null);
        } catch (ClassNotFoundException e) {
            throw new VLRuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new VLRuntimeException(e);
        } catch (SecurityException e) {
            throw new VLRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new VLRuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new VLRuntimeException(e);
        }
        return drawableId;
    }
	
	/**
	 * アクティビティからBitmapを読み込む
	 * @param fname
	 * @return Bitmap
	 */
	public static Bitmap getBitmapFromActivity(String fname) {
		
	    // Chains the reflective id lookup with resource decoding; an unknown name throws rather
	    // than returning null.
	    return getBitmap(getDrawableIdFromActivity(fname));
	}

}
