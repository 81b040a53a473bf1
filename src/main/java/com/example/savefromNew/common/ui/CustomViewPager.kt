/*
 * A ViewPager built from a context and optional XML attributes, with no behaviour of its own.
 */
package com.example.savefromNew.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
