/*
 * Assigns a fixed int identifier to each kind of navigation message. The kinds are notifications,
 * requests, map and route operations, favorites, search, display messages and internal widget
 * messages. Section headings give numeric ranges, but a value can fall outside the range its
 * heading names; for example 3421 sits under the 3800~3999 heading, so go by the value.
 * Declarations are not in numeric order, and no two constants share a value. All of them can
 * therefore appear together as case labels in one switch.
 */
package com.jallatec.sdk.navi.model.base;

/**
 * Every member is a public static final int set from a literal, so each is a compile-time
 * constant. Java copies the value into any class that references it, and a changed number only
 * reaches callers after they are recompiled. The class holds no instance state; members are read
 * through the class name.
 */
public class NaviProtocolID {

    // NTF-1000~1999
    /********************************************NTF-1000~1999********************************************************/
    /**
     * 实时导航信息
     */
    public final static int NAVI_NTF_LOCATION_CHANGED = 1000;

    /**
     * 导航状态
     */
    public final static int NAVI_NTF_MAP_STATUS = 1001;

    /**
     * 当前导航地图变化
     */
    public final static int NAVI_NTF_PREFER_MAP_CHANGED = 1002;

    /**
     * 路线切换
     */
    public final static int NAVI_NTF_ROUTE_SELECT_CHANGED = 1003;

    /**
     * 路径规划完成
     */
    public final static int NAVI_NTF_ROUTE_PLAN_DONE = 1004;

    /**
     * 电子栅栏触发
     */
    public final static int NAVI_NTF_FENCE_TRIGGER = 1005;

    /**
     * Event引导信息推送
     */
    public final static int NAVI_NTF_GUIDE_EVENT = 1006;

    /**
     * 行程报告
     * RspTripReport
     */
    public final static int NAVI_NTF_TRIP_REPORT = 1007;

    /**
     * 限速信息
     */
    public final static int NAVI_NTF_SPEED_LIMITED = 1008;

    /**
     * 推荐架设到捷联导航
     */
    @Deprecated
    public final static int NAVI_NTF_DEAD_RECKON_FOCUS = 1009;

    /**
     * 带拥挤程度的路况信息
     */
    public final static int NAVI_NTF_MAP_STATUS_WITH_PSD = 1010;

    /**
     * 路况信息原始数据
     */
    public final static int NAVI_NTF_MAP_STATUS_ORIGINAL = 1011;

    /**
     * 泊车点推荐
     */
    public final static int NAVI_NTF_PARKING_SUGGEST = 1012;

    /**
     * 管道信息
     */
    public final static int NAVI_NTF_PIPELINE = 1013;

    /**
     * 绿色出行数据通知
     */
    public final static int NAVI_NTF_GREEN_TRAFFIC = 1014;

    /**
     * 高速出口信息
     */
    public final static int NAVI_NTF_HIGH_WAY_EXITINFO = 1015;

    /**
     * 关键路口引导坐标点信息通知
     */
    public final static int NAVI_NTF_GUIDE_POINT_LATLNG = 1016;

    /**
     * 通知途经点信息
     */
    public final static int NAVI_NTF_VIA_WAY_POINT = 1017;

    /**
     * 道路事件
     */
    public final static int NAVI_NTF_ROAD_INCIDENTINFO = 1018;

    /**
     * 出口方向信息
     */
    public final static int NAVI_NTF_EXIT_DIRECTIONINFO = 1019;

    /**
     * 捷联导航expoi推送
     */
    public final static int NAVI_NTF_DR_POIS_INFO = 1020;

    /**
     * linkpiont推送
     */
    public final static int NAVI_NTF_LINK_POINT = 1021;

    /**
     * 精度信息
     */
    public final static int NAVI_NTF_LOC_MATCH_INFO = 1022;

    // REQ-2000~2999
    /********************************************REQ-2000~2999********************************************************/
    /**
     * 获取上次定位的位置信息
     */
    public final static int GET_LAST_KNOWN_LOCATION = 2000;

    /**
     * 车机发送导航SDK版本号
     */

    public final static int REPORT_NAVI_SDK_VERSION = 2001;


    // OP-3000~4999
    /********************************************OP-3000~3999********************************************************/

    /**
     * 放大、缩小地图
     * ReqZoom
     */
    public final static int MAP_OP_ZOOM_IN_OUT = 3000;

    /**
     * 切换是否显示实时路况
     * ReqSwitchTraffic
     */
    public final static int MAP_OP_SWITCH_TRAFFIC = 3001;

    /**
     * 视图模式
     * ReqViewMode
     */
    public final static int MAP_OP_VIEW_MODE = 3002;

    /**
     * 使地图视图回到默认的Map
     */
    public final static int MAP_OP_BACK_TO_MAP = 3003;

    /**
     * 展示实时位置
     */
    public final static int MAP_OP_SHOW_MY_LOCATION = 3004;

    /**
     * 获取实时路况信息
     * ReqTraffic
     */
    public final static int MAP_OP_GET_TRAFFIC_INFO = 3005;

    /**
     * 导航退出，车机会发送MAP_OP_EXIT 到相应的地图
     * ReqExitMap
     */
    public final static int MAP_OP_EXIT = 3006;

    /**
     * 打开导航的AR展示引导功能
     * ReqARGuide
     */
    public final static int MAP_OP_SWITCH_AR = 3007;

    /**
     * 下载离线地图通知
     */
    public final static int MAP_OP_DOWNLOAD_OFFLINE_DATA = 3008;

    /**
     * 下载离线地图
     */
    public final static int MAP_OP_ENTER_DOWNLOAD = 3009;

    /**
     * 获取地图版本信息
     */
    public final static int MAP_OP_GET_MAP_VENDOR_BY_PACKAGENAME = 3010;

    /**
     * 逆地理编码
     **/
    public final static int MAP_OP_GET_ANTI_GEO = 3011;

    /**
     * 获取特殊POI列表
     * ReqSpecialPoi
     */
    public final static int NAVI_OP_SPECIAL_POI = 3400;

    /**
     * 算路
     * ReqRoutePlan
     */
    public final static int NAVI_OP_ROUTE_PLAN = 3401;

    /**
     * 点选路线规划上的某条路线
     * ReqRouteSelect
     */
    public final static int NAVI_OP_ROUTE_SELECT = 3402;

    /**
     * 取消导航
     * ReqExitNavigation
     */
    public final static int NAVI_OP_CANCEL = 3403;

    /**
     * 全览模式
     * ReqFullView
     */
    public final static int NAVI_OP_FULL_VIEW = 3404;

    /**
     * 途径点编辑
     * ReqViaModify
     */
    public final static int NAVI_OP_VIA_MODIFY = 3405;

    /**
     * 优选路线
     * ReqRouteInfo
     */
    public final static int NAVI_OP_ROUTE_PREFER = 3406;

    /**
     * 引导信息
     */
    public final static int NAVI_OP_GET_GUIDE_INFO = 3407;

    /**
     * 前方路况动播
     * ReqFrontTrafficRadio
     */
    public final static int NAVI_OP_FRONT_TRAFFIC_RADIO = 3408;

    /**
     * 前方高速出口信息
     */
    public final static int NAVI_OP_HIGHWAY_EXIT_INFO = 3409;

    /**
     * 总剩余里程+预计剩余时间
     */
    public final static int NAVI_OP_ROUTE_INFO = 3410;

    /**
     * 获取当前路况
     */
    public final static int NAVI_OP_GET_MAP_STATUS = 3411;

    /**
     * 获取当前优选地图
     */
    @Deprecated
    public final static int NAVI_OP_REQUEST_MAP_PREFER = 3412;

    /**
     * 获取优先地图
     */
    @Deprecated
    public final static int NAVI_OP_GET_PREFER_MAP = 3413;

    /**
     * 取消优先地图
     */
    @Deprecated
    public final static int NAVI_OP_CANCEL_PREFER_MAP = 3414;

    /**
     * 获取历史目的地
     * ReqHistoryPoi
     */
    public final static int NAVI_OP_GET_HISTORY_POI = 3415;

    /**
     * 获取Event信息
     * ReqGuideEvent
     */
    public final static int NAVI_OP_GET_GUIDE_EVENT = 3416;

    /**
     * 电子栅栏
     * ReqSetCircleFence
     */
    public final static int NAVI_OP_SET_CIRCLE_FENCE = 3417;

    /**
     * 获取车道信息
     * ReqGetLaneInfo
     */
    public final static int NAVI_OP_GET_LANES_INFO = 3418;

    /**
     * 新路径规划
     * ReqRoutePlanEx
     */
    public final static int NAVI_OP_ROUTE_PLAN_EX = 3419;

    /**
     * 获取实时状况（返回值包含带拥挤程度的路况信息）
     * ReqGetMapStatusWithPSD
     */
    public final static int NAVI_OP_GET_MAP_STATUS_WITH_PSD = 3420;


    // NOTIFICATION-3800~3999

    /**
     * 捷联导航的位置信息
     */
    public final static int NAVI_DR_POSCHANGED = 3421;

    /**
     * 推送消息
     * RspPushMessage
     */
    @Deprecated
    public final static int NAVI_PUSH_MESSAGE = 3800;

    /**
     * 超速提醒
     * RspRoadCondition
     */
    public final static int SPEED_LIMIT_INFO = 3900;

    /**
     * 提示香道需要切换到捷联导航提示框
     */
    @Deprecated
    public final static int RSP_SPEED_LIMIT_FOCUS = 3901;

    /**
     * Deprecated, value 3902. With 3901 and 3903 it forms a run of deprecated focus ids right
     * after SPEED_LIMIT_INFO (3900). Deprecation only produces compiler warnings; the number stays
     * assigned here.
     */
    @Deprecated
    public final static int RSP_SHOW_ON_DIM_FOCUS = 3902;

    /**
     * Deprecated, 3903; distinct from the also-deprecated NAVI_NTF_DEAD_RECKON_FOCUS (1009), so
     * the two ids never compare equal.
     */
    @Deprecated
    public final static int RSP_DEAD_RECKON_FOCUS = 3903;

    /**
     * Written as public static final rather than final static; Java treats both modifier orders
     * the same. Value 3910 skips 3904 to 3909, which no constant in this class uses.
     */
    @Deprecated
    public static final int NAVI_PRE_GUIDE_FOCUS_CHANGE = 3910;

    /**
     * Deprecated, 3911, paired by name with the pre-guide id 3910 just above.
     */
    @Deprecated
    public static final int NAVI_GUIDE_FOCUS_CHANGE = 3911;
    /**
     * Deprecated, 3912; with 3913 below it forms a request and release pair by name.
     */
    @Deprecated
    public final static int RSP_NAVI_GUIDE_FOCUS = 3912;
    /**
     * Deprecated, 3913, the last of the deprecated 391x run.
     */
    @Deprecated
    public final static int RSP_NAVI_RELEASE_GUIDE_FOCUS = 3913;


    /**
     * Not deprecated; 3914 is the next number after the deprecated 3910 to 3913 run, continuing
     * that sequence under the 3800~3999 heading.
     */
    public final static int GET_FULL_ROUTE_INFO = 3914;

    // 收藏夹-3600~3699
    /**
     * 获取收藏夹信息
     * ReqGetFavoriteInfo
     */
    public final static int USER_GET_FAVORITE_INFO = 3600;

    /**
     * 编辑收藏夹
     * ReqFavoriteEdit
     */
    public final static int USER_FAVORITE_EDIT = 3601;

    /**
     * Third favorites id, 3602, after USER_GET_FAVORITE_INFO (3600) and USER_FAVORITE_EDIT (3601)
     * in the 3600~3699 block.
     */
    public final static int USER_FREQUENT_PLACES = 3602;

    // 搜索-3200~3299
    /**
     * 关键字搜索
     * ReqPOISearchByKeyword
     */
    public final static int SEARCH_BY_KEYWORD = 3201;

    /**
     * 周边搜索
     * ReqPOISearchAround
     */
    public final static int SEARCH_AROUND = 3202;

    /**
     * 顺路搜索
     * ReqPOISearchAlongway
     */
    public final static int SEARCH_ALONG_WAY = 3203;

    /**
     * 沿途搜索
     * 耗尽低电量的联程规划和最后一公里导航，POI的查询选择不以最短路程为优先条件
     * ReqPOISearchNearbyBurnout
     */
    public final static int SEARCH_POI_NEARBY_BURNOUT = 3204;

    /*********************通知 4000**********************/
    public final static int NTF_NAVI_EVENT_CONFIG = 4000;


    /**
     * 4100 starts a second group in the 4xxx range, separate from NTF_NAVI_EVENT_CONFIG (4000).
     * This group and the constants below it use every number from 4100 through 4112, with no gaps.
     */
    public final static int NAVI_DIM_DISPLAY_MODE = 4100;
    /**
     * 4101, a response id placed between display mode 4100 and switch mode 4102.
     */
    public final static int RSP_DIM_DISPLAY_MODE = 4101;
    public final static int NAVI_DIM_SWITCH_MODE = 4102;


    /**
     * 4103 to 4106 continue the same counter between the display ids above and
     * NAVI_DIM_DISPLAY_OFF (4107) below.
     */
    public final static int NAVI_OPEN_MAP_PAGE_TYPE = 4103;
    /**
     * 4104 is distinct from NAVI_NTF_PIPELINE (1013), so code matching on one of them does not see
     * messages carrying the other.
     */
    public final static int NAVI_REQUEST_PIPELINE = 4104;
    /**
     * 4105; the similarly named RSP_ROUTE_PLAN_STRATEGY uses 6050, so a range check on 4xxx ids
     * would not include it.
     */
    public final static int NAVI_GET_ROUTE_PLAN_STRATEGY = 4105;
    public final static int NAVI_DR_FEEDBACK = 4106;
    /**
     *  关闭DIM显示
     */
    public final static int NAVI_DIM_DISPLAY_OFF = 4107;
    /**
     *  展示DIM显示
     */
    public final static int NAVI_DIM_DISPLAY_REVEAL = 4108;
    /**
     * 切换地图在DIM的Prentation显示
     */
    public final static int NAVI_DIM_SWITCH_MAP_PRESENTATION = 4109;

    /**
     * 4110 to 4112 name a request, a change and a release step for presentation focus, continuing
     * after NAVI_DIM_SWITCH_MAP_PRESENTATION (4109).
     */
    public final static int DIM_MAP_PRESENTATION_FOCUS_REQUEST = 4110;
    public final static int DIM_MAP_PRESENTATION_FOCUS_CHANGED = 4111;
    /**
     * 4112, the highest value in the 4xxx range in this class.
     */
    public final static int DIM_MAP_PRESENTATION_FOCUS_RELEASE = 4112;


    //5000-5999导航Widget内部消息，请勿随意使用
    public final static int INNER_NAVI_WIDGET_BEGIN = 5000;

    /**
     * 5001 to 5010 follow INNER_NAVI_WIDGET_BEGIN (5000) with no gaps.
     */
    public final static int INNER_NAVI_NTF_GUIDING_INFO_CHANGED = 5001;
    public final static int INNER_NAVI_NTF_WIDGET_MODE_CHANGED = 5002;
    public final static int INNER_NAVI_NTF_ROAD_CONDITION_CHANGED = 5003;
    public final static int INNER_NAVI_NTF_TBT_ICON_CHANGED = 5004;
    public final static int INNER_NAVI_NTF_LANE_INFO_CHANGED = 5005;
    public final static int INNER_NAVI_NTF_SPEED_CAMERA_CHANGED = 5006;
    public final static int INNER_NAVI_NTF_WIDGET_LOCATION_CHANGED = 5007;
    public final static int INNER_NAVI_NTF_WIDGET_ARRIVED_DEST = 5008;
    public final static int INNER_NAVI_NTF_WIDGET_PUSH = 5009;
    /**
     * 5010 differs from INNER_NAVI_NTF_DEST_CHANGED_NAVI (6034) despite the shared name stem.
     */
    public final static int INNER_NAVI_NTF_DEST_CHANGED = 5010;
    /**
     * 静音state
     */
    public final static int INNER_WIDGET_MUTE_STATE_CHANGED = 6026;

    /**
     * The end marker 6100 lies above every 6xxx constant here; the highest is 6051. A test such as
     * BEGIN <= id <= END therefore admits every id from 5000 to 6100. That includes
     * INNER_WIDGET_MUTE_STATE_CHANGED (6026) above and the ids under the 6000-6999 heading below;
     * for example 6003 passes 5000 <= 6003 <= 6100.
     */
    public static final int INNER_NAVI_WIDGET_END = 6100;


    //6000-6999 APP Widget内部消息，请勿随意使用
    @Deprecated
    public final static int INNER_WIDGE_CLICK_GO_HOME = 6000;
    /**
     * Deprecated, 6001. Deprecated ids in this block are interleaved with active ones rather than
     * kept apart.
     */
    @Deprecated
    public final static int INNER_WIDGE_CLICK_GO_COMPANY = 6001;
    @Deprecated
    public final static int INNER_WIDGE_CLICK_GO_OIL = 6002;
    /**
     * 6003 to 6005 are not deprecated, unlike 6000 to 6002 before them.
     */
    public final static int INNER_WIDGE_CLICK_LAUNCH_MAP = 6003;
    public final static int INNER_WIDGE_CLICK_STOP_NAVI = 6004;
    public final static int INNER_WIDGE_CLICK_SEARCH_DEST = 6005;
    /**
     * Deprecated, 6006, paired by name with 6007 below.
     */
    @Deprecated
    public final static int INNER_WIDGE_CLICK_PUSH_MSG_HANDLE = 6006;
    @Deprecated
    public final static int INNER_WIDGE_CLICK_PUSH_MSG_CANCEL = 6007;
    public final static int INNER_WIDGE_CLICK_ARRIVED_DEST_CANCEL = 6008;
    public final static int INNER_WIDGE_REQ_REFRESH = 6009;
    @Deprecated
    public final static int INNER_WIDGET_SHOW_PUSH_MSG_FEEDBACK = 6010;
    /**
     * 6011 and 6012 are active ids between deprecated 6010 and 6013.
     */
    public final static int INNER_NOTIFICATION_PUSH_MSG_NAVI = 6011;
    public final static int INNER_NAVI_NTF_LAST_MILE = 6012;
    /**
     * 点击到达目的地页面的完成按钮后点击联程规划通知类型
     */
    @Deprecated
    public final static int INNER_CLICK_LAST_MILE_NAVI = 6013;
    /**
     * 点击到达目的地页面的完成按钮后点击联程规划通知类型
     */
    public final static int RSP_NAVI_LAST_MILE = 6049;
    /**
     * 6050, declared beside 6049 and 6051, while 6015 onward come after it. Because the 6xxx ids
     * are not in numeric order, scan the whole block before taking a new number.
     */
    public final static int RSP_ROUTE_PLAN_STRATEGY = 6050;
    /**
     * 电池预热状态更新通知
     */
    public final static int NAVI_NTF_BATTERY_PREHEATING_CHANGED = 6051;

    /**
     * 6015; 6014 is not assigned to any constant in this class.
     */
    @Deprecated
    public final static int INNER_WIDGE_PUSH_MSG_TIMEOUT = 6015;
    public final static int INNER_WIDGE_ARRIVED_DEST_TIMEOUT = 6016;
    /**
     * Another public static final spelling; value 6017, not deprecated.
     */
    public static final int INNER_OPEN_DEBUG_LOG = 6017;
    /**
     * Deprecated 6018 and 6019 form an enter and exit pair by name.
     */
    @Deprecated
    public final static int INNER_WIDGET_CLICK_GO_QUICKOPERATION = 6018;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_EXIT_QUICKOPERATION = 6019;
    /**
     * 6020 through 6023 are all deprecated.
     */
    @Deprecated
    public final static int INNER_WIDGET_CLICK_GO_CHARGE = 6020;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_GO_RESTAURANT = 6021;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_GO_PARKING = 6022;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_VR_SEARCH = 6023;
    /**
     * 6024 and 6025 are an enter and exit pair that remain active.
     */
    public final static int INNER_WIDGET_ENTER_COMMUTE_MODE = 6024;
    public final static int INNER_WIDGET_EXIT_COMMUTE_MODE = 6025;
    /**
     * 6027, one past INNER_WIDGET_MUTE_STATE_CHANGED (6026), which is declared among the 5xxx ids
     * rather than here.
     */
    public final static int INNER_WIDGET_CLICK_MUTE = 6027;
    /**
     * 6028 to 6031 are deprecated.
     */
    @Deprecated
    public final static int INNER_WIDGET_OPTIONS_CHANGED = 6028;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_ENTER_COMPASS = 6029;
    @Deprecated
    public final static int INNER_WIDGET_CLICK_EXIT_COMPASS = 6030;
    @Deprecated
    public final static int INNER_WIDGET_COMPASS_LOCATION_CHANGED = 6031;
    /**
     * 6032, active, between deprecated 6031 and 6033.
     */
    public final static int INNER_WIDGET_APP_CONFIG = 6032;
    /**
     * Deprecated, 6033; numbering continues at 6034 with a documented id.
     */
    @Deprecated
    public final static int INNER_LAUNCHER_CARD_NAVI = 6033;
    /**
     * 设置途径点后重新搜索周边POI通知类型
     */
    public final static int INNER_NAVI_NTF_DEST_CHANGED_NAVI = 6034;
    /**
     * 点击去酒店
     */
    @Deprecated
    public final static int INNER_WIDGET_CLICK_GO_HOTEL = 6035;
    /**
     * 历史目的地选择通知类型
     */
    public final static int INNER_WIDGET_HISTORY_DESTINATION_POI = 6036;
    /**
     * 沿途美车点击继续
     */
    @Deprecated
    public final static int INNER_WIDGET_WASH_CAR_CLICK = 6037;
    /**
     * POI导航通知
     */
    public final static int INNER_NAVI_NTF_POI_NAVI = 6038;
    /**
     * 修改defaultMap
     */
    public final static int INNER_DEFAULTMAP_CHANGED = 6039;
    /**
     * 取消修改defaultMap
     */
    public final static int INNER_SWITCH_DEFAULTMAP_CANCEL = 6040;

    /**
     * 修改defaultMap成功
     */
    public final static int INNER_SWITCH_DEFAULTMAP_SUCCESS = 6041;

    /**
     * 展示退出地图导航提示框
     */
    public final static int INNER_EXITMAP_DIALOG_SHOW = 6042;

    /**
     * 退出地图提示导航 - 取消
     */
    public final static int INNER_EXITMAP_DIALOG_CLICKED_CANCEL = 6043;

    /**
     * 退出地图提示导航 - 打开
     */
    public final static int INNER_EXITMAP_DIALOG_CLICKED_OPEN = 6044;

    /**
     * 是否需要展示地图
     */
    public final static int INNER_NAVI_NEED_SHOW_MAP_VIEW = 6045;

    /**
     * 地图展示模式改变
     */
    public final static int INNER_WIDGET_SHOW_MAP_VIEW_CHANGED = 6046;

    /**
     * 导航结束 导览报告
     */
    public final static int INNER_WIDGET_SHOW_NAVI_TRIP_REPORT = 6047;

    /**
     * 显示导航继续通知
     */
    public final static int INNER_SHOW_NAVIGATION_CONTINUE_NOTIFICATOIN = 6048;



}
