/*
 * Wraps 28 no-argument bodies behind the single invoke() of o4.a_2, and the constructor sets both
 * which body runs and the object it works on. Most branches cast the captured object and forward
 * to one static helper on that type. Four branches hold their own logic: building an SQLite open
 * helper, closing the object held as scope, enqueueing a work continuation inside a WorkDatabase
 * transaction, and cancelling scheduled jobs before running one stored statement. Both fields are
 * final, so repeated invoke() calls on one instance always take the same branch.
 */
package app.launcher.dispatch;

import B1.m_2;

import C1.e_2;

import X0.H_2;
import X0.S_2;

import a4.n_2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.samsung.android.appseparation.helper.ApplicationCreationTaskImpl;
import com.samsung.knox.common.view.RoundedCornerRecyclerView;
import com.samsung.knox.common.view.RoundedTopCornerConstraintLayout;
import com.samsung.knox.common.view.SideMarginActivity;
import com.samsung.knox.common.wrapper.samsung.EngineeringModeManagerWrapperImpl;
import com.samsung.knox.launcher.badgecount.helper.ActiveNotificationHelperImpl;
import com.samsung.knox.launcher.badgecount.helper.BadgeCountHelperImpl;
import com.samsung.knox.launcher.badgecount.helper.BadgeFilterImpl;
import com.samsung.knox.launcher.caller.RemoveShortcutMethod;
import com.samsung.knox.launcher.customize.view.ColorAdapter;
import com.samsung.knox.launcher.customize.view.IconAdapter;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;
import com.samsung.knox.launcher.debugscreen.view.LoginActivity;
import com.samsung.knox.launcher.debugscreen.viewmodel.LoginViewModel;
import com.samsung.knox.launcher.home.helper.FolderHandlerImpl;
import com.samsung.knox.launcher.home.view.DragItemViewHolder;
import com.samsung.knox.launcher.home.view.FolderActivity;
import com.samsung.knox.launcher.home.view.FolderShortcutActivity;
import com.samsung.knox.launcher.home.view.HomeActivity;
import com.samsung.knox.launcher.home.view.ItemViewHolder;
import com.samsung.knox.launcher.home.view.hidden.HiddenAppDialogFragment;
import com.samsung.knox.launcher.home.viewmodel.FolderViewModel;
import com.samsung.knox.launcher.home.viewmodel.helper.NoAppsHelperImpl;
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionOptionHelperImpl;

import h1.g_2;
import h1.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

import p4.k;

import t1.i_2;
import t1.r_2;
import t1.t_2;

// Lambda bodies shared in one class, selected by $arity.
public final class ArityLambda implements o4.a_2 {
    /**
     * Picks the switch branch in invoke(): 0 to 26 select the numbered cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int $arity;
    /**
     * Handed to the chosen branch and cast there to the type that branch expects, so pairing it
     * with the wrong $arity fails with a ClassCastException when invoke() runs.
     */
    public final Object $captured;

    public ArityLambda(int i, Object obj) {
        this.$arity = i;
        this.$captured = obj;
    }

    @Override
    public final Object invoke() {
        // Loop counter used only by case 8.
        int i = 0;
        // Returned by cases 8, 16 and 17, which produce no other result.
        n_2 unit = n_2.a;
        Object obj = this.$captured;
        switch (this.$arity) {
            case 0:
                return RoundedCornerRecyclerView.getRoundedCornerDrawable((RoundedCornerRecyclerView) obj);
            case 1:
                return RoundedTopCornerConstraintLayout.getRoundedCornerDrawable((RoundedTopCornerConstraintLayout) obj);
            case 2:
                return SideMarginActivity.inflateActivityBinding((SideMarginActivity) obj);
            case 3:
                h_2 openHelper = (h_2) obj;
                SQLiteOpenHelper helper;
                // The no-backup location is used only when name e is set and g is true. For
                // example, a name of x.db becomes the absolute path of x.db inside
                // getNoBackupFilesDir(). With e null or g false, e goes to g_2 unchanged.
                if (openHelper.e != null && openHelper.g) {
                    Context context = openHelper.d;
                    k.e("context", context);
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    k.d("getNoBackupFilesDir(...)", noBackupFilesDir);
                    String absolutePath = new File(noBackupFilesDir, openHelper.e).getAbsolutePath();
                    helper = new g_2(openHelper.d, absolutePath, new b6.a_2(8), openHelper.f, openHelper.h);
                } else {
                    helper = new g_2(openHelper.d, openHelper.e, new b6.a_2(8), openHelper.f, openHelper.h);
                }
                // Write-ahead logging follows j in both branches and is set on the new helper
                // before it is returned.
                helper.setWriteAheadLoggingEnabled(openHelper.j);
                return helper;
            case 4:
                return EngineeringModeManagerWrapperImpl.createEngineeringModeManager((EngineeringModeManagerWrapperImpl) obj);
            case 5:
                return ActiveNotificationHelperImpl.createMyUserId((ActiveNotificationHelperImpl) obj);
            case 6:
                return BadgeCountHelperImpl.lookupSortedActiveNotifications((BadgeCountHelperImpl) obj);
            case 7:
                return BadgeFilterImpl.readProfileId((BadgeFilterImpl) obj);
            case 8:
                i6.a_2 scope = (i6.a_2) obj;
                // Runs in order: log the id, set i, call onCloseScope on each registered callback,
                // then empty the set so a later call does not notify the same callbacks again.
                scope.d.e.g("|- (-) Scope - id:'" + scope.b + "'");
                scope.i = true;
                LinkedHashSet linkedHashSet = scope.g;
                for (V5.a_2 callback : (LinkedHashSet<V5.a_2>) linkedHashSet) {
                    callback.getClass();
                    callback.a.onCloseScope();
                }
                linkedHashSet.clear();
                scope.f = null;
                // The thread-local may be absent. When it is present, only the current thread's
                // value is cleared, and the reference is dropped in either case.
                ThreadLocal threadLocal = scope.h;
                if (threadLocal != null) {
                    b4.g_2 threadValue = (b4.g_2) threadLocal.get();
                    if (threadValue != null) {
                        threadValue.clear();
                    }
                }
                scope.h = null;
                h6.a_2 anyTypeRef = scope.d.a;
                anyTypeRef.getClass();
                m_2 registry = anyTypeRef.a.b;
                registry.getClass();
                c6.b_2[] entries = (c6.b_2[]) ((ConcurrentHashMap) registry.b).values().toArray(new c6.b_2[0]);
                ArrayList arrayList = new ArrayList();
                int length = entries.length;
                while (i < length) {
                    c6.b_2 entry = entries[i];
                    i++;
                }
                Iterator it = arrayList.iterator();
                if (it.hasNext()) {
                    it.next().getClass();
                    throw new ClassCastException();
                }
                // Unregistering the id b comes last, after the callbacks and per-thread state have
                // been cleared.
                anyTypeRef.c.remove(scope.b);
                return unit;
            case 9:
                return RemoveShortcutMethod.contentResolverFor((RemoveShortcutMethod) obj);
            case 10:
                return ColorAdapter.createViewModel((ColorAdapter) obj);
            case 11:
                return IconAdapter.provideViewModel((IconAdapter) obj);
            case 12:
                return CustomizeViewModel.resolveOriginAppName((CustomizeViewModel) obj);
            case 13:
                return LoginActivity.inflateBinding((LoginActivity) obj);
            case 14:
                return LoginViewModel.myUserId((LoginViewModel) obj);
            case 15:
                return FolderHandlerImpl.lookUpPackageName((FolderHandlerImpl) obj);
            case 16:
                t1.n_2 continuation = (t1.n_2) obj;
                continuation.getClass();
                String str = e_2.a;
                // Works on a copy of the continuation's own ids, so the membership test never
                // changes continuation.e.
                HashSet hashSet = new HashSet();
                hashSet.addAll(continuation.e);
                // Any own id found among the prerequisite ids from t1.n_2.n counts as a cycle.
                // With own ids {A} and prerequisites {B}, nothing matches and enqueueing goes
                // ahead. If the prerequisites also held A, the IllegalStateException below is
                // thrown before the database is touched.
                HashSet prerequisiteIds = t1.n_2.n(continuation);
                Iterator idIterator = hashSet.iterator();
                // A continuation whose own ids appear among its prerequisites has a cycle.
                boolean hasCycles = false;
                while (true) {
                    if (!idIterator.hasNext()) {
                        hashSet.removeAll(continuation.e);
                        break;
                    }
                    if (prerequisiteIds.contains((String) idIterator.next())) {
                        hasCycles = true;
                        break;
                    }
                }
                if (!hasCycles) {
                    r_2 workManager = continuation.a;
                    WorkDatabase workDatabase = workManager.c;
                    // t_2.e and e_2.a run inside one transaction. It is marked successful only if
                    // neither call throws, and endTransaction in finally always closes it, so a
                    // failure rolls both back.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        t_2.e(workDatabase, workManager.b, continuation);
                        needsScheduling = e_2.a(continuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs only after the transaction has ended, and only when e_2.a
                    // returned true.
                    if (needsScheduling) {
                        i_2.b(workManager.b, workManager.c, workManager.e);
                    }
                    return unit;
                } else {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                }
            case 17:
                r_2 workManagerImpl = (r_2) obj;
                workManagerImpl.getClass();
                String str2 = w1.c_2.i;
                Context appContext = workManagerImpl.a;
                // Cancels through w1.a_2 first. It then removes each JobScheduler job that
                // w1.c_2.c lists for this context, by its id. A null or empty list skips the loop.
                w1.a_2.b(appContext).cancelAll();
                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
                ArrayList jobs = w1.c_2.c(appContext, jobScheduler);
                if (jobs != null && !jobs.isEmpty()) {
                    Iterator jobIterator = jobs.iterator();
                    while (jobIterator.hasNext()) {
                        w1.c_2.a(jobScheduler, ((JobInfo) jobIterator.next()).getId());
                    }
                }
                WorkDatabase workDatabase2 = workManagerImpl.c;
                B1.t_2 dao = workDatabase2.g();
                H_2 database = dao.a;
                database.assertNotSuspendingTransaction();
                // The prepared statement from dao.m is acquired once and executed inside a
                // transaction. It is handed back through statement.d in the outer finally, even
                // when execution or the transaction throws.
                S_2 statement = dao.m;
                g1.g_2 sqlStatement = statement.a();
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.g();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.d(sqlStatement);
                }
                // Runs after the stored statement has taken effect and uses the same database.
                i_2.b(workManagerImpl.b, workDatabase2, workManagerImpl.e);
                return unit;
            case 18:
                return DragItemViewHolder.inflateFolderRing((DragItemViewHolder) obj);
            case 19:
                return FolderActivity.createMoveToHomeView((FolderActivity) obj);
            case 20:
                return FolderShortcutActivity.getShortcutLauncherScope((FolderShortcutActivity) obj);
            case 21:
                return HomeActivity.isSeparatedAppsPackage((HomeActivity) obj);
            case 22:
                // Unlike the other delegating branches, this one casts the captured object to a
                // plain View.
                return ItemViewHolder.bindItemViewBinding((View) obj);
            case 23:
                return ApplicationCreationTaskImpl.resolvePackageName((ApplicationCreationTaskImpl) obj);
            case 24:
                return HiddenAppDialogFragment.createViewBinding((HiddenAppDialogFragment) obj);
            case 25:
                return FolderViewModel.resolveApplicationName((FolderViewModel) obj);
            case 26:
                return NoAppsHelperImpl.isSecureFolderOf((NoAppsHelperImpl) obj);
            // Catches 27 and every value outside 0 to 26.
            default:
                return SelectionOptionHelperImpl.resolveSelectionOption((SelectionOptionHelperImpl) obj);
        }
    }
}
