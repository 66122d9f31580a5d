/*
 * Holds public static int constants with no methods and no instance state. Most fields get their
 * value where they are declared. frmBorder, imgPhotoEditorClose, imgPhotoEditorImage and
 * tvPhotoEditorText are declared without a value and are set in the static initializer at the end.
 * Fields are listed in no numeric order, and no two of the values shown are equal.
 */
package ja.burhanrashid52.photoeditor;

/**
 * The implicit public constructor allows instances, but they hold nothing, and every field is read
 * through the class name.
 */
public final class B {

    /**
     * Fields with an initializer, like this one, are compile-time constants. javac copies their
     * numbers into the classes that read them, and they can serve as switch case labels.
     */
    public static final int notification_main_column_container = 2131362032;
    public static final int src_in = 2131362097;
    /**
     * Declaration order has no meaning here: src_atop is listed after src_in but holds the smaller
     * value, because every value is written out rather than counted.
     */
    public static final int src_atop = 2131362096;
    public static final int title = 2131362120;
    public static final int edit_query = 2131361924;
    public static final int notification_background = 2131362030;
    public static final int src_over = 2131362098;
    public static final int bottom = 2131361856;
    public static final int top = 2131362123;
    public static final int tag_unhandled_key_listeners = 2131362109;
    public static final int tag_unhandled_key_event_manager = 2131362108;
    public static final int right = 2131362048;
    public static final int tag_transition_group = 2131362107;
    public static final int left = 2131362003;
    public static final int title_template = 2131362122;
    public static final int submit_area = 2131362104;
    public static final int notification_main_column = 2131362031;
    /**
     * The ten search_* fields take every value from 2131362069 to 2131362078 between them, though
     * they are not listed in that order.
     */
    public static final int search_button = 2131362071;
    public static final int action_divider = 2131361819;
    public static final int search_edit_frame = 2131362073;
    /**
     * The nineteen fields whose names start with action take every value from 2131361809 to
     * 2131361827, though they are scattered through the list.
     */
    public static final int action0 = 2131361809;
    public static final int search_close_btn = 2131362072;
    public static final int search_bar = 2131362070;
    public static final int search_plate = 2131362076;
    public static final int search_mag_icon = 2131362075;
    public static final int time = 2131362119;
    public static final int forever = 2131361960;
    public static final int search_go_btn = 2131362074;
    public static final int search_voice_btn = 2131362078;
    public static final int search_src_text = 2131362077;
    public static final int action_container = 2131361817;
    public static final int screen = 2131362063;
    /**
     * Like imgPhotoEditorImage, frmBorder and tvPhotoEditorText, this field has no value at its
     * declaration. Readers fetch it at run time, which first initializes the class, and it cannot
     * be a switch case label.
     */
    public static final int imgPhotoEditorClose;
    public static final int imgPhotoEditorImage;
    public static final int italic = 2131361996;
    public static final int blocking = 2131361855;
    public static final int action_image = 2131361820;
    public static final int multiply = 2131362024;
    public static final int action_text = 2131361826;
    public static final int end = 2131361926;
    public static final int right_side = 2131362050;
    public static final int start = 2131362100;
    /**
     * frmBorder is later set to 2131361961, one above forever's 2131361960, so the two still
     * differ.
     */
    public static final int frmBorder;
    public static final int normal = 2131362029;
    public static final int text = 2131362110;
    public static final int tvPhotoEditorText;
    public static final int content = 2131361908;
    public static final int chronometer = 2131361898;
    public static final int action_bar_spinner = 2131361814;
    public static final int line1 = 2131362004;
    public static final int buttonPanel = 2131361890;
    public static final int scrollView = 2131362067;
    public static final int home = 2131361968;
    public static final int icon = 2131361973;
    public static final int line3 = 2131362005;
    public static final int none = 2131362028;
    public static final int action_menu_divider = 2131361821;
    public static final int message = 2131362019;
    public static final int scrollIndicatorDown = 2131362065;
    public static final int topPanel = 2131362124;
    public static final int uniform = 2131362142;
    public static final int split_action_bar = 2131362093;
    public static final int end_padder = 2131361927;
    public static final int wrap_content = 2131362150;
    public static final int contentPanel = 2131361909;
    public static final int up = 2131362144;
    public static final int radio = 2131362046;
    public static final int media_actions = 2131362018;
    public static final int group_divider = 2131361965;
    public static final int customPanel = 2131361912;
    public static final int decor_content_parent = 2131361913;
    public static final int tabMode = 2131362106;
    public static final int custom = 2131361911;
    public static final int listMode = 2131362007;
    public static final int alertTitle = 2131361835;
    public static final int image = 2131361976;
    public static final int scrollIndicatorUp = 2131362066;
    public static final int action_context_bar = 2131361818;
    public static final int icon_group = 2131361974;
    public static final int async = 2131361851;
    public static final int expanded_menu = 2131361934;
    public static final int action_bar_activity_content = 2131361811;
    public static final int action_bar_container = 2131361812;
    public static final int action_menu_presenter = 2131361822;
    public static final int action_mode_bar_stub = 2131361824;
    public static final int action_bar_root = 2131361813;
    public static final int action_mode_bar = 2131361823;
    public static final int action_bar_subtitle = 2131361815;
    public static final int action_bar_title = 2131361816;
    public static final int checkbox = 2131361897;
    public static final int spacer = 2131362092;
    public static final int shortcut = 2131362083;
    public static final int parentPanel = 2131362038;
    public static final int select_dialog_listview = 2131362079;
    public static final int activity_chooser_view_content = 2131361828;
    public static final int textSpacerNoButtons = 2131362112;
    public static final int actions = 2131361827;
    public static final int action_bar = 2131361810;
    public static final int action_mode_close_button = 2131361825;
    public static final int add = 2131361830;
    public static final int cancel_action = 2131361891;
    public static final int default_activity_button = 2131361914;
    public static final int expand_activities_button = 2131361933;
    public static final int info = 2131361994;
    public static final int list_item = 2131362008;
    public static final int progress_circular = 2131362044;
    public static final int progress_horizontal = 2131362045;
    public static final int right_icon = 2131362049;
    public static final int search_badge = 2131362069;
    public static final int status_bar_latest_event_content = 2131362101;
    public static final int submenuarrow = 2131362103;
    public static final int text2 = 2131362111;
    public static final int textSpacerNoTitle = 2131362113;
    public static final int titleDividerNoCustom = 2131362121;

    static {
        // Each blank final must be assigned exactly once before class initialization completes, so
        // removing or repeating any of these four assignments fails to compile. Their order among
        // themselves does not matter, because none of them reads another.
        frmBorder = 2131361961;
        imgPhotoEditorClose = 2131361986;
        imgPhotoEditorImage = 2131361987;
        tvPhotoEditorText = 2131362131;
    }
}
