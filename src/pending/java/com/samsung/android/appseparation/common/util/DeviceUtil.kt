package com.samsung.android.appseparation.common.util

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import java.util.Locale

/**
 * device utility class
 */
class DeviceUtil {

    /**
     * Every call re-reads the system property, so a result reflects the value at the time of the
     * query and nothing is cached.
     */
    private fun deviceType() = SemSystemProperties.get("ro.build.characteristics")

    private fun productName(): String? {
        return SemSystemProperties.get("ro.product.name")
    }

    private fun buildFlavor(): String? {
        return SemSystemProperties.get("ro.build.flavor")
    }

    private fun countryCode(): String? {
        return SemSystemProperties.get("ro.csc.country_code")
    }

    /**
     * @return returns true if it is a debug/eng build, otherwise false
     */
    val isDebugDevice: Boolean
        get() = (Build.TYPE.lowercase(Locale.ROOT).contains("debug")
                || Build.TYPE.lowercase(Locale.ROOT) == "eng")

    /**
     * The substring check matches any value of ro.build.characteristics that contains "tablet",
     * including comma-separated lists such as "tablet,nosdcard".
     */
    val isTablet: Boolean
        get() = deviceType().contains("tablet")

    /**
     * ro.product.name is checked against the known Winner product name prefixes.
     *
     * @return returns true for Winner project, otherwise false
     */
    val isWinnerProject: Boolean
        get() {
            // A missing product name counts as "not this project". The prefix checks ignore case.
            val productName: String = productName() ?: return false
            return (productName.startsWith("winner", true)
                    || productName.startsWith("SM-F900D", true)
                    || productName.startsWith("SGH-N852", true)
                    || productName.startsWith("SC-06L", true)
                    || productName.startsWith("SM-F900J", true)
                    || productName.startsWith("WEG", true)
                    || productName.startsWith("SCV44", true)
                    )
        }

    /**
     * Model codes are matched anywhere in Build.MODEL, ignoring case, so a code such as "SM-F916N"
     * matches "F916". Any Winner product also counts as a fold.
     */
    val isFold: Boolean
        get() = (Build.MODEL.contains("F900", true)
                || Build.MODEL.contains("F907", true)
                || Build.MODEL.contains("F916", true)
                || Build.MODEL.contains("F926", true)
                || Build.MODEL.contains("F936", true)
                || Build.MODEL.contains("W2020", true)
                || Build.MODEL.contains("W2021", true)
                || Build.MODEL.contains("W2022", true)
                || isWinnerProject)

    /**
     * @return returns true if Cover screen home is supported
     */
    val isSupportFoldableCoverHome: Boolean
        get() {
            val buildFlavor: String = buildFlavor() ?: return false
            // Only "winner", "f2" and "zodiac" ignore case. "victory" and "q2" must appear in
            // lower case.
            return (buildFlavor.contains("winner", true)
                    || buildFlavor.contains("f2", true)
                    || buildFlavor.contains("zodiac", true)
                    || buildFlavor.contains("victory")
                    || buildFlavor.contains("q2"))
        }

    /**
     * @return returns true if "Cover Screen Home" has grid view
     */
    val isSupportCoverScreenGrid: Boolean
        get() {
            // This is the same flavor set as cover-home support minus "winner" and "zodiac", so
            // grid support implies cover-home support.
            val buildFlavor: String = buildFlavor() ?: return false
            return (buildFlavor.contains("f2", true)
                    || buildFlavor.contains("victory")
                    || buildFlavor.contains("q2"))
        }

    /**
     * @return returns true if horizontal fold device
     */
    val isSupportHorizontalFold: Boolean
        get() {
            val productName: String = productName() ?: return false
            // The product name is checked first. If it is null, the method returns false without
            // consulting the flavor.
            if (productName.contains("bloom", true)) {
                return true
            }
            val buildFlavor: String = buildFlavor() ?: return false
            // "bloom" ignores case, but "b2" must appear in lower case.
            return buildFlavor.contains("bloom", true) || buildFlavor.contains("b2")
        }

    /**
     * @return returns true if foldable tablet device
     */
    val isSupportTabletShrink: Boolean
        get() {
            val productName: String
            // As with horizontal fold, a null product name short-circuits to false even if the
            // flavor would match.
            productName = productName() ?: return false
            if (productName.contains("gts7", true)) {
                return true
            }
            val buildFlavor: String = buildFlavor() ?: return false
            return buildFlavor.contains("gts7", true)
        }

    /**
     * @return return true for China model, otherwise false
     */
    val isChinaModel: Boolean
        get() {
            val countryCode: String = countryCode() ?: return false
            // The country code is compared to "China" ignoring case, so "CHINA" and "china" also
            // match.
            return countryCode.equals("China", true)
        }

    /**
     * @param context : application context
     * @return returns the badge option status
     */
    fun isBadgeOptionOn(context: Context): Boolean {
        // This reads the setting for user 0 with a default of 0, so an absent setting means the
        // badge option is off.
        return WrapperFactory.createSecureWrapper()
            .getIntForUser(context.contentResolver, "notification_badging", 0, 0) != 0
    }
}
