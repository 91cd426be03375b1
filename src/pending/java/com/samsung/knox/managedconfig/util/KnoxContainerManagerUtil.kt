package com.samsung.knox.managedconfig.util

import android.os.Bundle
import com.samsung.knox.managedconfig.constant.AppLocationType
import java.util.ArrayList

/**
* An interface specifying methods to interact with {@link com.samsung.knox.container.KnoxContainerManager}.
*/
interface KnoxContainerManagerUtil {
  /**
   * Converts a comma-delimited string to a list of strings.
   *
   * @param inputString  The comma-delimited string
   * @return a list of strings
   */
  fun convertStringCommaDelimitedToList(inputString: String): List<String>

  /**
   * Validates package names.
   *
   * @param packages A list of package names to validate.
   * @param invalidPackages A string builder to accumulate invalid package names.
   * @return `true` if all of the packages in the list are valid, `false` otherwise.
   */
  fun isPackageNameValidFormat(packages: List<String>, invalidPackages: StringBuilder): Boolean

  /**
   * Retrieves the app separation configuration.
   *
   * @return the app separation configuration.
   */
  fun getAppSeparationConfig(): Bundle?

  /**
   * Sets the app separation configuration with the Knox container manager.
   *
   * @param appSepType The type of location where the apps reside.
   * @param apps The apps to separate.
   * @param coexistentApps The apps allowed to coexist.
   * @return `true` if successful, `false` otherwise.
   */
  fun setAppSeparationConfig(
      appSepType: AppLocationType,
      apps: ArrayList<String?>?,
      coexistentApps: ArrayList<String?>?
  ): Boolean
}
