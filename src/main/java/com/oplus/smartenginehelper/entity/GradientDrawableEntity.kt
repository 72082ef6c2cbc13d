/*
 * Builds a JSON description of a gradient drawable: the constructor tags the inherited mJSONObject
 * with type "gradientDrawable", and each setter writes one key into that same object. The Int and
 * String overloads of gradientType, shape and colors, and the two orientation overloads, share a
 * key, so whichever is called last replaces the earlier value. Setters can be called in any order
 * after construction.
 */
package com.oplus.smartenginehelper.entity

import android.graphics.drawable.GradientDrawable
import org.json.JSONArray
import org.json.JSONException

class GradientDrawableEntity : DrawableEntity {
    @Throws(JSONException::class)
    constructor() {
        // Sets the type tag before any setter runs; no setter writes this key, so it stays fixed.
        mJSONObject.put("type", "gradientDrawable")
    }

    /**
     * @param cornerRadiusArray 圆角数组
     */
    @Throws(JSONException::class)
    fun setCornerRadii(vararg cornerRadiusArray: Float) {
        // Values are copied in call order into a new array, so setCornerRadii(4f, 4f, 8f, 8f)
        // stores [4.0,4.0,8.0,8.0]; no count is checked, and an empty call stores an empty array.
        val colors = JSONArray()
        for (cornerRadius in cornerRadiusArray) {
            colors.put(cornerRadius)
        }
        // Stored under a different key from cornerRadius, so both can be present at once.
        mJSONObject.put("cornerRadii", colors)
    }

    /**
     * @param cornerRadius 一个圆角
     */
    @Throws(JSONException::class)
    fun setCornerRadius(cornerRadius: Float) {
        mJSONObject.put("cornerRadius", cornerRadius)
    }

    /**
     * 颜色渐变区间
     */
    @Throws(JSONException::class)
    fun setOffsets(vararg offsets: Float) {
        // Offsets are stored as given, with no range check and no check against the length of
        // colors.
        val colors = JSONArray()
        for (offset in offsets) {
            colors.put(offset)
        }
        mJSONObject.put("offsets", colors)
    }

    /**
     * 渐变颜色
     */
    @Throws(JSONException::class)
    fun setColors(vararg colors: Int) {
        val colorsArray = JSONArray()
        for (color in colors) {
            colorsArray.put(color)
        }
        mJSONObject.put("colors", colorsArray)
    }

    /**
     * 渐变类型
     */
    @Throws(JSONException::class)
    fun setGradientType(gradientType: Int) {
        mJSONObject.put("gradientType", gradientType)
    }
    @Throws(JSONException::class)
    fun setOrientation(orientation: String) {
        mJSONObject.put("orientation", orientation)
    }

    @Throws(JSONException::class)
    fun setShape(shape: Int) {
        mJSONObject.put("shape", shape)
    }


    @Throws(JSONException::class)
    fun setGradientType(gradientType: String) {
        mJSONObject.put("gradientType", gradientType)
    }

    /**
     * 渐变方向
     * 参考[GradientDrawable.Orientation]
     */
    @Throws(JSONException::class)
    fun setOrientation(orientation: GradientDrawable.Orientation) {
        // Passes the enum constant itself to put, not its name.
        mJSONObject.put("orientation", orientation)
    }

    /**
     * 形状
     */
    @Throws(JSONException::class)
    fun setShape(shape: String) {
        mJSONObject.put("shape", shape)
    }


    @Throws(JSONException::class)
    fun setColors(vararg colors: String) {
        // Strings are stored verbatim; calling this after the Int overload replaces the numeric
        // array entirely.
        val colorsArray = JSONArray()
        for (color in colors) {
            colorsArray.put(color)
        }
        mJSONObject.put("colors", colorsArray)
    }
}
