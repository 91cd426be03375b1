/*
 * Lets other components start package loading through a content provider call. The load runs as a
 * coroutine on an injected scope, so the call returns right away.
 */
package com.samsung.knox.launcher.packageloader.caller

import android.os.Bundle
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.launcher.packageloader.PackageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 외부에서 PackageLoader 를 호출하고자 할 때를 위해,
 * 콘텐츠 프로바이더 call 메소드 제공.
 */
class LoadPackagesMethod : ContentProviderCallMethod, KoinComponent {
    private val packageLoader: PackageLoader by inject()
    private val coroutineScope: CoroutineScope by inject()

    /**
     * Both arg and bundle are ignored. The empty Bundle comes back before execute() finishes, so
     * the caller learns nothing about the load's result or any error.
     */
    override fun call(arg: String, bundle: Bundle): Bundle {
        coroutineScope.launch {
            packageLoader.execute()
        }
        return Bundle()
    }
}
