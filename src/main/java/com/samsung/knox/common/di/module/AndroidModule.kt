/*
 * Registers a Koin module that supplies Android framework objects, java.io streams and readers,
 * concurrency primitives and wrapper implementations through the container. Most bindings are
 * factories, which build a new instance on every lookup; two ViewModelStore bindings are singles,
 * shared by every lookup. Runtime arguments such as paths, streams or contexts arrive through
 * parametersOf and are matched by position to the destructured lambda parameters. Named qualifiers
 * tell apart several bindings of one type. injectionTest first creates a scratch file in the cache
 * directory, then resolves the bindings one after another with that file as input, and deletes the
 * file at the end.
 */
package com.samsung.knox.common.di.module

import androidx.lifecycle.ViewModelStore
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import com.samsung.knox.common.constant.ViewModelStoreType
import com.samsung.knox.common.wrapper.android.BitmapWrapper
import com.samsung.knox.common.wrapper.android.BitmapWrapperImpl
import com.samsung.knox.common.wrapper.android.BuildWrapper
import com.samsung.knox.common.wrapper.android.BuildWrapperImpl
import com.samsung.knox.common.wrapper.android.CanvasWrapper
import com.samsung.knox.common.wrapper.android.CanvasWrapperImpl
import com.samsung.knox.common.wrapper.android.FileAttributeWrapper
import com.samsung.knox.common.wrapper.android.FileAttributeWrapperImpl
import com.samsung.knox.common.wrapper.android.MatrixCursorWrapper
import com.samsung.knox.common.wrapper.android.MatrixCursorWrapperImpl
import com.samsung.knox.common.wrapper.android.RandomWrapper
import com.samsung.knox.common.wrapper.android.RandomWrapperImpl
import com.samsung.knox.common.wrapper.android.UriMatcherWrapper
import com.samsung.knox.common.wrapper.android.UriMatcherWrapperImpl
import com.samsung.knox.common.wrapper.android.WorkManagerWrapper
import com.samsung.knox.common.wrapper.android.WorkManagerWrapperImpl
import com.samsung.knox.common.wrapper.java.LocaleWrapper
import com.samsung.knox.common.wrapper.java.LocaleWrapperImpl
import com.samsung.knox.common.wrapper.java.SystemWrapper
import com.samsung.knox.common.wrapper.java.SystemWrapperImpl
import androidx.appcompat.app.AlertDialog
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInstaller
import android.content.res.Resources
import android.database.MatrixCursor
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Messenger
import android.os.Parcel
import android.os.PersistableBundle
import android.os.StatFs
import android.util.DisplayMetrics
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Writer
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import org.json.JSONObject

/**
 * Implements KoinModule, so it supplies the module definition and also a self-check that resolves
 * that definition.
 */
class AndroidModule : KoinModule {
    /**
     * Definitions in the module block are lazy: no lambda runs until someone calls get for that
     * type and qualifier.
     */
    override fun getModule(): Module = module {
        // androidContext() resolves the Context given when Koin was started, and it throws if no
        // Android context was registered. The same holds for the ContentResolver and
        // SharedPreferences bindings.
        factory<Resources> { androidContext().resources }
        factory<ContentResolver> { androidContext().contentResolver }
        factory { Bundle() }
        factory { PersistableBundle() }
        factory { Intent() }
        // The destructured parameter means a lookup must pass one String, for example get<File> {
        // parametersOf(path) }. A missing or wrongly typed argument fails when the definition is
        // resolved.
        factory { (path: String) -> File(path) }
        factory { (file: File) -> FileReader(file) }
        // Koin keys a definition by type plus qualifier, not by constructor arguments. This
        // copying Intent therefore needs its own qualifier so it does not clash with the
        // unqualified Intent() factory above.
        factory(named("fromIntent")) { (intent: Intent) -> Intent(intent) }
        factory { IntentFilter() }
        factory { (mode: Int) -> PackageInstaller.SessionParams(mode) }
        factory { JSONObject() }
        factory<LocaleWrapper> { LocaleWrapperImpl() }
        // The same qualifier names are reused for FileOutputStream below without a clash, because
        // the key also includes the bound type. A caller must name the qualifier, since an
        // unqualified get<FileInputStream>() matches none of these three.
        factory(named("fromFile")) { (file: File) -> FileInputStream(file) }
        factory(named("fromFileDescriptor")) { (descriptor: FileDescriptor) -> FileInputStream(descriptor) }
        factory(named("fromFilePath")) { (path: String) -> FileInputStream(path) }
        factory(named("fromFile")) { (file: File) -> FileOutputStream(file) }
        factory(named("fromFilePath")) { (path: String) -> FileOutputStream(path) }
        factory { (stream: InputStream) -> BufferedInputStream(stream) }
        factory { (stream: InputStream) -> InputStreamReader(stream) }
        factory { (writer: Writer) -> BufferedWriter(writer) }
        factory { (count: Int) -> CountDownLatch(count) }
        // Messenger has separate Handler and IBinder constructors, so each gets its own qualifier.
        factory(named("handler")) { (handler: Handler) -> Messenger(handler) }
        factory(named("binder")) { (binder: IBinder) -> Messenger(binder) }
        // Two parameters are matched in order: the File first, then the Boolean. true appends to
        // the file and false overwrites it.
        factory { (file: File, append: Boolean) -> FileWriter(file, append) }
        factory { DisplayMetrics() }
        factory<FileAttributeWrapper> { FileAttributeWrapperImpl() }
        factory<BuildWrapper> { BuildWrapperImpl() }
        factory<SystemWrapper> { SystemWrapperImpl() }
        factory { (columns: Array<String>) -> MatrixCursor(columns) }
        factory<UriMatcherWrapper> { UriMatcherWrapperImpl() }
        factory<MatrixCursorWrapper> { MatrixCursorWrapperImpl() }
        factory { (path: String) -> StatFs(path) }
        // Binds Uri.Builder, not Uri. The string is parsed, and buildUpon returns a builder seeded
        // with its parts, so callers must ask for Uri.Builder under the "uriString" qualifier.
        factory(named("uriString")) { (uriString: String) -> Uri.parse(uriString).buildUpon() }
        // Only parses the spec; building a URL opens no connection. A spec with an unknown
        // protocol throws MalformedURLException at resolve time.
        factory(named("spec")) { (spec: String) -> URL(spec) }
        factory { (packageName: String, className: String) -> ComponentName(packageName, className) }
        factory { (reader: InputStreamReader) -> BufferedReader(reader) }
        factory { (permits: Int) -> Semaphore(permits) }
        // Constructing a HandlerThread does not start it, so the caller must call start() before
        // using its looper.
        factory { (name: String) -> HandlerThread(name) }
        factory<BitmapWrapper> { BitmapWrapperImpl() }
        factory<CanvasWrapper> { CanvasWrapperImpl() }
        // The null second argument is the AttributeSet, so the preference is built with default
        // attributes.
        factory { (context: Context) -> Preference(context, null) }
        factory { (context: Context) -> PreferenceCategory(context, null) }
        factory { (context: Context) -> SwitchPreferenceCompat(context, null) }
        factory { (context: Context) -> AlertDialog.Builder(context) }
        // MODE_PRIVATE limits the preferences file to this app. Each distinct name yields a
        // separate preferences file.
        factory(named("private")) { (name: String) ->
            androidContext().getSharedPreferences(
                name,
                Context.MODE_PRIVATE,
            )
        }
        factory { Rect() }
        // The inner get() resolves the Context from the container. WorkManager.getInstance returns
        // the process-wide instance, so this factory hands back the same WorkManager on each
        // lookup.
        factory<WorkManager> { WorkManager.getInstance(get()) }
        factory<WorkManagerWrapper> { WorkManagerWrapperImpl() }
        factory { ContentValues() }
        // Single and Provisioning are singles, so every lookup with those qualifiers shares one
        // ViewModelStore and the view models it holds. Factory and RCP give a fresh, empty store
        // on each lookup.
        single(named(ViewModelStoreType.Single)) { ViewModelStore() }
        factory(named(ViewModelStoreType.Factory)) { ViewModelStore() }
        single(named(ViewModelStoreType.Provisioning)) { ViewModelStore() }
        factory(named(ViewModelStoreType.RCP)) { ViewModelStore() }
        factory<RandomWrapper> { RandomWrapperImpl() }
    }

    // Resolves every definition of this module once; a temporary file in the cache dir serves as parameter source.
    @Throws(IOException::class)
    override fun injectionTest(activity: Activity): Boolean {
        // The leading slash supplies the path separator, because cacheDir.absolutePath has no
        // trailing one. A cache dir of /x/cache gives /x/cache/TestFile.
        val testFileName = "/TestFile"

        val testFilePath = getKoin().get<Context>().cacheDir.absolutePath + testFileName

        val testFile = File(testFilePath)
        // The file must exist before the reader and input-stream bindings run, because FileReader
        // and FileInputStream throw FileNotFoundException on a missing file. That is why this step
        // comes before every get.
        if (!testFile.exists()) {
            testFile.createNewFile()
        }

        // Koin's get throws when a definition or its parameters cannot be resolved, so a failing
        // binding surfaces as an exception, not as a false value.
        val resources = getKoin().get<Resources>() is Resources
        val contentResolver = getKoin().get<ContentResolver>() is ContentResolver
        val bundle = getKoin().get<Bundle>() is Bundle
        val persistableBundle = getKoin().get<PersistableBundle>() is PersistableBundle
        val intent = getKoin().get<Intent>() is Intent
        val file = getKoin().get<File> { parametersOf(testFilePath) } is File
        val fileReader = getKoin().get<FileReader> { parametersOf(File(testFilePath)) } is FileReader
        val intentFromQualifier =
            getKoin().get<Intent>(named("fromIntent")) { parametersOf(Intent()) } is Intent
        val intentFilter = getKoin().get<IntentFilter>() is IntentFilter
        val sessionParams =
            getKoin().get<PackageInstaller.SessionParams> { parametersOf(0) } is PackageInstaller.SessionParams
        val jsonObject = getKoin().get<JSONObject>() is JSONObject
        val localeWrapper = getKoin().get<LocaleWrapper>() is LocaleWrapperImpl
        val fileInputStream =
            getKoin().get<FileInputStream>(named("fromFile")) { parametersOf(testFile) } is FileInputStream
        val fileInputStreamDescriptor = getKoin().get<FileInputStream>(named("fromFileDescriptor")) {
            // Opening a FileOutputStream truncates the scratch file, and its file descriptor then
            // serves as the argument for the descriptor-based input stream.
            parametersOf(FileOutputStream(testFile).fd)
        } is FileInputStream
        val fileInputStreamPath =
            getKoin().get<FileInputStream>(named("fromFilePath")) { parametersOf(testFilePath) } is FileInputStream
        val fileOutputStream =
            getKoin().get<FileOutputStream>(named("fromFile")) { parametersOf(testFile) } is FileOutputStream
        val fileOutputStreamPath =
            getKoin().get<FileOutputStream>(named("fromFilePath")) { parametersOf(testFilePath) } is FileOutputStream
        val inputStreamReader =
            getKoin().get<InputStreamReader> { parametersOf(FileInputStream(testFilePath)) } is InputStreamReader
        val bufferedWriter =
            getKoin().get<BufferedWriter> { parametersOf(FileWriter(testFilePath)) } is BufferedWriter
        val countDownLatch = getKoin().get<CountDownLatch> { parametersOf(1) } is CountDownLatch
        val messengerHandler = getKoin().get<Messenger>(named("handler")) {
            // Looper.myLooper() is null on a thread without a looper, so the !! throws unless this
            // runs on a thread such as the main thread.
            parametersOf(Handler(Looper.myLooper()!!))
        } is Messenger

        val messengerBinder = getKoin().get<Messenger>(named("binder")) {
            // The stub only has to satisfy the IBinder interface so that a Messenger can be
            // wrapped around it. None of its methods performs a real transaction.
            parametersOf(object : IBinder {
                override fun transact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = false
                override fun queryLocalInterface(descriptor: String): IInterface? = null
                override fun getInterfaceDescriptor(): String? = null
                override fun pingBinder() = false
                override fun isBinderAlive() = false
                override fun dump(fd: FileDescriptor, args: Array<out String>?) {}

                override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) {}
                override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {}

                override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int) = false
                override fun shellCommand(
                    input: FileDescriptor?, output: FileDescriptor?, err: FileDescriptor?, args: Array<out String>,
                    callback: android.os.ShellCallback?, resultReceiver: android.os.ResultReceiver
                ) {}
            })
        } is Messenger

        // Passing false opens the writer in overwrite mode on the scratch file.
        val fileWriter =
            getKoin().get<FileWriter> { parametersOf(File(testFilePath), false) } is FileWriter
        val displayMetrics = getKoin().get<DisplayMetrics>() is DisplayMetrics
        val fileAttributeWrapper = getKoin().get<FileAttributeWrapper>() is FileAttributeWrapperImpl
        val buildWrapper = getKoin().get<BuildWrapper>() is BuildWrapperImpl
        val systemWrapper = getKoin().get<SystemWrapper>() is SystemWrapperImpl
        // An empty column array gives a cursor with zero columns, which is enough to construct it.
        val matrixCursor =
            getKoin().get<MatrixCursor> { parametersOf(arrayOf<String>()) } is MatrixCursor
        val uriMatcherWrapper = getKoin().get<UriMatcherWrapper>() is UriMatcherWrapperImpl
        val matrixCursorWrapper = getKoin().get<MatrixCursorWrapper>() is MatrixCursorWrapperImpl
        val statFs = getKoin().get<StatFs> { parametersOf(testFilePath) } is StatFs
        val uriBuilder = getKoin().get<Uri.Builder>(named("uriString")) { parametersOf("") } is Uri.Builder
        val url = getKoin().get<URL>(named("spec")) { parametersOf("https://content.example") } is URL
        // Builds the component from this app's package and the calling activity's class name, so
        // the value names a real component of the app.
        val componentName = getKoin().get<ComponentName> {
            parametersOf(
                getKoin().get<Context>().packageName,
                activity.javaClass.name
            )
        } is ComponentName
        val bufferedReader = getKoin().get<BufferedReader> {
            parametersOf(
                InputStreamReader(
                    FileInputStream(testFilePath)
                )
            )
        } is BufferedReader
        val semaphore = getKoin().get<Semaphore> { parametersOf(1) } is Semaphore
        // The handler thread is created but never started, so no thread is spawned here.
        val handlerThread = getKoin().get<HandlerThread> { parametersOf("name") } is HandlerThread
        val bitmapWrapper = getKoin().get<BitmapWrapper>() is BitmapWrapperImpl
        val canvasWrapper = getKoin().get<CanvasWrapper>() is CanvasWrapperImpl
        val preference = getKoin().get<Preference> { parametersOf(activity) } is Preference
        val preferenceCategory =
            getKoin().get<PreferenceCategory> { parametersOf(activity) } is PreferenceCategory
        val switchPreferenceCompat =
            getKoin().get<SwitchPreferenceCompat> { parametersOf(activity) } is SwitchPreferenceCompat
        // The definition needs a Context argument; the activity fills it, since a dialog builder
        // needs an activity-themed context.
        val settingsHelper = getKoin().get<AlertDialog.Builder> { parametersOf(activity) } is AlertDialog.Builder
        val sharedPreferences =
            getKoin().get<SharedPreferences>(named("private")) { parametersOf("name") } is SharedPreferences
        val rect = getKoin().get<Rect>() is Rect
        // WorkManager.getInstance throws IllegalStateException if WorkManager has not been
        // initialized for the process.
        val workManager = getKoin().get<WorkManager>() is WorkManager
        val workManagerWrapper = getKoin().get<WorkManagerWrapper>() is WorkManagerWrapperImpl
        val contentValues = getKoin().get<ContentValues>() is ContentValues
        // Resolving the Single and Provisioning stores here creates their shared instances if none
        // exist yet. Later callers then receive these same stores.
        val single =
            getKoin().get<ViewModelStore>(named(ViewModelStoreType.Single)) is ViewModelStore
        val factory =
            getKoin().get<ViewModelStore>(named(ViewModelStoreType.Factory)) is ViewModelStore
        val provisioning =
            getKoin().get<ViewModelStore>(named(ViewModelStoreType.Provisioning)) is ViewModelStore
        val rcp =
            getKoin().get<ViewModelStore>(named(ViewModelStoreType.RCP)) is ViewModelStore
        val randomWrapper = getKoin().get<RandomWrapper>() is RandomWrapper

        // Removes the scratch file, so the next call starts by creating it afresh.
        if (testFile.exists()) {
            testFile.delete()
        }
        return true
    }
}
