package com.oplus.cardwidget;

public final class R {
    private R(){
    }

    public static final class attr {
        public static int cardLoadingBgIcon = 2130968775;

        public static int cardLoadingBgIconCompVersion = 2130968776;

        public static int cardLoadingIcon = 2130968777;

        public static int cardLoadingIconCompVersion = 2130968778;

        public static int cardMinHeight = 2130968780;

        public static int cardMinWidth = 2130968781;

        public static int dependentPackage = 2130969623;

        public static int displayArea = 2130969639;

        public static int groupImage = 2130969836;

        public static int groupTitle = 2130969838;

        public static int launcherPreloadImage = 2130969998;

        public static int minUiEngineVer = 2130970173;

        public static int oplus_card_desc = 2130970246;

        public static int oplus_card_dragonfly_category = 2130970248;

        public static int oplus_card_dragonfly_secure = 2130970249;

        public static int oplus_card_is_dark_style = 2130970250;

        public static int oplus_card_miniapp_icon = 2130970252;

        public static int oplus_card_name = 2130970253;

        public static int oplus_card_protocol = 2130970255;

        public static int oplus_card_replaced_by_miniapp = 2130970256;

        public static int oplus_card_resizeable = 2130970258;

        public static int oplus_card_settingUrl = 2130970260;

        public static int oplus_card_show_when_locked = 2130970261;

        public static int oplus_card_size = 2130970262;

        public static int oplus_card_type = 2130970264;

        public static int previewImage = 2130970341;

        public static int previewImageNew = 2130970342;

        public static int priority = 2130970344;

        private attr(){
        }

    }

    public static final class IdValues {
        public static int ASSISTANT_LAUNCHER = 2131361793;

        public static int ASSISTANT_ONLY = 2131361794;

        public static int JSON = 2131361802;

        public static int LAUNCHER_ONLY = 2131361803;

        public static int PROTOBUF = 2131361806;

        public static int dynamic = 2131362246;

        public static int four2four = 2131362304;

        public static int home = 2131362357;

        public static int lab = 2131362424;

        public static int n2four = 2131362642;

        public static int normal = 2131362671;

        public static int one2two = 2131362687;

        public static int two2four = 2131363192;

        public static int two2two = 2131363193;

        private IdValues(){
        }

    }

    public static final class styleable {
        public static int[] AppCardWidgetProviderInfo={attr.cardLoadingBgIcon, attr.cardLoadingBgIconCompVersion, attr.cardLoadingIcon, attr.cardLoadingIconCompVersion, attr.cardMinHeight, attr.cardMinWidth, attr.dependentPackage, attr.displayArea, attr.groupImage, attr.groupTitle, attr.launcherPreloadImage, attr.minUiEngineVer, attr.oplus_card_desc, attr.oplus_card_dragonfly_category, attr.oplus_card_dragonfly_secure, attr.oplus_card_is_dark_style, attr.oplus_card_miniapp_icon, attr.oplus_card_name, attr.oplus_card_protocol, attr.oplus_card_replaced_by_miniapp, attr.oplus_card_resizeable, attr.oplus_card_settingUrl, attr.oplus_card_show_when_locked, attr.oplus_card_size, attr.oplus_card_type, attr.previewImage, attr.previewImageNew, attr.priority};

        public static int AppCardWidgetProviderInfo_cardLoadingBgIcon = 0;

        public static int AppCardWidgetProviderInfo_cardLoadingBgIconCompVersion = 1;

        public static int AppCardWidgetProviderInfo_cardLoadingIcon = 2;

        public static int AppCardWidgetProviderInfo_cardLoadingIconCompVersion = 3;

        public static int AppCardWidgetProviderInfo_cardMinHeight = 4;

        public static int AppCardWidgetProviderInfo_cardMinWidth = 5;

        public static int AppCardWidgetProviderInfo_dependentPackage = 6;

        public static int AppCardWidgetProviderInfo_displayArea = 7;

        public static int AppCardWidgetProviderInfo_groupImage = 8;

        public static int AppCardWidgetProviderInfo_groupTitle = 9;

        public static int AppCardWidgetProviderInfo_launcherPreloadImage = 10;

        public static int AppCardWidgetProviderInfo_minUiEngineVer = 11;

        public static int AppCardWidgetProviderInfo_oplus_card_desc = 12;

        public static int AppCardWidgetProviderInfo_oplus_card_dragonfly_category = 13;

        public static int AppCardWidgetProviderInfo_oplus_card_dragonfly_secure = 14;

        public static int AppCardWidgetProviderInfo_oplus_card_is_dark_style = 15;

        public static int AppCardWidgetProviderInfo_oplus_card_miniapp_icon = 16;

        public static int AppCardWidgetProviderInfo_oplus_card_name = 17;

        public static int AppCardWidgetProviderInfo_oplus_card_protocol = 18;

        public static int AppCardWidgetProviderInfo_oplus_card_replaced_by_miniapp = 19;

        public static int AppCardWidgetProviderInfo_oplus_card_resizeable = 20;

        public static int AppCardWidgetProviderInfo_oplus_card_settingUrl = 21;

        public static int AppCardWidgetProviderInfo_oplus_card_show_when_locked = 22;

        public static int AppCardWidgetProviderInfo_oplus_card_size = 23;

        public static int AppCardWidgetProviderInfo_oplus_card_type = 24;

        public static int AppCardWidgetProviderInfo_previewImage = 25;

        public static int AppCardWidgetProviderInfo_previewImageNew = 26;

        public static int AppCardWidgetProviderInfo_priority = 27;

        private styleable(){
        }

    }
}
