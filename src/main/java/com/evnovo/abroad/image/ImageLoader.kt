/*
 * Loads a possibly null URL into an ImageView with Glide in three shapes: plain, rounded-corner
 * and circular. All three start from defaultRequestOptions and add their own transformation, and
 * the ImageLoader object only forwards to the extensions.
 */
package com.evnovo.abroad.image

import android.graphics.Bitmap
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import xy.yj.appchina.R

fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url).apply(defaultRequestOptions(R.mipmap.br,R.mipmap.br)).into(this)
}
fun ImageView.loadRoundImage(url: String?, radius: Int) {
    // transform takes the place of the centerCrop from the defaults, so CenterCrop runs again as
    // the first step of the MultiTransformation and the corners are rounded on the cropped bitmap.
    Glide.with(context).load(url).apply(defaultRequestOptions(R.mipmap.br,R.mipmap.br).transform(
        MultiTransformation<Bitmap>(CenterCrop(), RoundedCornerTransformation(radius.toFloat())))
    ).into(this)
}
fun ImageView.loadCircleImage(url: String?) {
    Glide.with(context).load(url).apply(
        defaultRequestOptions(R.mipmap.bs, R.mipmap.bs).centerInside().circleCrop()).into(this)
}

/**
 * The loaders above for callers that pass the view in. loadUrl is loadImage.
 */
object ImageLoader {
    fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

    fun loadUrl(imageView: ImageView, url: String?) = imageView.loadImage(url)

    fun loadRoundImage(imageView: ImageView, url: String?, radius: Int) = imageView.loadRoundImage(url, radius)

    fun loadCircleImage(imageView: ImageView, url: String?) = imageView.loadCircleImage(url)
}

/**
 * No fallback is set, so Glide shows the error drawable for a null url. The memory cache stays on
 * and decoding prefers full ARGB_8888 colour.
 */
private fun defaultRequestOptions(placeholder: Int, @DrawableRes error: Int): RequestOptions {
    return RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .centerCrop()
            .priority(Priority.HIGH)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
