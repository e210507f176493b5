package android.support.transition;

public final class R {

    public static final class attr {
        public static final int font = 2130903300;
        public static final int fontProviderAuthority = 2130903302;
        public static final int fontProviderCerts = 2130903303;
        public static final int fontProviderFetchStrategy = 2130903304;
        public static final int fontProviderFetchTimeout = 2130903305;
        public static final int fontProviderPackage = 2130903306;
        public static final int fontProviderQuery = 2130903307;
        public static final int fontStyle = 2130903308;
        public static final int fontWeight = 2130903309;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034249;
        public static final int notification_icon_bg_color = 2131034251;
        public static final int ripple_material_light = 2131034277;
        public static final int secondary_text_default_material_light = 2131034284;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099730;
        public static final int compat_button_inset_vertical_material = 2131099731;
        public static final int compat_button_padding_horizontal_material = 2131099732;
        public static final int compat_button_padding_vertical_material = 2131099733;
        public static final int compat_control_corner_material = 2131099734;
        public static final int notification_action_icon_size = 2131099855;
        public static final int notification_action_text_size = 2131099856;
        public static final int notification_big_circle_margin = 2131099857;
        public static final int notification_content_margin_start = 2131099858;
        public static final int notification_large_icon_height = 2131099859;
        public static final int notification_large_icon_width = 2131099860;
        public static final int notification_main_column_padding_top = 2131099861;
        public static final int notification_media_narrow_margin = 2131099862;
        public static final int notification_right_icon_size = 2131099863;
        public static final int notification_right_side_padding_top = 2131099864;
        public static final int notification_small_icon_background_padding = 2131099865;
        public static final int notification_small_icon_size_as_large = 2131099866;
        public static final int notification_subtext_size = 2131099867;
        public static final int notification_top_pad = 2131099868;
        public static final int notification_top_pad_large_text = 2131099869;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165631;
        public static final int notification_bg = 2131165632;
        public static final int notification_bg_low = 2131165633;
        public static final int notification_bg_low_normal = 2131165634;
        public static final int notification_bg_low_pressed = 2131165635;
        public static final int notification_bg_normal = 2131165636;
        public static final int notification_bg_normal_pressed = 2131165637;
        public static final int notification_icon_background = 2131165638;
        public static final int notification_template_icon_bg = 2131165639;
        public static final int notification_template_icon_low_bg = 2131165640;
        public static final int notification_tile_bg = 2131165641;
        public static final int notify_panel_notification_icon_bg = 2131165642;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296376;
        public static final int action_divider = 2131296378;
        public static final int action_image = 2131296379;
        public static final int action_text = 2131296385;
        public static final int actions = 2131296386;
        public static final int async = 2131296527;
        public static final int blocking = 2131296630;
        public static final int chronometer = 2131296898;
        public static final int forever = 2131297395;
        public static final int ghost_view = 2131297518;
        public static final int icon = 2131297666;
        public static final int icon_group = 2131297667;
        public static final int info = 2131297703;
        public static final int italic = 2131297712;
        public static final int line1 = 2131297799;
        public static final int line3 = 2131297800;
        public static final int normal = 2131298005;
        public static final int notification_background = 2131298014;
        public static final int notification_main_column = 2131298016;
        public static final int notification_main_column_container = 2131298017;
        public static final int parent_matrix = 2131298111;
        public static final int right_icon = 2131298326;
        public static final int right_side = 2131298327;
        public static final int save_image_matrix = 2131298361;
        public static final int save_non_transition_alpha = 2131298362;
        public static final int save_scale_type = 2131298363;
        public static final int tag_transition_group = 2131298651;
        public static final int text = 2131298672;
        public static final int text2 = 2131298673;
        public static final int time = 2131298717;
        public static final int title = 2131298727;
        public static final int transition_current_scene = 2131298764;
        public static final int transition_layout_save = 2131298765;
        public static final int transition_position = 2131298767;
        public static final int transition_scene_layoutid_cache = 2131298768;
        public static final int transition_transform = 2131298769;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427436;
        public static final int notification_action_tombstone = 2131427437;
        public static final int notification_template_custom_big = 2131427444;
        public static final int notification_template_icon_group = 2131427445;
        public static final int notification_template_part_chronometer = 2131427449;
        public static final int notification_template_part_time = 2131427450;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689639;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755315;
        public static final int TextAppearance_Compat_Notification_Info = 2131755316;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755318;
        public static final int TextAppearance_Compat_Notification_Time = 2131755321;
        public static final int TextAppearance_Compat_Notification_Title = 2131755323;
        public static final int Widget_Compat_NotificationActionContainer = 2131755442;
        public static final int Widget_Compat_NotificationActionText = 2131755443;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }

        static {
            FontFamily = new int[]{2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903300, 2130903308, 2130903309};
        }
    }

    private R() {
    }
}
