package com.samsung.knox.launcher.home.viewmodel.state

import android.content.Intent
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.CommonIntentUtil
import com.samsung.knox.common.wrapper.android.ActivityOptionsWrapper
import androidx.core.app.ActivityOptionsCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Launcher UI 상태클래스.
 */
abstract class LauncherState : KoinComponent {
    // 상태클래스마다 별도로 로그를 남기기 위해
    val tag: String = this::class.java.simpleName

    /**
     * Each dependency is injected lazily through Koin, so it is resolved on first access rather
     * than at construction.
     */
    private val activityOptionsWrapper by inject<ActivityOptionsWrapper>()

    private val debugFeature by inject<DebugFeature>()

    val commonIntentUtil by inject<CommonIntentUtil>()

    val history by inject<History>(named("launcherHistory"))

    //  - 상태 유형
    abstract val type: LauncherStateType

    /** Launcher 로직처리 결과를 전달할 listener.*/
    abstract val launcherStateEventListener: LauncherStateEventListener

    open fun stateAnimationEnd() {
        // do nothing
    }

    open fun onConfigurationChanged() {
        // do nothing
    }

    open fun handleDragEnded() {
        // The default handlers log and ignore the event. States that react to it override these
        // methods.
        history.d(tag, "handleDragEnded() - don't handle this event!")
    }

    open fun handleEditModeEnded() {
        history.d(tag, "handleEditModeEnded() - don't handle this event!")
    }

    open fun onBackPressed() : Boolean {
        // The base state does not consume back presses, so false tells the caller to fall back to
        // its own handling.
        history.w(tag, "onBackPressed() - error event process!")
        return false
    }

    fun createTouchDownEvent(motionEvent: MotionEvent): StateEvent {
        // Only the down coordinates are carried. The receiver gets no other MotionEvent data.
        return StateEvent(StateAction.TouchDown, PointF(motionEvent.x, motionEvent.y))
    }

    /**
     * 폴더실행에 필요한 요청값들을 생성하여 전달.
     * @param view 실행한 폴더의 View
     * @param item 실행한 폴더의 Item
     */
    fun executeFolder(view: View, item: Item) {
        // The intent goes out together with the animation options built from the folder's view.
        launcherStateEventListener.stateEvent(StateEvent(StateAction.OpenFolder,
            intent = getFolderLaunchIntent(item), activityOptionsCompat = createActivityOptionsCompat(view)))
    }

    /**
     * 폴더 실행을 위한 intent(사용자의 클릭액션을 통해 실행하도록)를 생성한다.
     * @param item fid 추출을 위해 필요.
     * @return 폴더 실행 까지 intent.
     */
    open fun getFolderLaunchIntent(item: Item): Intent {
        return commonIntentUtil.getFolderIntent(item.id)
    }

    /**
     * Activity 실행에 애니메이션에 활용할 옵션값을 생성한다.
     * @param view 애니메이션의 시작영역.
     * @return 애니메이션용 옵션값.
     */
    fun createActivityOptionsCompat(view: View): ActivityOptionsCompat {
        // The scale-up animation is computed from the given view, so the launch appears to grow
        // out of the tapped item.
        return activityOptionsWrapper.makeScaleUpAnimation(view)
    }

    open fun setState(view: View, startPosition: PointF, itemList: List<Item>) {
        // do nothing
    }

    open fun setState(itemList: List<Item>) {
        // do nothing
    }

    /**
     * 기본 intercept touch event를 처리한다.
     * @param motionEvent 처리할 이벤트.
     * @return 항상 false.
     */
    open fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // The message string is built on every event, even when touch logging is off.
        loggingTouchEvent("onInterceptTouchEvent() - action[${motionEvent.action}], position[${motionEvent.x}, ${motionEvent.y}], result[false]")

        // Returning false leaves the gesture to child views instead of claiming it for this state.
        return false
    }

    fun loggingTouchEvent(message: String) {
        // Touch logging is gated by a debug flag because it would otherwise record every move
        // event.
        if (debugFeature.loggingTouchEvent) {
            history.d(tag, message)
        }
    }

    /**
     * 기본 touch event를 처리한다.
     * @param motionEvent 처리할 이벤트.
     * @return 항상 false.
     */
    open fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        loggingTouchEvent("handleTouchEvent() - action[${motionEvent.action}], position[${motionEvent.x}, ${motionEvent.y}], result[false]")

        return false
    }

    /**
     * 기본 focus event를 처리한다.
     * @param view 이벤트가 발생한 Item 의 View
     * @param hasFocus focus 여부
     */
    open fun focusChanged(view: View, hasFocus: Boolean) {
        history.d(tag, "focusChanged() - don't handle this event!")
    }

    /**
     * 기본 click event를 처리한다.
     * @param view Item 의 View
     * @param item item
     * @return 항상 false.
     */
    open fun performClick(view: View, item: Item): Boolean {
        history.d(tag, "performClick() - result[false]")

        return false
    }

    /**
     * 기본 long click event를 처리한다.
     * @param view Item 의 View
     * @param itemList itemList
     * @return 항상 false.
     */

    open fun performLongClick(view: View, itemList: List<Item>): Boolean {
        history.d(tag, "performLongClick() - result[false]")

        return false
    }
}
