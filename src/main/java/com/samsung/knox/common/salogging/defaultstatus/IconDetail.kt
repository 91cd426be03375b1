/*
 * Maps an icon position to a fixed label for logging.
 */
package com.samsung.knox.common.salogging.defaultstatus

object IconDetail {
    // Logging name of the icon at the given position
    fun get(position: Int): String {
        // Positions 0 through 20 each have their own label, so position 3 returns "Message"; any
        // other value, such as 21 or -1, falls through to the same label as position 0.
        return when(position) {
            0 -> "Secure Folder"
            1 -> "Briefcase"
            2 -> "Document"
            3 -> "Message"
            4 -> "Image"
            5 -> "Flower"
            6 -> "Bicycle"
            7 -> "Dog"
            8 -> "Heart"
            9 -> "Piggy bank"
            10 -> "Star"
            11 -> "Cloud"
            12 -> "Car"
            13 -> "Palette"
            14 -> "Key"
            15 -> "Basket"
            16 -> "Juice"
            17 -> "Building"
            18 -> "Sunglasses"
            19 -> "Wallet"
            20 -> "Capital"
            else -> "Secure Folder"
        }
    }
}
