/*
 * Holds style resource ids, which are applied through APIs that accept a style id, such as
 * TextView.setTextAppearance.
 */
package com.samsung.knox.launcher;

public abstract class R$style {

    public static final int AddAppsSearchText = 2131951617;
    public static final int LauncherSearchText = 2131952043;
    public static final int PopupWindowAnimation = 2131952080;
    public static final int SearchText = 2131952134;
    public static final int TranslateSearchText = 2131952592;

}
