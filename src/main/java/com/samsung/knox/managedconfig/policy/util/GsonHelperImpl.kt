package com.samsung.knox.managedconfig.policy.util

import com.google.gson.GsonBuilder

import com.samsung.knox.managedconfig.policy.adapter.PolicySetTypeAdapter
import com.samsung.knox.managedconfig.policy.model.PolicySet

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The [GsonHelperImpl] class implements the [GsonHelper] interface.
 * It provides methods to serialize and deserialize [PolicySet] objects to and from JSON format using Gson.
 */
internal class GsonHelperImpl : GsonHelper, KoinComponent {
    /**
     * Built on first use, so the PolicySetTypeAdapter is fetched from Koin only when JSON is first
     * read or written, not when this helper is created.
     */
    private val gsonForPolicySet by lazy {
        GsonBuilder()
            .registerTypeAdapter(PolicySet::class.java, get<PolicySetTypeAdapter>())
            .create()
    }

    /**
     * Deserializes a JSON string into a [PolicySet] object.
     *
     * @param json The JSON string to deserialize.
     * @return The deserialized [PolicySet] object.
     */
    override fun fromJson(json: String): PolicySet? {
        // The explicit PolicySet class sends both directions through the registered adapter, even
        // for a subclass instance or JSON that Gson would not map to fields by default.
        return gsonForPolicySet.fromJson(json, PolicySet::class.java)
    }

    /**
     * Serializes a [PolicySet] object to its JSON representation.
     *
     * @param policySet The [PolicySet] to serialize.
     * @return The JSON string representing the [PolicySet].
     */
    override fun toJson(policySet: PolicySet): String {
        return gsonForPolicySet.toJson(policySet, PolicySet::class.java)
    }
}
