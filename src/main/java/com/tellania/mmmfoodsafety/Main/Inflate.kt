/*
 * Inflates a layout using this ViewGroup as the parent for layout params, without attaching it
 * unless asked.
 */
package com.tellania.mmmfoodsafety.Main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

inline fun ViewGroup.inflate(@LayoutRes layoutRes:Int, attachToRoot:Boolean = false):View
        = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
