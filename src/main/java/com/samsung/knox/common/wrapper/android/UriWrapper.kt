package com.samsung.knox.common.wrapper.android

import android.net.Uri

/**
 * Wrapper for android.net.Uri class
 */
public class UriWrapper {
    /**
     * Static access stays callable where Uri.EMPTY cannot be reached directly.
     */
    public companion object {

        /**
         * Wrapper for Uri.EMPTY object
         * @return emptyUri
         */
        public fun createEmptyUri(): Uri {
            return Uri.EMPTY
        }
    }
}
