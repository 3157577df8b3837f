package com.android.apps

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.views.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = AppHost.useServer()

    @Test
    fun startShowsTheAlbumsOfTheConfig() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<ViewPager>(R.id.view_pager_main).getChildAt(0) as RecyclerView
        AppHost.waitUntil { list.childCount == 3 }
        assertEquals(listOf("Paper Lanterns", "Orchard Signals", "Glass Meridian"), AppHost.texts(list))
    }
}
