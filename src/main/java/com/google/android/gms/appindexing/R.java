package com.google.android.gms.appindexing;

public final class R {
    public R() {
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{2130772319, 2130772320, 2130772321};
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] SignInButton = new int[]{2130772425, 2130772426, 2130772427};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public styleable() {
        }
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131296451;
        public static final int auth_google_play_services_client_google_display_name = 2131296452;
        public static final int common_google_play_services_api_unavailable_text = 2131296275;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_install_button = 2131296279;
        public static final int common_google_play_services_install_text_phone = 2131296280;
        public static final int common_google_play_services_install_text_tablet = 2131296281;
        public static final int common_google_play_services_install_title = 2131296282;
        public static final int common_google_play_services_invalid_account_text = 2131296283;
        public static final int common_google_play_services_invalid_account_title = 2131296284;
        public static final int common_google_play_services_network_error_text = 2131296285;
        public static final int common_google_play_services_network_error_title = 2131296286;
        public static final int common_google_play_services_notification_ticker = 2131296287;
        public static final int common_google_play_services_restricted_profile_text = 2131296288;
        public static final int common_google_play_services_restricted_profile_title = 2131296289;
        public static final int common_google_play_services_sign_in_failed_text = 2131296290;
        public static final int common_google_play_services_sign_in_failed_title = 2131296291;
        public static final int common_google_play_services_unknown_issue = 2131296292;
        public static final int common_google_play_services_unsupported_text = 2131296293;
        public static final int common_google_play_services_unsupported_title = 2131296294;
        public static final int common_google_play_services_update_button = 2131296295;
        public static final int common_google_play_services_update_text = 2131296296;
        public static final int common_google_play_services_update_title = 2131296297;
        public static final int common_google_play_services_updating_text = 2131296298;
        public static final int common_google_play_services_updating_title = 2131296299;
        public static final int common_google_play_services_wear_update_text = 2131296300;
        public static final int common_open_on_phone = 2131296301;
        public static final int common_signin_button_text = 2131296302;
        public static final int common_signin_button_text_long = 2131296303;

        public string() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492873;

        public integer() {
        }
    }

    public static final class id {
        public static final int adjust_width = 2131689585;
        public static final int adjust_height = 2131689584;
        public static final int none = 2131689530;
        public static final int wrap_content = 2131689552;
        public static final int auto = 2131689567;
        public static final int normal = 2131689532;
        public static final int icon_only = 2131689607;
        public static final int standard = 2131689608;
        public static final int wide = 2131689609;
        public static final int dark = 2131689610;
        public static final int light = 2131689611;

        public id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837860;
        public static final int common_google_signin_btn_icon_dark = 2130837861;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837862;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837863;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837864;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837865;
        public static final int common_google_signin_btn_icon_light = 2130837866;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837867;
        public static final int common_google_signin_btn_icon_light_focused = 2130837868;
        public static final int common_google_signin_btn_icon_light_normal = 2130837869;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837870;
        public static final int common_google_signin_btn_text_dark = 2130837871;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837872;
        public static final int common_google_signin_btn_text_dark_focused = 2130837873;
        public static final int common_google_signin_btn_text_dark_normal = 2130837874;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837875;
        public static final int common_google_signin_btn_text_light = 2130837876;
        public static final int common_google_signin_btn_text_light_disabled = 2130837877;
        public static final int common_google_signin_btn_text_light_focused = 2130837878;
        public static final int common_google_signin_btn_text_light_normal = 2130837879;
        public static final int common_google_signin_btn_text_light_pressed = 2130837880;
        public static final int common_ic_googleplayservices = 2130837881;
        public static final int common_plus_signin_btn_icon_dark = 2130837882;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837883;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837884;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837885;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837886;
        public static final int common_plus_signin_btn_icon_light = 2130837887;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837888;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837889;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837890;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837891;
        public static final int common_plus_signin_btn_text_dark = 2130837892;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837893;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837894;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837895;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837896;
        public static final int common_plus_signin_btn_text_light = 2130837897;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837898;
        public static final int common_plus_signin_btn_text_light_focused = 2130837899;
        public static final int common_plus_signin_btn_text_light_normal = 2130837900;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837901;

        public drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131558521;
        public static final int common_google_signin_btn_text_dark = 2131558812;
        public static final int common_google_signin_btn_text_dark_default = 2131558523;
        public static final int common_google_signin_btn_text_dark_disabled = 2131558524;
        public static final int common_google_signin_btn_text_dark_focused = 2131558525;
        public static final int common_google_signin_btn_text_dark_pressed = 2131558526;
        public static final int common_google_signin_btn_text_light = 2131558813;
        public static final int common_google_signin_btn_text_light_default = 2131558527;
        public static final int common_google_signin_btn_text_light_disabled = 2131558528;
        public static final int common_google_signin_btn_text_light_focused = 2131558529;
        public static final int common_google_signin_btn_text_light_pressed = 2131558530;
        public static final int common_plus_signin_btn_text_dark = 2131558814;
        public static final int common_plus_signin_btn_text_dark_default = 2131558531;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131558532;
        public static final int common_plus_signin_btn_text_dark_focused = 2131558533;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131558534;
        public static final int common_plus_signin_btn_text_light = 2131558815;
        public static final int common_plus_signin_btn_text_light_default = 2131558535;
        public static final int common_plus_signin_btn_text_light_disabled = 2131558536;
        public static final int common_plus_signin_btn_text_light_focused = 2131558537;
        public static final int common_plus_signin_btn_text_light_pressed = 2131558538;

        public color() {
        }
    }

    public static final class attr {
        public static final int imageAspectRatio = 2130772320;
        public static final int imageAspectRatioAdjust = 2130772319;
        public static final int circleCrop = 2130772321;
        public static final int buttonSize = 2130772425;
        public static final int colorScheme = 2130772426;
        public static final int scopeUris = 2130772427;

        public attr() {
        }
    }
}
