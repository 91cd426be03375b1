/*
 * Keeps an observable title that shows either the application name or a folder's label.
 * updateTitle chooses between them from the parent id. Both lookups run on the IO dispatcher and
 * post only when the new text differs from the current value, so observers see no update for an
 * unchanged title.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class TitleHelperImpl : KoinComponent, TitleHelper {
    private val repositoryUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<RepositoryUtil>()}
    private val dispatcherProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<DispatcherProvider>()}

    /**
     * Stays an empty string until the first differing label is posted.
     */
    override val title:MutableLiveData<String> = MutableLiveData("")

    private suspend fun getAppTitle(){
        withContext(dispatcherProvider.io){
            val label = getKoin().get<ApplicationInfoUtil>().getAppName()
            if(label == title.value){
                return@withContext
            }else {
                // postValue is used because this runs on an IO thread rather than the main thread.
                title.postValue(label)
                return@withContext
            }
        }
    }
    private suspend fun getFolderLabel(parentId:Int){
        withContext(dispatcherProvider.io){
            repositoryUtil.getItem(parentId)?.also{
                // A null label leaves only the also block, so execution falls through to the throw
                // below.
                val label = it.label?:return@also   // if label is null
                if(label == title.value){
                    return@withContext
                }else {
                    title.postValue(label)
                    return@withContext
                }
            }
            // Reached when no item has this id or its label is null; the exception propagates out
            // of updateTitle to its caller.
            throw IllegalArgumentException("onCreate() can't find the folder - parentId[${parentId}]")
        }
    }

    override suspend fun updateTitle(parentId: Int) {
        // Int.MIN_VALUE stands for the app itself rather than a folder
        if(parentId == Int.MIN_VALUE){
            getAppTitle()
        }else {
            getFolderLabel(parentId)
        }
    }

}
