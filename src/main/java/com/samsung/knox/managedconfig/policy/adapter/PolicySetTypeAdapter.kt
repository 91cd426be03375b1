/*
 * Serializes and deserializes PolicySet values so that the concrete subclass survives a round trip
 * through Gson. serialize records the runtime class name beside the serialized fields. deserialize
 * loads that class by name and hands the inner data back to Gson as that type. getObjectClass
 * turns an unknown class name into a JsonParseException, which deserialize logs to the managed
 * config history and answers with null.
 */
package com.samsung.knox.managedconfig.policy.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.policy.model.PolicySet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.lang.reflect.Type

// Wraps a PolicySet as {"CLASSNAME": <concrete class name>, "DATA": <serialized policy>}
// so that the concrete subclass can be restored on deserialization.
class PolicySetTypeAdapter() : JsonSerializer<PolicySet>, JsonDeserializer<PolicySet>, KoinComponent{

    private val tag = "PolicySetTypeAdapter"

    private val history: History by inject(named("managedConfigHistory"))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PolicySet? {
        try {
            if (json is JsonObject) {
                val classPath : JsonElement? = json.get("CLASSNAME")
                val objectClass = getObjectClass(classPath?.asString)
                val policyElement : JsonElement? = json.get("DATA")
                // Deserializing into the loaded class rather than PolicySet lets Gson fill the
                // subclass fields.
                return context.deserialize<PolicySet>(policyElement, objectClass)
            }
            else {
                // This exception is not caught below, so non-object input propagates to the caller
                // instead of yielding null.
                throw IllegalStateException("Not a JSON Object: $json")
            }
        }
        catch (e: JsonParseException) {
            history.e(tag, e.stackTraceToString())
            return null;
        }
    }

    override fun serialize(src: PolicySet, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val retValue = JsonObject();
        val resourceType = JsonPrimitive(src.javaClass.name)
        retValue.add("CLASSNAME", resourceType)
        // Passing the runtime class rather than typeOfSrc makes Gson include the fields declared
        // on the concrete subclass.
        val elem = context.serialize(src, src.javaClass)
        retValue.add("DATA", elem)
        return retValue
    }

    private fun getObjectClass(className: String?): Class<*> {
        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e)
        }
    }
}
