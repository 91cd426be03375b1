/*
 * Kinds of view model store, as four plain constants.
 */
package com.samsung.knox.common.constant

enum class ViewModelStoreType {
    Single,
    Factory,
    Provisioning,
    RCP
}
