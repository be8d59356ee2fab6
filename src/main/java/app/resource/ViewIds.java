/*
 * Declares a fixed table of named int constants and nothing else: no methods and no state beyond
 * these values. Callers read them by name as keys, so each name must map to one value and no value
 * may repeat; every value listed here is distinct. Each field is a static final int set from a
 * literal, so it is a compile-time constant that the Java compiler copies into any class using it.
 * Changing a value therefore only takes effect in callers that are recompiled.
 */
package app.resource;

/**
 * Marked final so no subclass can add or shadow constants; only static fields are declared, so
 * code reads them through the class name without creating an instance.
 */
public final class ViewIds {
    /**
     * Sits first although its value, 2131296263, is larger than the two entries below it; position
     * in the file carries no meaning, only the name and number do.
     */
    public static final int ImageView_image = 2131296263;

    /**
     * CropOverlayView and CropProgressBar take adjacent values 2131296259 and 2131296260, the
     * lowest in the class; a new entry must avoid every value already listed, not just these.
     */
    public static final int CropOverlayView = 2131296259;
    public static final int CropProgressBar = 2131296260;

    /**
     * From here to the end, values rise in the same order as the names sorted by character code,
     * starting at 2131296267 and running without gaps through alertTitle at 2131296288.
     */
    public static final int action0 = 2131296267;
    public static final int action_bar = 2131296268;
    public static final int action_bar_activity_content = 2131296269;
    public static final int action_bar_container = 2131296270;
    public static final int action_bar_root = 2131296271;
    public static final int action_bar_spinner = 2131296272;
    public static final int action_bar_subtitle = 2131296273;
    public static final int action_bar_title = 2131296274;
    public static final int action_container = 2131296275;
    public static final int action_context_bar = 2131296276;
    public static final int action_divider = 2131296277;
    public static final int action_image = 2131296278;
    public static final int action_menu_divider = 2131296279;
    public static final int action_menu_presenter = 2131296280;
    public static final int action_mode_bar = 2131296281;
    public static final int action_mode_bar_stub = 2131296282;
    public static final int action_mode_close_button = 2131296283;
    public static final int action_text = 2131296284;
    public static final int actions = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int add = 2131296287;
    public static final int alertTitle = 2131296288;
    /**
     * Gaps in the numbering are normal here: alertTitle is 2131296288 and always is 2131296290, so
     * 2131296289 belongs to no name in this class.
     */
    public static final int always = 2131296290;
    public static final int beginning = 2131296296;
    public static final int bottom = 2131296298;
    public static final int buttonPanel = 2131296304;
    public static final int cancel_action = 2131296307;
    public static final int center = 2131296308;
    public static final int centerCrop = 2131296309;
    public static final int centerInside = 2131296310;
    public static final int checkbox = 2131296314;
    public static final int chronometer = 2131296315;
    public static final int collapseActionView = 2131296319;
    public static final int contentPanel = 2131296324;
    /**
     * cropImageView is 2131296327 and crop_image_menu_crop is 2131296329; the two names differ
     * only in case and separators, so pick a constant by its exact spelling.
     */
    public static final int cropImageView = 2131296327;
    public static final int crop_image_menu_crop = 2131296329;
    public static final int crop_image_menu_flip = 2131296330;
    public static final int crop_image_menu_flip_horizontally = 2131296331;
    public static final int crop_image_menu_flip_vertically = 2131296332;
    public static final int crop_image_menu_rotate_left = 2131296333;
    public static final int crop_image_menu_rotate_right = 2131296334;
    public static final int custom = 2131296335;
    public static final int customPanel = 2131296336;

    /**
     * The blank line above does not reset the numbering: customPanel is 2131296336 and
     * decor_content_parent continues at 2131296337.
     */
    public static final int decor_content_parent = 2131296337;
    public static final int default_activity_button = 2131296338;
    public static final int disableHome = 2131296346;
    public static final int edit_query = 2131296349;
    public static final int end = 2131296352;
    public static final int end_padder = 2131296353;
    public static final int expand_activities_button = 2131296357;
    public static final int expanded_menu = 2131296358;
    public static final int fitCenter = 2131296364;
    public static final int home = 2131296377;
    public static final int homeAsUp = 2131296378;
    public static final int icon = 2131296381;
    public static final int icon_group = 2131296382;
    public static final int ifRoom = 2131296383;
    public static final int image = 2131296384;
    public static final int info = 2131296390;
    /**
     * line1 and line3 hold consecutive values, 2131296401 and 2131296402, so a digit inside a name
     * is not an offset into the numbering.
     */
    public static final int line1 = 2131296401;
    public static final int line3 = 2131296402;
    public static final int listMode = 2131296403;
    public static final int list_item = 2131296404;
    public static final int media_actions = 2131296414;
    public static final int middle = 2131296416;
    public static final int multiply = 2131296420;
    public static final int never = 2131296422;
    public static final int none = 2131296423;
    public static final int normal = 2131296424;
    public static final int notification_background = 2131296425;
    public static final int notification_main_column = 2131296426;
    public static final int notification_main_column_container = 2131296427;
    public static final int off = 2131296428;
    public static final int on = 2131296429;
    public static final int onTouch = 2131296430;
    public static final int oval = 2131296432;
    public static final int parentPanel = 2131296436;
    public static final int progress_circular = 2131296441;
    public static final int progress_horizontal = 2131296442;
    public static final int radio = 2131296444;
    public static final int rectangle = 2131296446;
    public static final int right_icon = 2131296448;
    public static final int right_side = 2131296449;
    public static final int screen = 2131296454;
    public static final int scrollIndicatorDown = 2131296456;
    public static final int scrollIndicatorUp = 2131296457;
    public static final int scrollView = 2131296458;
    public static final int search_badge = 2131296460;
    public static final int search_bar = 2131296461;
    public static final int search_button = 2131296462;
    public static final int search_close_btn = 2131296463;
    public static final int search_edit_frame = 2131296464;
    public static final int search_go_btn = 2131296465;
    public static final int search_mag_icon = 2131296466;
    public static final int search_plate = 2131296467;
    public static final int search_src_text = 2131296468;
    public static final int search_voice_btn = 2131296469;
    public static final int select_dialog_listview = 2131296472;
    public static final int shortcut = 2131296474;
    public static final int showCustom = 2131296475;
    public static final int showHome = 2131296476;
    public static final int showTitle = 2131296477;
    public static final int spacer = 2131296483;
    public static final int split_action_bar = 2131296484;
    public static final int src_atop = 2131296487;
    public static final int src_in = 2131296488;
    public static final int src_over = 2131296489;
    public static final int status_bar_latest_event_content = 2131296493;
    public static final int submenuarrow = 2131296499;
    public static final int submit_area = 2131296500;
    public static final int tabMode = 2131296501;
    public static final int text = 2131296505;
    public static final int text2 = 2131296506;
    public static final int textSpacerNoButtons = 2131296507;
    public static final int textSpacerNoTitle = 2131296508;
    public static final int time = 2131296515;
    public static final int title = 2131296516;
    public static final int titleDividerNoCustom = 2131296517;
    public static final int title_template = 2131296518;
    public static final int top = 2131296519;
    public static final int topPanel = 2131296520;
    public static final int up = 2131296532;
    public static final int useLogo = 2131296533;
    public static final int withText = 2131296536;
    /**
     * wrap_content, at 2131296538, is the largest value here; 128 constants share a range 280
     * values wide, from 2131296259 to this one, so most numbers in that range are unassigned.
     */
    public static final int wrap_content = 2131296538;
}
