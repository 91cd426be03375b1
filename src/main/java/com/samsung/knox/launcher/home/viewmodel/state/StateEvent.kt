/*
 * Carries one state action and its optional payload from a launcher state to its listeners: a
 * pointer position, the affected items, an intent and activity options. Equality and hashing cover
 * all five fields, while toString prints only the action, the position and the items.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.content.Intent
import android.graphics.PointF
import androidx.core.app.ActivityOptionsCompat
import com.samsung.knox.common.model.Item

class StateEvent(
    val action: StateAction,
    val currentPosition: PointF = PointF(-1f, -1f),
    val items: List<Item> = emptyList(),
    val intent: Intent = Intent(),
    val activityOptionsCompat: ActivityOptionsCompat = ActivityOptionsCompat.makeBasic()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateEvent) return false

        if (action != other.action) return false
        if (currentPosition != other.currentPosition) return false
        // Items are compared as lists, so the same items in a different order make two events
        // unequal.
        if (items != other.items) return false
        if (intent != other.intent) return false
        if (activityOptionsCompat != other.activityOptionsCompat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        // Each field folds in with the usual 31 multiplier, for example result = 31 * actionHash +
        // positionHash, so fields that are equal under equals give equal hashes.
        result = 31 * result + currentPosition.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + intent.hashCode()
        result = 31 * result + activityOptionsCompat.hashCode()
        return result
    }

    override fun toString(): String {

        return "StateEvent{" +
                "action[$action], " +
                "$currentPosition" +
                ", items{${items.joinToString("\n") { it.toSimpleString() }}}" +
                "}"
    }
}
