/*
 * Registers Koin factories that bind each customize interface to its launcher implementation, and
 * offers a check that every binding resolves.
 */
package com.samsung.knox.launcher.di.module

import android.app.Activity
import com.samsung.knox.common.customize.CustomizeHelper
import com.samsung.knox.common.customize.CustomizeUtil
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.launcher.customize.CustomizeHelperImpl
import com.samsung.knox.launcher.customize.CustomizeUtilImpl
import com.samsung.knox.launcher.customize.CustomizeValuesImpl
import com.samsung.knox.launcher.provider.CustomizeCrossProfileCaller
import com.samsung.knox.launcher.provider.CustomizeCrossProfileCallerImpl
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.module

class CustomizeModule : KoinModule {
	override fun getModule(): Module {
		return module {
			// With factory, every get builds a new instance, so no customize object is shared
			// between callers.
			factory<CustomizeValues> { CustomizeValuesImpl() }
			factory<CustomizeUtil> { CustomizeUtilImpl() }
			factory<CustomizeHelper> { CustomizeHelperImpl() }
			factory<CustomizeCrossProfileCaller> { CustomizeCrossProfileCallerImpl() }
		}
	}

	override fun injectionTest(activity: Activity): Boolean {
		// The is results are discarded. The check works only because get throws when a binding
		// cannot be resolved, and otherwise the method always returns true.
		get<CustomizeValues>() is CustomizeValuesImpl
		get<CustomizeUtil>() is CustomizeUtilImpl
		get<CustomizeHelper>() is CustomizeHelperImpl
		get<CustomizeCrossProfileCaller>() is CustomizeCrossProfileCallerImpl
		return true
	}
}
