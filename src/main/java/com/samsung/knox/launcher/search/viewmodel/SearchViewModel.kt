/*
 * Holds the search screen's state and turns user actions into observable values. Callers report
 * each query and its match count through updateSearchResult, which decides whether the empty view
 * shows and which empty message it uses. A search intent passed to onNewIntent is unwrapped into a
 * searchWithQuery event. A tapped app becomes a launch Intent posted to startActivity for an
 * observer to act on. Helpers are fetched lazily from the shared container on first use, and
 * layout sizes are delegated to LayoutHelper.
 */
package com.samsung.knox.launcher.search.viewmodel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import android.app.ActivityOptions
import android.app.SearchManager
import android.content.ComponentName
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import com.samsung.knox.launcher.search.constant.SearchCustomValues
import com.samsung.knox.launcher.search.constant.SearchEmptyType
import com.samsung.knox.launcher.search.util.SearchRootLayoutParamsFactory
import com.samsung.knox.launcher.util.AndroidUiHelper
import com.samsung.knox.launcher.util.RepositoryUtil

import org.koin.core.qualifier.StringQualifier

import java.util.regex.Pattern

class SearchViewModel: ViewModel(), KoinComponent {
    companion object

    private val tag: String = SearchViewModel::class.java.simpleName

    /**
     * Resolved on first use, choosing the History registered under the launcherHistory qualifier.
     */
    private val history: History by lazy {
        getKoin().get<History>(History::class, StringQualifier("launcherHistory"), null)
    }
    private val layoutParamsFactory: 
            SearchRootLayoutParamsFactory by lazy {
        getKoin().get<SearchRootLayoutParamsFactory>(SearchRootLayoutParamsFactory::class, null, null)
    }
    private val deviceUtil: DeviceUtil by lazy {
        getKoin().get<DeviceUtil>(DeviceUtil::class, null, null)
    }
    private val androidUiHelper: AndroidUiHelper by lazy {
        getKoin().get<AndroidUiHelper>(AndroidUiHelper::class, null, null)
    }
    private val repositoryUtil: RepositoryUtil by lazy {
        getKoin().get<RepositoryUtil>(RepositoryUtil::class, null, null)
    }
    private val floatingFeatureWrapper: FloatingFeatureWrapper by lazy {
        getKoin().get<FloatingFeatureWrapper>(FloatingFeatureWrapper::class, null, null)
    }
    private val iconUtil: IconUtil by lazy {
        getKoin().get<IconUtil>(IconUtil::class, null, null)
    }
    private val layoutHelper: LayoutHelper by lazy {
        getKoin().get<LayoutHelper>(LayoutHelper::class, null, null)
    }

    /**
     * Written only by updateSearchResult and clearSearch; updateEmptyView reads it, so it must be
     * set before that call.
     */
    var searchText: String = ""
        private set
    var searchViewHasFocus: Boolean = true
    /**
     * Starts at TEXT_EMPTY to match the empty starting searchText, the same state clearSearch
     * restores.
     */
    val searchEmptyType: MutableLiveData<SearchEmptyType> = MutableLiveData(
        SearchEmptyType.TEXT_EMPTY)
    val searchedCount: MutableLiveData<Int> = MutableLiveData<Int>()
    val showEmptyView: MutableLiveData<Boolean> = MutableLiveData(true)
    val searchWithQuery: MutableLiveData<Event<String>> = MutableLiveData()
    val startActivity: MutableLiveData<Event<Intent>> = MutableLiveData()

    val customValue: SearchCustomValues = SearchCustomValues.LauncherNonTranslate

    /**
     * Width percent the search binding puts on its content; 1 keeps the full width.
     */
    val recyclerViewWidthPercent = 1f


    suspend fun getAppList() =
        repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)

    fun getIcon(item: Item) = iconUtil.byteArrayToDrawable(item.icon)

    private fun searchAction(intent: Intent) {
        val query = intent.getStringExtra(SearchManager.QUERY)
        // A search intent with no QUERY extra is logged and dropped, so no event is emitted.
        if (query == null) {
            history.i(tag, "searchAction query is null")
            return
        }
        searchWithQuery.value = Event(query)
    }

    private fun updateEmptyText(textEmpty: Boolean) {
        if (textEmpty) {
            searchEmptyType.value = SearchEmptyType.TEXT_EMPTY
        } else {
            searchEmptyType.value = SearchEmptyType.COUNT_EMPTY
        }
    }

    /**
     * Example: query "" with 5 matches shows the empty view as TEXT_EMPTY; "ab" with 0 matches
     * shows it as COUNT_EMPTY; "ab" with 3 matches hides it and leaves searchEmptyType as it was.
     * An empty text wins over a zero count.
     */
    private fun updateEmptyView(count: Int) {
        val isTextEmpty = searchText.isEmpty()
        val isCountEmpty = count == 0

        val hasEmpty = isTextEmpty || isCountEmpty

        showEmptyView.value = hasEmpty

        if (hasEmpty) {
            updateEmptyText(isTextEmpty)
        }
    }

    /**
     * Stores the query before updating the empty view, because updateEmptyView decides from
     * searchText, not from this parameter.
     */
    fun updateSearchResult(query: String, count: Int) {
        searchText = query
        searchedCount.value = count

        updateEmptyView(count)
    }

    /**
     * Sets searchedCount to 0, whereas a new instance leaves it unset until the first result
     * arrives.
     */
    fun clearSearch() {
        searchText = ""
        searchedCount.value = 0
        showEmptyView.value = true
        searchEmptyType.value = SearchEmptyType.TEXT_EMPTY
    }

    fun replaceEnter(label: String): String {
        var replaceLabel: String = label
        // Alternatives are tried left to right, so "a\r\nb" becomes "a b", while "a\n\rb" matches
        // \n and \r separately and becomes "a  b" with two spaces.
        val pattern = Pattern.compile("\\r\\n|\\r|\\n|\\n\\r")
        replaceLabel = pattern.matcher(replaceLabel).replaceAll(" ")

        return replaceLabel
    }

    fun onClickApp(app: Item, activityOptions: ActivityOptions) {
        val sendIntent = Intent()
        // Targets the exact activity stored on the item and starts it as a launcher entry in a new
        // task, with the animation options carried as a bundle under the activity_options extra.
        sendIntent.setComponent(ComponentName(app.packageName, app.activityName))
        sendIntent.action = Intent.ACTION_MAIN
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        sendIntent.putExtra("activity_options", activityOptions.toBundle())
        // LiveData values set this way must be set on the main thread, as the row click listener
        // does.
        startActivity.value = Event(sendIntent)
    }

    fun getToolBarWidthPercent(width: Int, height: Int) =
        layoutHelper.getWidthPercent(width, height)


    fun getRecyclerViewPaddingHorizontal(width: Int, height: Int) =
        layoutHelper.getContentsPadding(width, height)

    // Returns the shared dependency container.
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    fun onNewIntent(intent: Intent) {
        // Only ACTION_SEARCH is handled; any other action, including null, is only logged at debug
        // level.
        if (intent.action == Intent.ACTION_SEARCH) {
            searchAction(intent)
        } else {
            history.d(tag, "onNewIntent intent action is ${intent.action} ")
        }
    }
}
