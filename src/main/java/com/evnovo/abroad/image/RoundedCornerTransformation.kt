/*
 * Redraws a bitmap with rounded corners for Glide. The four radii are given in sp and converted
 * once to pixels at construction. transform paints the source through a shader clipped to a
 * rounded path. equals, hashCode and updateDiskCacheKey let Glide tell instances apart in its
 * memory and disk caches.
 */
package com.evnovo.abroad.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.evnovo.abroad.common.App
import com.util.display.spToPx
import java.security.MessageDigest

class RoundedCornerTransformation private constructor(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom:Float) : BitmapTransformation() {
    /**
     * Built from the raw sp values rather than the pixel radii, so the disk key does not depend on
     * the font scale.
     */
    private val cacheKey = "com.example.imagetransform.RoundCorner" + leftTop + rightTop + leftBottom + rightBottom
    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float
    private val cacheKeyBytes: ByteArray

    init {
        cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        // scaledDensity times sp, truncated to Int: with scaledDensity 2.75, 5 sp gives 13.75 and
        // then 13 px.
        topLeftRadius = App.getInstance().spToPx(leftTop).toFloat()
        topRightRadius = App.getInstance().spToPx(rightTop).toFloat()
        bottomLeftRadius = App.getInstance().spToPx(leftBottom).toFloat()
        bottomRightRadius = App.getInstance().spToPx(rightBottom).toFloat()
    }
    private constructor() : this(0f, 0f, 0f, 0f)
    constructor(r: Float) : this(r, r, r, r)
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output keeps the source size and ignores outWidth and outHeight. Glide's pool
        // returns an erased bitmap, and setHasAlpha keeps the unpainted corners transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path()
        // Path.addRoundRect takes an x and a y radius for each corner, clockwise from top-left, so
        // each value appears twice.
        val radii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }

    /**
     * Compares the converted pixel radii, so equal instances let Glide reuse a cached result.
     */
    override fun equals(`object`: Any?): Boolean = `object` is RoundedCornerTransformation
            && topLeftRadius == `object`.topLeftRadius
            && topRightRadius == `object`.topRightRadius
            && bottomLeftRadius == `object`.bottomLeftRadius
            && bottomRightRadius == `object`.bottomRightRadius


    override fun hashCode(): Int =
           cacheKey.hashCode() + topLeftRadius.hashCode() + topRightRadius.hashCode() + bottomLeftRadius.hashCode() + bottomRightRadius.hashCode()
    override fun updateDiskCacheKey(messageDigest: MessageDigest){
        messageDigest.update(cacheKeyBytes)
    }
}
