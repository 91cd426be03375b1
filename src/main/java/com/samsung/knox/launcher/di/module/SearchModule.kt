/*
 * Supplies Koin factories for the search root layout params factory and the text highlighter, plus
 * an injection check.
 */
package com.samsung.knox.launcher.di.module

import android.app.Activity
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.launcher.search.util.SearchRootLayoutParamsFactory
import com.samsung.knox.launcher.search.util.SearchRootLayoutParamsFactoryImpl
import com.samsung.knox.launcher.search.viewmodel.TextHighlight
import com.samsung.knox.launcher.search.viewmodel.TextHighlightImpl
import org.koin.core.component.get
import org.koin.dsl.module

class SearchModule : KoinModule {
	override fun getModule()= module {
		factory<SearchRootLayoutParamsFactory> { SearchRootLayoutParamsFactoryImpl() }
		factory<TextHighlight> { TextHighlightImpl() }
	}

	override fun injectionTest(activity: Activity): Boolean {
		// Only resolution matters here: the type tests are ignored, so a failure shows up as an
		// exception from get, never as false.
		get<SearchRootLayoutParamsFactory>() is SearchRootLayoutParamsFactoryImpl
		get<TextHighlight>() is TextHighlightImpl
		return true
	}
}
