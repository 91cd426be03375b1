package com.samsung.knox.common.util.knox

import android.content.pm.ApplicationInfo

/**
 * Lets callers query a package for a chosen user instead of the calling user.
 */
interface SfwPackageManageHelper {
    /**
     * 사용자 ID를 지정하여 패키지의 ApplicationInfo 객체를 얻는다.
     * @param packageName 패키지 명
     * @param flags GET_ACTIVITIES 등의 상수 플래그
     * @param userId 대상 사용자 아이디
     * @return 패키지의 ApplicationInfo 객체를 반환한다. 패키지를 찾지 못하면 null을 반환한다.
     */
    fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int): ApplicationInfo?
}
