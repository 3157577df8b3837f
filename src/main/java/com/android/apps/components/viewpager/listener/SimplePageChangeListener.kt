package com.android.apps.components.viewpager.listener

import androidx.viewpager.widget.ViewPager

/**
 * A page change listener whose callbacks do nothing, so a user overrides only the one it needs.
 */
open class SimplePageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
