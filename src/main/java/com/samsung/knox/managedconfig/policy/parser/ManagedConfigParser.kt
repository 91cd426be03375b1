package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.policy.model.PolicySet

/**
 * Interface for parsing managed configuration policies.
 *
 * Implementations of this interface convert raw policy data into structured policy objects,
 * report any parsing errors, and return a [PolicySet] instance.
 */
internal interface ManagedConfigParser {
    /**
     * Parses a managed configuration bundle and returns a structured [PolicySet].
     *
     * @param bundle The managed configuration bundle containing policy key-value pairs.
     *
     * @param userId The id of the user for which the policy configuration applies.
     *
     * @return A [PolicySet] instance populated with the parsed policy data.
     * If the bundle is null or invalid, a default [PolicySet] is returned.
     */
    fun parse(bundle: Bundle?, userId: Int): PolicySet
}
