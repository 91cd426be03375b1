/*
 * Implements many single-method callback interfaces in one class: the constructor's `kind` number
 * picks the role an instance plays, and `target` holds the object that role works on. Each method
 * casts `target` to the type its role expects, so calling a method meant for another role throws
 * ClassCastException. The roles include forwarding item-range notifications, logging
 * profile-install results, applying window insets to three layout types, binding query arguments,
 * sliding a swiped view away and atomically bumping per-table counters. The secondary constructors
 * and companion factories fix `kind` and build a matching `target`.
 */
package app.compat

import B5.b_2

import C4.o_2

import D4.M_2

import J5.C_2
import J5.F_2

import O0.K_2
import O0.L_2

import Q4.r_2

import T.d0_2
import T.f0_2
import T.q_2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.SeslImmersiveScrollBehavior
import com.google.android.material.behavior.SwipeDismissBehavior

import java.util.Objects
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import q.W0

import s5.w_2

// One holder for several callback roles; `kind` selects the role and `target` holds the object it works on.
open class DelegateHolder(@JvmField val kind: Int, @JvmField var target: Any?) : b_2, q_2, W0, L0.e_2, U.m_2, L_2, O1.a_2, S1.i_2, M_2, X1.g_2, f1.b_2, g1.f_2, b0.g_2 {

    /**
     * Always returns null, so no holder is supplied for any virtual view id.
     */
    fun getHolder(virtualViewId: Int): U.d_2? =
        null

    fun getFallbackHolder(focus: Int): U.d_2? =
        null

    suspend fun collectFlow(collector: K5.i_2) {
        (target as F_2).collect(collector)
    }

    /**
     * Always reports the action as not handled, whatever the arguments are.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        false

    /**
     * Item-range roles forward straight to the matching notify call on `target`, without changing
     * the position or count.
     */
    override fun d(position: Int, count: Int) {
        (target as K_2).notifyItemRangeInserted(position, count)
    }

    /**
     * `fileName` is ignored, so every name gets a wrapper around the same `x()` result from
     * `target`.
     */
    override fun e(fileName: String): f1.a_2 =
        a1.a_2((target as g1.d_2).x())

    /**
     * Unlisted codes such as 9 map to an empty message, but they are still logged and stored.
     */
    override fun f(code: Int, exception: Exception?) {
        val str: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 go to the error log together with the exception. Every other code is a
        // debug line, so code 1 logs "RESULT_INSTALL_SUCCESS" at debug level. In both cases the
        // receiver's `resultCode` is then set.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, exception)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Kind 2 delegates to CoordinatorLayout and kind 3 handles AppBarLayout; any other kind treats
     * `target` as a CollapsingToolbarLayout.
     */
    override fun j(view: View?, insets: f0_2?): f0_2? {
        when (kind) {
            2 -> {
                return (target as CoordinatorLayout).setWindowInsets(insets)
            }
            3 -> {
                AppBarLayout.V
                // Throws if `insets` is null. The two inset values are read through `f` with the
                // arguments 7 and 64.
                val insetsImpl: d0_2 = insets!!.a
                val systemInsets = insetsImpl.f(7)
                val tappableInsets = insetsImpl.f(64)
                val appBar = target as AppBarLayout
                // The immersive scroll behavior is refreshed only when either value differs from
                // the values stored on the app bar. The new values are stored after that refresh.
                if (tappableInsets != appBar.T_3 || systemInsets != appBar.U) {
                    Log.d("AppBarLayout", "[onApplyWindowInsets] sysInsets : $systemInsets, tappableInsets : $tappableInsets")
                    if (AppBarLayout.a(appBar) != null) {
                        val behavior: SeslImmersiveScrollBehavior = AppBarLayout.a(appBar)
                        if (behavior.C != null) {
                            behavior.L()
                            behavior.Y()
                            behavior.C.g(behavior.t())
                        }
                    }
                    appBar.U = systemInsets
                    appBar.T_3 = tappableInsets
                }
                T.M_2.a
                var appliedInsets: f0_2? = null
                // The applied insets stay null unless the app bar fits system windows. Because
                // `Objects.equals` treats null as equal to null, an unchanged null value does not
                // trigger another layout.
                if (appBar.getFitsSystemWindows()) {
                    appliedInsets = insets
                }
                if (!Objects.equals(appBar.j, appliedInsets)) {
                    appBar.j = appliedInsets
                    // Drawing is enabled only when `y` is set and the top inset is above 0.
                    appBar.setWillNotDraw(!(appBar.y != null && appBar.getTopInset() > 0))
                    appBar.requestLayout()
                }
                return insets
            }
            else -> {
                val toolbarLayout = target as CollapsingToolbarLayout

                T.M_2.a
                val appliedInsets = if (toolbarLayout.getFitsSystemWindows()) insets else null
                if (!Objects.equals(toolbarLayout.D, appliedInsets)) {
                    toolbarLayout.D = appliedInsets
                    toolbarLayout.requestLayout()
                }
                // Unlike kind 3, this branch returns the result of `c()` on the insets, not the
                // incoming object.
                return insets!!.a.c()
            }
        }
    }

    override fun g(callback: B1.f_2?) {
        // The pool has 0 core threads, at most 1 thread and a 15-second keep-alive. Allowing core
        // timeout lets the idle worker end.
        val threadFactory = b0.a_2("EmojiCompatInitializer")
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(Z3.b_2(this, callback, threadPoolExecutor, 1))
    }

    override fun h(position: Int, count: Int) {
        (target as K_2).notifyItemRangeRemoved(position, count)
    }

    override fun a() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The loop starts at index 1, so slot 0 is never bound. For example, if `g` is [0, 3, 5], then
     * `t(1, j[1])` runs, followed by `A(2)`. Type codes other than 1 to 5 are skipped.
     */
    override fun i(program: g1.e_2) {
        val query = target as a1.e_2
        val bindingTypes = query.g
        var index = 1
        val length = bindingTypes.size
        while (index < length) {
            when (query.g[index]) {
                1 -> {
                    program.b(query.h[index], index)
                }
                2 -> {
                    program.h(index, query.i[index])
                }
                3 -> {
                    // Throws if a slot typed 3 has a null string, and the same holds for bytes in
                    // slot type 4.
                    val str = query.j[index]!!
                    program.t(index, str)
                }
                4 -> {
                    val bytes = query.k_2[index]!!
                    program.c(index, bytes)
                }
                5 -> {
                    program.A(index)
                }
            }
            index++
        }
    }

    override fun b(view: View?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // When `t(view)` rejects the view, the method returns false and leaves the view untouched.
        if (!behavior.t(view)) {
            return false
        }
        T.M_2.a
        val isRtl = view!!.layoutDirection == 1
        val direction = behavior.d
        // With width 200, direction 1 and left-to-right layout, `slideLeft` is true and the view
        // moves by -200. Setting alpha to 0 then hides it.
        val slideLeft = (direction == 0) && isRtl || direction == 1 && !isRtl
        view.offsetLeftAndRight(if (slideLeft) -view.width else view.width)
        view.alpha = 0F
        return true
    }

    override fun o(): String =
        (target as a1.e_2).e

    /**
     * Supertypes whose classifier is not a D4.e_2, or that `owner.f` does not resolve, are
     * dropped. The result is a new list every time.
     */
    override fun c(item: Any?): Iterable<*> {
        val descriptor = item as D4.e_2
        val owner = target as o_2
        val supertypes: Iterable<w_2> = descriptor.u().d()
        val arrayList = ArrayList<Q4.j_2>()
        for (supertype in supertypes) {
            val classifier = supertype.q0().c()?.a()
            val classDescriptor = if (classifier is D4.e_2) classifier else null
            val found = if (classDescriptor != null) owner.f(classDescriptor) else null
            if (found != null) {
                arrayList.add(found)
            }
        }
        return arrayList
    }

    override fun p(position: Int, count: Int, payload: Any?) {
        (target as K_2).notifyItemRangeChanged(position, count, payload)
    }

    override fun t(fromPosition: Int, toPosition: Int) {
        (target as K_2).notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * An empty set returns at once without touching the counts.
     */
    fun incrementTableIds(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            var flow: F_2
            var expected: Any?
            var counts: IntArray
            // Retry until the counts are swapped in atomically.
            do {
                flow = target as F_2
                expected = K5.b_2.b
                // If the value read is the K5.b_2.b sentinel, it is treated as null, and the `!!`
                // on the next line then throws.
                var current = F_2.h.get(flow)
                if (current === expected) {
                    current = null
                }
                val previous = current as IntArray?
                val length = previous!!.size
                counts = IntArray(length)
                for (id in 0 until length) {
                    // Ids outside the array range are ignored. For example, previous [2,0,5] with
                    // ids {0,2,7} gives [3,0,6].
                    counts[id] = if (tableIds.contains(id)) previous[id] + 1 else previous[id]
                }
                if (current != null) {
                    expected = current
                }
            } while (!flow.f(expected, counts))
        }
    }

    override fun toString(): String = when (kind) {
        // Kind 21 prints the fragment followed by the keys of the map that `f5.e_2.m` returns.
        21 -> { val packageFragment = target as r_2; "${packageFragment}: ${(f5.e_2.m(packageFragment.l, r_2.p[0]) as Map<*, *>).keys}" }
        else -> super.toString()
    }

    companion object {
        /**
         * Kind 18 wraps a CollectionItemInfo and always passes false as the heading flag.
         */
        @JvmStatic
        fun obtainCollectionItem(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): DelegateHolder =
            DelegateHolder(18, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        /**
         * Kind 17 wraps a CollectionInfo. The platform call takes `hierarchical` before
         * `selectionMode`, so the arguments are reordered.
         */
        @JvmStatic
        fun obtainCollection(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): DelegateHolder =
            DelegateHolder(17, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode))
    }

    /**
     * Kind 22 wraps a zero-filled array of the given size through `C_2.a`.
     */
    constructor(size: Int) : this(22, C_2.a(IntArray(size)))
    /**
     * Kind 29 keeps the application context rather than the context it was given.
     */
    constructor(context: Context) : this(29, context.applicationContext)

    constructor(packageFragment: r_2) : this(21, packageFragment)
    constructor(openHelper: g1.d_2) : this(26, openHelper)
    /**
     * The Char parameter only tells this overload apart; `target` starts as null.
     */
    constructor(marker: Char, kind: Int) : this(kind, null)
    constructor(kind: Int, marker: Byte) : this(kind, null) {
        // Kind 19 builds a U.e_2 that refers back to this holder, and every other kind gets an
        // empty HashSet.
        when (kind) {
            19 -> target = U.e_2(this)
            else -> { target = HashSet<Any?>() }
        }
    }
}
