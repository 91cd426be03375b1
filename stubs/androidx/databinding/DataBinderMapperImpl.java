// Stand-in for the app's merged androidx.databinding.DataBinderMapperImpl: generated-style class the data binding compiler would write.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: every package of the app that has a DataBinderMapperImpl, each
 * bringing its dependencies (the common package's mapper and the library's base adapters).
 * Named by class so that a package joins once its binding classes are in the build. Where two
 * packages define the same layout name (debug_screen), the first mapper listed here wins.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.samsung.knox.launcher.DataBinderMapperImpl");
        addMapper("com.samsung.knox.managedconfig.DataBinderMapperImpl");
        addMapper("com.samsung.knox.settings.appseparation.DataBinderMapperImpl");
        addMapper("com.samsung.knox.settings.common.DataBinderMapperImpl");
        addMapper("com.samsung.knox.common.DataBinderMapperImpl");
        addMapper("com.samsung.android.appseparation.DataBinderMapperImpl");
        addMapper("com.samsung.android.appseparation.launcher.DataBinderMapperImpl");
    }
}
