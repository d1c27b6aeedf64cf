package com.appcoins.billing.sdk;

public final class R {
    private R() {}

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 2131492864;
        private bool() {}
    }

    public static final class color {
        public static final int btn_end_gradient_color = 2131034139;
        public static final int btn_start_gradient_color = 2131034140;
        public static final int dialog_wallet_install_download_button_text_color = 2131034141;
        public static final int transparent = 2131034142;
        public static final int white = 2131034143;
        private color() {}
    }

    public static final class drawable {
        public static final int background_card = 2130837580;
        public static final int dialog_wallet_install_download_button_background = 2130837581;
        public static final int dialog_wallet_install_empty_image = 2130837582;
        public static final int dialog_wallet_install_graphic = 2130837583;
        public static final int dialog_wallet_install_icon = 2130837584;
        public static final int dialog_wallet_install_parent_background = 2130837585;
        public static final int dialog_wallet_install_shape_color_normal = 2130837586;
        public static final int dialog_wallet_install_shape_color_pressed = 2130837587;
        public static final int gradient_progress = 2130837588;
        private drawable() {}
    }

    public static final class id {
        public static final int dialog_wallet_install_button_cancel = 2131165247;
        public static final int dialog_wallet_install_button_download = 2131165248;
        public static final int dialog_wallet_install_image_graphic = 2131165249;
        public static final int dialog_wallet_install_image_icon = 2131165250;
        public static final int dialog_wallet_install_text_message = 2131165251;
        public static final int loading_dialog_install = 2130903048;
        public static final int progressBar = 2131165253;
        private id() {}
    }

    public static final class layout {
        public static final int install_dialog_activity = 2130903047;
        public static final int loading_dialog_install = 2130903048;
        public static final int wallet_install_dialog = 2130903049;
        private layout() {}
    }

    public static final class string {
        public static final int app_wallet_install = 2131099717;
        public static final int app_wallet_install_wallet_from_ads = 2131099718;
        public static final int app_wallet_install_wallet_from_iab = 2131099719;
        public static final int app_wallet_skip = 2131099720;
        public static final int app_wallet_wallet_missing = 2131099721;
        private string() {}
    }
}
