package com.galririo.satfinder;

public final class R {

    public static final class color {
        public static final int common_action_bar_splitter = 2131165193;
        public static final int common_signin_btn_dark_text_default = 2131165184;
        public static final int common_signin_btn_dark_text_disabled = 2131165186;
        public static final int common_signin_btn_dark_text_focused = 2131165187;
        public static final int common_signin_btn_dark_text_pressed = 2131165185;
        public static final int common_signin_btn_default_background = 2131165192;
        public static final int common_signin_btn_light_text_default = 2131165188;
        public static final int common_signin_btn_light_text_disabled = 2131165190;
        public static final int common_signin_btn_light_text_focused = 2131165191;
        public static final int common_signin_btn_light_text_pressed = 2131165189;
        public static final int common_signin_btn_text_dark = 2131165203;
        public static final int common_signin_btn_text_light = 2131165204;
        public static final int lightblue = 2131165195;
        public static final int lightgrey = 2131165199;
        public static final int myblue = 2131165194;
        public static final int titlebackgroundcolor = 2131165201;
        public static final int titletextcolor = 2131165202;
        public static final int trans = 2131165198;
        public static final int verylightblue = 2131165196;
        public static final int veryvlightblue = 2131165197;
        public static final int whitetrans = 2131165200;

        public color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131558400;
        public static final int activity_vertical_margin = 2131558401;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int back = 2130837504;
        public static final int btn1 = 2130837505;
        public static final int btn2 = 2130837506;
        public static final int btn3 = 2130837507;
        public static final int btnc = 2130837508;
        public static final int btnc2 = 2130837509;
        public static final int btnl = 2130837510;
        public static final int btnm = 2130837511;
        public static final int btnr = 2130837512;
        public static final int camera = 2130837513;
        public static final int common_signin_btn_icon_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837516;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837517;
        public static final int common_signin_btn_icon_disabled_light = 2130837518;
        public static final int common_signin_btn_icon_focus_dark = 2130837519;
        public static final int common_signin_btn_icon_focus_light = 2130837520;
        public static final int common_signin_btn_icon_light = 2130837521;
        public static final int common_signin_btn_icon_normal_dark = 2130837522;
        public static final int common_signin_btn_icon_normal_light = 2130837523;
        public static final int common_signin_btn_icon_pressed_dark = 2130837524;
        public static final int common_signin_btn_icon_pressed_light = 2130837525;
        public static final int common_signin_btn_text_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837528;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837529;
        public static final int common_signin_btn_text_disabled_light = 2130837530;
        public static final int common_signin_btn_text_focus_dark = 2130837531;
        public static final int common_signin_btn_text_focus_light = 2130837532;
        public static final int common_signin_btn_text_light = 2130837533;
        public static final int common_signin_btn_text_normal_dark = 2130837534;
        public static final int common_signin_btn_text_normal_light = 2130837535;
        public static final int common_signin_btn_text_pressed_dark = 2130837536;
        public static final int common_signin_btn_text_pressed_light = 2130837537;
        public static final int forward = 2130837538;
        public static final int greenbutton = 2130837539;
        public static final int ic_launcher = 2130837540;
        public static final int ic_plusone_medium_off_client = 2130837541;
        public static final int ic_plusone_small_off_client = 2130837542;
        public static final int ic_plusone_standard_off_client = 2130837543;
        public static final int ic_plusone_tall_off_client = 2130837544;
        public static final int info = 2130837545;
        public static final int lefflight = 2130837546;
        public static final int map = 2130837547;
        public static final int myswitchstyle = 2130837548;
        public static final int pencil = 2130837549;
        public static final int red_point = 2130837550;
        public static final int redbutton = 2130837551;
        public static final int rnd = 2130837552;
        public static final int rotate_right = 2130837553;
        public static final int round = 2130837554;
        public static final int roundback = 2130837555;
        public static final int rounded_edge = 2130837556;
        public static final int rounded_edge1 = 2130837557;
        public static final int shadow = 2130837558;
        public static final int shopping_trolley = 2130837559;
        public static final int splash1 = 2130837560;
        public static final int splash2 = 2130837561;
        public static final int white = 2130837562;
        public static final int wrench = 2130837563;
        public static final int x = 2130837564;
        public static final int yellowbutton = 2130837565;

        public drawable() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;

        public integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296283;
        public static final int auth_client_needs_enabling_title = 2131296277;
        public static final int auth_client_needs_installation_title = 2131296278;
        public static final int auth_client_needs_update_title = 2131296279;
        public static final int auth_client_play_services_err_notification_msg = 2131296280;
        public static final int auth_client_requested_by_msg = 2131296281;
        public static final int auth_client_using_bad_version_title = 2131296276;
        public static final int common_google_play_services_enable_button = 2131296262;
        public static final int common_google_play_services_enable_text = 2131296261;
        public static final int common_google_play_services_enable_title = 2131296260;
        public static final int common_google_play_services_install_button = 2131296259;
        public static final int common_google_play_services_install_text_phone = 2131296257;
        public static final int common_google_play_services_install_text_tablet = 2131296258;
        public static final int common_google_play_services_install_title = 2131296256;
        public static final int common_google_play_services_invalid_account_text = 2131296268;
        public static final int common_google_play_services_invalid_account_title = 2131296267;
        public static final int common_google_play_services_network_error_text = 2131296266;
        public static final int common_google_play_services_network_error_title = 2131296265;
        public static final int common_google_play_services_unknown_issue = 2131296269;
        public static final int common_google_play_services_unsupported_date_text = 2131296272;
        public static final int common_google_play_services_unsupported_text = 2131296271;
        public static final int common_google_play_services_unsupported_title = 2131296270;
        public static final int common_google_play_services_update_button = 2131296273;
        public static final int common_google_play_services_update_text = 2131296264;
        public static final int common_google_play_services_update_title = 2131296263;
        public static final int common_signin_button_text = 2131296274;
        public static final int common_signin_button_text_long = 2131296275;
        public static final int country = 2131296289;
        public static final int ga_trackingId = 2131296282;
        public static final int hello_world = 2131296285;
        public static final int search_hint = 2131296286;
        public static final int search_settings = 2131296287;
        public static final int action_search = 2131296288;
        public static final int action_settings = 2131296284;
        public static final int MapKey = 2131296290;

        public string() {
        }
    }

    public static final class menu {
        public static final int main = 2131623936;
        public static final int searchmenu = 2131623937;

        public menu() {
        }
    }

    public static final class id {
        public static final int zipcodetxt = 2131230800;
        public static final int zipcode = 2131230801;
        public static final int formattxt = 2131230802;
        public static final int datumtxt = 2131230803;
        public static final int projectiontxt = 2131230804;
        public static final int howdidyouhearaboutus = 2131230805;
        public static final int x2 = 2131230807;
        public static final int additionalcomments = 2131230806;
        public static final int datum1btn = 2131230808;
        public static final int datum2btn = 2131230809;
        public static final int datum3btn = 2131230810;
        public static final int txtlon = 2131230811;
        public static final int etxtlon = 2131230812;
        public static final int txtlat = 2131230813;
        public static final int etxtlat = 2131230814;
        public static final int rll1 = 2131230815;
        public static final int lltop = 2131230816;
        public static final int decimal = 2131230817;
        public static final int dms = 2131230818;
        public static final int decilayout = 2131230819;
        public static final int decitxt = 2131230820;
        public static final int decilon = 2131230821;
        public static final int decitxt2 = 2131230822;
        public static final int decilat = 2131230823;
        public static final int dmslayout = 2131230824;
        public static final int dmstxtlon = 2131230825;
        public static final int ll1 = 2131230827;
        public static final int eastwest = 2131230826;
        public static final int dmslondeg = 2131230828;
        public static final int dmslonmin = 2131230829;
        public static final int dmslonsec = 2131230830;
        public static final int dmstxtlat = 2131230831;
        public static final int northsouth = 2131230832;
        public static final int dmslatdeg = 2131230833;
        public static final int dmslatmin = 2131230834;
        public static final int dmslatsec = 2131230835;
        public static final int gocord = 2131230836;
        public static final int cancelcord = 2131230837;
        public static final int pager = 2131230838;
        public static final int enter_coordinates = 2131230839;
        public static final int MM_Order = 2131230840;
        public static final int MMORderLineView = 2131230841;
        public static final int email_kml = 2131230842;
        public static final int draw_area = 2131230843;
        public static final int draw_distance = 2131230844;
        public static final int draw_cancel = 2131230845;
        public static final int dummy = 2131230846;
        public static final int email_progress_layout = 2131230847;
        public static final int KmlProgressBar = 2131230848;
        public static final int email_parent = 2131230849;
        public static final int kmlHeader = 2131230850;
        public static final int kmlll = 2131230851;
        public static final int tt = 2131230852;
        public static final int emailValueKml = 2131230853;
        public static final int bt = 2131230854;
        public static final int sendKml = 2131230855;
        public static final int cancelKml = 2131230856;
        public static final int email_child = 2131230857;
        public static final int tv = 2131230858;
        public static final int aa = 2131230860;
        public static final int kmlBack = 2131230859;
        public static final int scrl = 2131230861;
        public static final int ll = 2131230862;
        public static final int sortBy = 2131230863;
        public static final int qq = 2131230864;
        public static final int sorting = 2131230865;
        public static final int img = 2131230866;
        public static final int sortingbyvalue = 2131230867;
        public static final int vv = 2131230868;
        public static final int filtertext = 2131230869;
        public static final int inTerritoryLayout = 2131230870;
        public static final int VendorFilterLayout = 2131230871;
        public static final int VendorSpinner = 2131230872;
        public static final int rl1 = 2131230873;
        public static final int minaoicoverage = 2131230874;
        public static final int aoivalue = 2131230875;
        public static final int rl2 = 2131230876;
        public static final int maxcloudcover = 2131230877;
        public static final int cloudvalue = 2131230878;
        public static final int rl3 = 2131230879;
        public static final int resolution = 2131230880;
        public static final int resolutionvalue = 2131230881;
        public static final int rl4 = 2131230882;
        public static final int mode = 2131230883;
        public static final int rl5 = 2131230785;
        public static final int years = 2131230884;
        public static final int d1d2 = 2131230885;
        public static final int l1 = 2131230886;
        public static final int l2 = 2131230887;
        public static final int sortval = 2131230888;
        public static final int sortbyvalue = 2131230889;
        public static final int pickerl = 2131230890;
        public static final int ldown = 2131230891;
        public static final int l3 = 2131230892;
        public static final int aoicov = 2131230893;
        public static final int img1 = 2131230894;
        public static final int aoicovvalue = 2131230895;
        public static final int pickeraoi = 2131230896;
        public static final int l4 = 2131230897;
        public static final int cldcov = 2131230898;
        public static final int cldcovvalue = 2131230900;
        public static final int img2 = 2131230899;
        public static final int filterone = 2131230901;
        public static final int refineresults = 2131230902;
        public static final int apply = 2131230903;
        public static final int cancel = 2131230904;
        public static final int x1 = 2131230905;
        public static final int geotiff = 2131230906;
        public static final int mrsid = 2131230907;
        public static final int jpeg = 2131230908;
        public static final int countryProgressBar = 2131230909;
        public static final int ctv = 2131230910;
        public static final int ggg = 2131230911;
        public static final int cSpinner = 2131230912;
        public static final int gocountry = 2131230913;
        public static final int cancelcountry = 2131230914;
        public static final int gpsprogress = 2131230915;
        public static final int rootpreview = 2131230916;
        public static final int tp = 2131230917;
        public static final int previewback = 2131230918;
        public static final int screenshotpreview = 2131230919;
        public static final int imglayout = 2131230920;
        public static final int previewimg = 2131230921;
        public static final int over_vid1 = 2131230922;
        public static final int over_vid2 = 2131230923;
        public static final int over_cancel = 2131230924;
        public static final int listelement = 2131230925;
        public static final int imglist = 2131230926;
        public static final int txt1 = 2131230927;
        public static final int txt2 = 2131230928;
        public static final int forwardimg = 2131230929;
        public static final int txt3 = 2131230930;
        public static final int aoidraw = 2131230931;
        public static final int areadraw = 2131230932;
        public static final int map_mode = 2131230933;
        public static final int info_main = 2131230934;
        public static final int screenshotmainactivity = 2131230935;
        public static final int screenshotmainbutton = 2131230936;
        public static final int both = 2131230937;
        public static final int color = 2131230938;
        public static final int bw = 2131230939;
        public static final int map_satellite = 2131230940;
        public static final int map_street = 2131230941;
        public static final int map_hybrid = 2131230942;
        public static final int map_terrain = 2131230943;
        public static final int mapmode_cancel = 2131230944;
        public static final int OrderTextLayout = 2131230945;
        public static final int MMOrderText = 2131230946;
        public static final int OrderGet = 2131230947;
        public static final int OrderSpinnerLayout = 2131230948;
        public static final int swtch = 2131230949;
        public static final int x3 = 2131230950;
        public static final int utm = 2131230951;
        public static final int latlong = 2131230952;
        public static final int stateplane = 2131230953;
        public static final int sceneback = 2131230954;
        public static final int scenedate = 2131230956;
        public static final int scenepreview = 2131230955;
        public static final int scenedateadv = 2131230759;
        public static final int sceneres = 2131230957;
        public static final int sceneresadv = 2131230760;
        public static final int scenemode = 2131230960;
        public static final int scenecloudcover = 2131230959;
        public static final int scenecloudcoveradv = 2131230762;
        public static final int sceneaoicoverage = 2131230958;
        public static final int scenemodeadv = 2131230763;
        public static final int sceneaoicoverageadv = 2131230761;
        public static final int advdetails = 2131230961;
        public static final int vendoradv = 2131230765;
        public static final int sceneidadv = 2131230764;
        public static final int scene = 2131230970;
        public static final int scenelayout = 2131230962;
        public static final int details = 2131230971;
        public static final int addtocart = 2131230966;
        public static final int screenshotsceneselect = 2131230967;
        public static final int scenemap = 2131230968;
        public static final int sceneone = 2131230969;
        public static final int scenebottom = 2131230965;
        public static final int scenebottommain = 2131230964;
        public static final int stop = 2131230963;
        public static final int sceneNO = 2131230972;
        public static final int rotate = 2131230973;
        public static final int base = 2131230975;
        public static final int street = 2131230974;
        public static final int filter = 2131230976;
        public static final int filtercontents = 2131230986;
        public static final int emptycarttxt = 2131230977;
        public static final int checkout = 2131230984;
        public static final int l = 2131230978;
        public static final int down = 2131230979;
        public static final int up = 2131230980;
        public static final int list = 2131230981;
        public static final int one = 2131230982;
        public static final int scenes = 2131230983;
        public static final int maybe = 2131230988;
        public static final int yes = 2131230987;
        public static final int no = 2131230989;
        public static final int back = 2131230985;
        public static final int scenecount = 2131230991;
        public static final int youtube_view = 2131230992;
        public static final int btn = 2131230993;
        public static final int expand_activities_button = 2131230990;
        public static final int aoi_menu = 2131230743;
        public static final int info_menu = 2131230746;
        public static final int draw_menu = 2131230744;
        public static final int mapmode_menu = 2131230745;
        public static final int header_text = 2131230725;
        public static final int none = 2131230720;
        public static final int normal = 2131230721;
        public static final int satellite = 2131230722;
        public static final int terrain = 2131230723;
        public static final int hybrid = 2131230724;
        public static final int mainlayout = 2131230726;
        public static final int main_relative_layout = 2131230727;
        public static final int mbtm = 2131230728;
        public static final int map = 2131230729;
        public static final int pbmap = 2131230730;
        public static final int email_kml_Layout = 2131230731;
        public static final int areaTextkml = 2131230732;
        public static final int clear_kml = 2131230733;
        public static final int Send_email = 2131230734;
        public static final int areaLayout = 2131230735;
        public static final int areaText = 2131230736;
        public static final int areaClose = 2131230737;
        public static final int progressBar1 = 2131230738;
        public static final int aoiLayout = 2131230739;
        public static final int aoiAreaText = 2131230740;
        public static final int clear = 2131230741;
        public static final int Search = 2131230742;
        public static final int sort = 2131230750;
        public static final int root = 2131230749;
        public static final int advdetailsback = 2131230747;
        public static final int screenshotadvdetails = 2131230748;
        public static final int lowerleft = 2131230757;
        public static final int lowerright = 2131230756;
        public static final int offnadir = 2131230751;
        public static final int stereopair = 2131230752;
        public static final int targetazimuth = 2131230753;
        public static final int upperleft = 2131230754;
        public static final int upperright = 2131230755;
        public static final int advinternaldetailslayout = 2131230758;
        public static final int aoi_polygon = 2131230767;
        public static final int aoi_menu_polgon = 2131230766;
        public static final int aoi_cancel = 2131230769;
        public static final int aoi_box = 2131230768;
        public static final int footer = 2131230770;
        public static final int Button1 = 2131230771;
        public static final int llll = 2131230773;
        public static final int cancelButton = 2131230772;
        public static final int progressBar2 = 2131230774;
        public static final int submit = 2131230775;
        public static final int send = 2131230776;
        public static final int lll = 2131230778;
        public static final int cancelcheckout = 2131230777;
        public static final int nametxt = 2131230779;
        public static final int name = 2131230780;
        public static final int emailtxt = 2131230781;
        public static final int emailcheckout = 2131230782;
        public static final int countrytxt = 2131230783;
        public static final int countryspinner = 2131230784;
        public static final int switchcheckout = 2131230786;
        public static final int optionalll = 2131230787;
        public static final int phonetxt = 2131230788;
        public static final int phone = 2131230789;
        public static final int companytxt = 2131230790;
        public static final int company = 2131230791;
        public static final int add1txt = 2131230792;
        public static final int address1 = 2131230793;
        public static final int add2txt = 2131230794;
        public static final int address2 = 2131230795;
        public static final int citytxt = 2131230796;
        public static final int city = 2131230797;
        public static final int statetxt = 2131230798;
        public static final int state = 2131230799;
    }

    public static final class layout {
        public static final int action = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int advdetails = 2130903042;
        public static final int aoi_menu = 2130903043;
        public static final int bottom = 2130903044;
        public static final int checkout = 2130903045;
        public static final int datum = 2130903046;
        public static final int decimal_coordinate = 2130903047;
        public static final int dialog = 2130903048;
        public static final int dialog_coordinate = 2130903049;
        public static final int dms_coordinate = 2130903050;
        public static final int draw_menu = 2130903051;
        public static final int dummy = 2130903052;
        public static final int email_kml = 2130903053;
        public static final int filter = 2130903054;
        public static final int filter_activity = 2130903055;
        public static final int filtertop = 2130903056;
        public static final int format = 2130903057;
        public static final int get_country = 2130903058;
        public static final int gpscheck = 2130903059;
        public static final int imagepreview = 2130903060;
        public static final int info_menu = 2130903061;
        public static final int list_v = 2130903062;
        public static final int mainbottom = 2130903063;
        public static final int mapmode = 2130903064;
        public static final int mapmode_menu = 2130903065;
        public static final int mm_order_dialog = 2130903066;
        public static final int myswitch = 2130903067;
        public static final int projection = 2130903068;
        public static final int scenedetails = 2130903069;
        public static final int sceneselect = 2130903070;
        public static final int scenetop = 2130903071;
        public static final int searchbottom = 2130903072;
        public static final int searchresult = 2130903073;
        public static final int searchtop = 2130903074;
        public static final int spinner = 2130903075;
        public static final int splash = 2130903076;
        public static final int territorymode = 2130903077;
        public static final int textview = 2130903078;
        public static final int textview2 = 2130903079;
        public static final int youtube = 2130903080;

        public layout() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int mapType = 2130771970;
        public static final int cameraBearing = 2130771971;
        public static final int cameraTargetLat = 2130771972;
        public static final int cameraTargetLng = 2130771973;
        public static final int cameraTilt = 2130771974;
        public static final int cameraZoom = 2130771975;
        public static final int uiCompass = 2130771976;
        public static final int uiRotateGestures = 2130771977;
        public static final int uiScrollGestures = 2130771978;
        public static final int uiTiltGestures = 2130771979;
        public static final int uiZoomControls = 2130771980;
        public static final int uiZoomGestures = 2130771981;
        public static final int useViewLifecycle = 2130771982;
        public static final int zOrderOnTop = 2130771983;

        public attr() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492865;
        public static final int AppTheme = 2131492866;
        public static final int MyActionBar = 2131492867;
        public static final int ThemeSelector = 2131492868;
        public static final int ActionBar = 2131492869;
        public static final int WindowTitleBackground = 2131492870;
        public static final int PopupTheme = 2131492871;
        public static final int MyTheme = 2131492872;
        public static final int customTheme = 2131492864;

        public style() {
        }
    }

    public static final class anim {
        public static final int dtot = 2130968576;
        public static final int fade_in = 2130968577;
        public static final int fade_out = 2130968578;
        public static final int ltor = 2130968579;
        public static final int movedown = 2130968580;
        public static final int moveup = 2130968581;
        public static final int rotate = 2130968582;
        public static final int rtol = 2130968583;
        public static final int scale_down = 2130968584;
        public static final int scale_up = 2130968585;
        public static final int slide_down = 2130968586;
        public static final int slide_up = 2130968587;
        public static final int ttod = 2130968588;

        public anim() {
        }
    }

    public static final class raw {
        public static final int camerashutter = 2131099648;

        public raw() {
        }
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131427328;
        public static final int ga_reportUncaughtExceptions = 2131427329;

        public bool() {
        }
    }

    public static final class xml {
        public static final int searchable = 2131034112;

        public xml() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adUnitId};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;

        public styleable() {
        }
    }
}
