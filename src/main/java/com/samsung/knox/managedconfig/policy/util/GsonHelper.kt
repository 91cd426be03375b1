package com.samsung.knox.managedconfig.policy.util

import com.samsung.knox.managedconfig.policy.model.PolicySet

/**
 * The [GsonHelper] interface provides methods to serialize and deserialize [PolicySet] objects to and from JSON format.
 */
internal interface GsonHelper {
    /**
     * Serializes a [PolicySet] object to its JSON representation.
     *
     * @param policySet The [PolicySet] to serialize.
     * @return The JSON string representing the [PolicySet].
     */
    fun toJson(policySet: PolicySet): String

    /**
     * Deserializes a JSON string into a [PolicySet] object.
     *
     * @param json The JSON string to deserialize.
     * @return The deserialized [PolicySet] object, or null for empty or unreadable JSON.
     */
    fun fromJson(json: String): PolicySet?
}
