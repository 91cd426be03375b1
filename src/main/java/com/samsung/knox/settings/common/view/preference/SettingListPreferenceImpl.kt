/*
 * Makes a preference row whose whole row view, once bound, starts the item's event action when
 * tapped. The framework's bind call stores the view holder and then calls update. update checks
 * the layout for the radio button view and installs the click listener. If update runs before any
 * bind, it finds no holder and only passes a message to history. attachToParent adds this object
 * itself to the group, because the class is the Preference.
 */
package com.samsung.knox.settings.common.view.preference

import android.content.Context
import android.widget.RadioButton
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.settings.common.R
import com.samsung.knox.settings.common.preference.interfaces.ListPreferenceItemData
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import org.koin.core.qualifier.named

internal class SettingListPreferenceImpl(
    context: Context,
    private val listPreferenceItemData: ListPreferenceItemData,
) : Preference(context, null), SettingPreference, KoinComponent {

    /**
     * Set by onBindViewHolder; while it is null, update leaves the view untouched.
     */
    private var storedHolder: PreferenceViewHolder? = null

    /**
     * Resolved on first use from the global Koin context with the qualifier applicationHistory, so
     * no lookup happens until update needs it.
     */
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(named("applicationHistory"))
    }

    private val tag: String = "SettingListPreferenceImpl"

    @Throws(IllegalStateException::class)
    private fun getRadioButton(holder: PreferenceViewHolder): RadioButton {
        // A layout without R.id.radio_button raises IllegalStateException, which update catches
        // and hands to history.t.
        return (holder.findViewById(R.id.radio_button)
            ?: throw IllegalStateException("Radio button is null!!")) as RadioButton
    }

    private fun getRootContainer(holder: PreferenceViewHolder) = holder.itemView

    @Throws(IllegalStateException::class)
    private fun initLayout(holder: PreferenceViewHolder) {
        getRadioButton(holder)
    }

    private fun initClickListener(holder: PreferenceViewHolder) {
        // setOnClickListener replaces any earlier listener, so binding the row again still leaves
        // exactly one listener on the row view.
        getRootContainer(holder).setOnClickListener {
            listPreferenceItemData.eventAction.start(context)
        }
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        preferenceGroup.addPreference(this)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        storedHolder = holder
        update()
    }

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    override fun update() {
        val holder = storedHolder
        if (holder == null) {
            history.e(tag, "update() - holder is null!!")
        } else {
            try {
                initLayout(holder)
                initClickListener(holder)
            } catch (ise: IllegalStateException) {
                history.t(ise)
            }
        }
    }

}
