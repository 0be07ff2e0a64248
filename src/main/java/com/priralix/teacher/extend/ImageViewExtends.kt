/*
 * Glide extension functions on ImageView that load an image by URL, relative path or resource id
 * into the view. A relative string path gets the content host put in front of it. The Context,
 * Activity or Fragment passed in decides which Glide request manager owns the load and so which
 * lifecycle it follows. Variants add a circle crop, a circle with a border, rounded corners or a
 * placeholder, and loadClear cancels a view's load.
 */
package com.priralix.teacher.extend

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.priralix.teacher.GlideApp
import com.priralix.teacher.R
import com.priralix.teacher.widget.GlideCircleTransform

/**
 * 加载图片的扩展方法，path为图片地址，默认加载本地默认占位图mipmap/img_default
 */
fun ImageView.loadImage(context: Context, path: String, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(context)
            .load(if (path.startsWith("http://") || path.startsWith("https://")) path else "http://content.example/${path}")
            .placeholder(placeholder).into(this)
}

/**
 * The path goes to Glide unchanged, with no host added.
 */
fun ImageView.loadImage2(context: Context, path: String, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(context)
            .load(path)
            .placeholder(placeholder).into(this)
}

/**
 * Same path rule as above, but the request is tied to the activity's lifecycle.
 */
fun ImageView.loadImage(activity: Activity, path: String, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(activity)
            .load(if (path.startsWith("http://") || path.startsWith("https://")) path else "http://content.example/${path}")
            .placeholder(placeholder).into(this)
}

/**
 * Same path rule, with the request tied to the fragment's lifecycle and stopped along with it.
 */
fun ImageView.loadImage(fragment: Fragment, path: String, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(fragment)
            .load(if (path.startsWith("http://") || path.startsWith("https://")) path else "http://content.example/${path}")
            .placeholder(placeholder).into(this)
}

/**
 * An Int path is a resource id and is handed straight to Glide.
 */
fun ImageView.loadImage(context: Context, path: Int, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(context)
            .load(path)
            .placeholder(placeholder).into(this)
}

fun ImageView.loadImage(activity: Activity, path: Int, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(activity)
            .load(path)
            .placeholder(placeholder).into(this)
}

fun ImageView.loadImage(fragment: Fragment, path: Int, placeholder: Int = R.mipmap.img_default) {
    GlideApp.with(fragment)
            .load(path)
            .placeholder(placeholder).into(this)
}

/**
 * 加载圆形图片的扩展方法，path为图片地址，默认加载本地默认占位图mipmap/img_default
 */
fun ImageView.loadCircleImage(context: Context, path: String, placeholder: Int = R.mipmap.img_default) {
    // Any path that starts with the text "http" is loaded as it is, and that includes https. Any
    // other path is joined to the host. The image is then cropped to a circle.
    GlideApp.with(context)
            .load(if (path.startsWith("http") || (path.startsWith("https") && !TextUtils.isEmpty(path))) path else "http://content.example/${path}")
            .circleCrop()
            .placeholder(placeholder).into(this)
}


/**
 * 加载圆形头像
 * @borderWidth  边框宽度 0为没有
 * @borderColor  边框颜色
 */
fun ImageView.loadCircleImage(context: Context, path: String, borderWidth: Int = 0, borderColor: Int = R.color.white, useCache: Boolean = false) {
    // borderColor must be a color resource id, not an ARGB value, because it is resolved through
    // getColor; white unless the caller names one.
    GlideApp.with(context)
            .load(if (path.startsWith("http") || path.startsWith("https://")) path else "http://content.example/${path}")
            .transform(GlideCircleTransform(borderWidth, context.resources.getColor(borderColor)))
            .into(this)
}

/**
 * 加载Gif图片
 */
fun ImageView.loadGifImage(context: Context, path: Int, placeholder: Int = R.mipmap.img_default, useCache: Boolean = false) {
    // The resource id is loaded with no placeholder. Glide plays a GIF resource as an animation.
    GlideApp.with(context)
            .load(path)
            .into(this)
}

/**
 * 加载Gif图片
 */
fun ImageView.loadGifImage(context: Context, path: String, placeholder: Int = R.mipmap.img_default, useCache: Boolean = false) {
    // A string path is loaded exactly as given, with no host added.
    GlideApp.with(context)
            .load(path)
            .placeholder(placeholder)
            .into(this)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadRoundCornerImage(context: Context, path: String, @Px roundingRadius: Int = 20, placeholder: Int = R.mipmap.img_default) {
    // The relative-path rule is the same as in loadImage. The corner radius is in pixels and
    // defaults to 20.
    GlideApp.with(context)
            .load(if (path.startsWith("http://") || path.startsWith("https://")) path else "http://content.example/${path}")
            .placeholder(placeholder)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(roundingRadius)))
            .into(this)
}

/**
 * 清除ImageView上的Glide加载
 */
fun ImageView.loadClear(context: Context) {
    // Cancels any pending load for this view and frees the resource Glide is holding for it.
    GlideApp.with(context).clear(this)
}
