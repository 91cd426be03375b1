/*
 * Works out how many grid pages are needed for a given number of apps. Each page holds
 * maxGridXCount times maxGridYCount items. Both public update methods recompute the page count, so
 * they can be called in either order.
 */
package com.samsung.android.appseparation.viewmodel.launcher.gridview

import com.samsung.android.appseparation.common.log.AppSeparationLog

class GridProperty {
    private val tag = GridProperty::class.simpleName
    private var applicationCount = 0
    /**
     * Starts at 1 until the first update call, even though no apps have been counted yet.
     */
    var gridCount = 1
        private set
    var gridItemCountOfPage = 1
        private set

    fun update(maxGridXCount: Int, maxGridYCount: Int) {
        updateGridItemCountOfPage(maxGridXCount, maxGridYCount)
        updateGridCount()
        AppSeparationLog.d("$tag::update() - $this")
    }

    fun updateApplicationList(count: Int) {
        updateApplicationCount(count)
        updateGridCount()
        AppSeparationLog.d("$tag::updateApplicationList() - $this")
    }

    private fun updateGridItemCountOfPage(maxGridXCount: Int, maxGridYCount: Int) {
        gridItemCountOfPage = maxGridXCount * maxGridYCount
    }

    private fun updateApplicationCount(applicationCount: Int) {
        if (this.applicationCount != applicationCount) {
            this.applicationCount = applicationCount
        }
    }

    private fun updateGridCount() {
        // Ceiling division: 10 apps at 4 per page gives 10/4 = 2, plus 1 for the remainder of 2,
        // so 3 pages; 8 apps gives exactly 2, and 0 apps gives 0.
        val gridCount = applicationCount / gridItemCountOfPage + (if (applicationCount % gridItemCountOfPage != 0) 1 else 0)
        if (this.gridCount != gridCount) {
            this.gridCount = gridCount
        }
    }

    override fun toString(): String {
        return "{$tag : applicationCount[$applicationCount], gridCount[$gridCount], gridItemCountOfPage[$gridItemCountOfPage]}"
    }
}
