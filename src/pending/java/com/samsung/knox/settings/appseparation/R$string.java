/*
 * Holds int resource ids for twelve strings; each is a static compile-time constant passed to
 * resource lookups to fetch its text.
 */
package com.samsung.knox.settings.appseparation;

/**
 * Abstract with only static fields, so callers read its ids without an instance.
 */
public abstract class R$string {
    public static final int allow_or_block_app_notifications = 2131886122;
    public static final int apps = 2131886130;
    public static final int certificates = 2131886151;
    public static final int data_usage = 2131886183;
    public static final int display_trusted_ca_certificates = 2131886191;
    public static final int install_from_phone_storage = 2131886239;
    public static final int install_from_tablet_storage = 2131886240;
    public static final int keyboard_and_input = 2131886244;
    public static final int keyboard_list_and_default = 2131886245;
    public static final int passwords_passkeys_and_autofill = 2131886366;
    public static final int security_certificates = 2131886389;
    public static final int user_certificates = 2131886644;
}
