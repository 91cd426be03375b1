/*
 * Decides whether a y coordinate lies within a fixed 100-unit band at a rectangle's bottom or top
 * edge. Each result is written to the launcher history only while the debug feature's touch-event
 * logging flag is set. The flag is read on every call.
 */
package com.samsung.knox.launcher.home.helper

import android.graphics.Rect
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class LauncherRecyclerViewHelperImpl : LauncherRecyclerViewHelper, KoinComponent {

    companion object

    private val tag = LauncherRecyclerViewHelperImpl::class.java.simpleName

    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<History>(named("launcherHistory"))}
    private val debugFeature by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<DebugFeature>()}

    override fun isOnBottomForScroll(pointY:Float, recyclerViewRect:Rect):Boolean{
        // The bound is inclusive and has no lower limit: with bottom 1000, pointY 900 or 1200
        // returns true and 899 returns false.
        val result = pointY >= recyclerViewRect.bottom - 100
        if(debugFeature.loggingTouchEvent){
            history.d(tag, "isOnBottomForScroll() - return $result")
        }
        return result
    }

    override fun isOnTopForScroll(pointY:Float, recyclerViewRect:Rect):Boolean{
        // This mirrors the bottom check: with top 0, any pointY up to 100 returns true, including
        // negative values above the rectangle.
        val result = pointY <= recyclerViewRect.top + 100
        if(debugFeature.loggingTouchEvent){
            history.d(tag, "isOnTopForScroll() - return $result")
        }
        return result
    }

}
