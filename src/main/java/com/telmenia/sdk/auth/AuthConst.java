/*
 * String keys shared by the auth SDK classes and the game side. EVENT holds auth event keys, and
 * CMD holds the command names that an auth module's doCommand switches on, as QttSyAuth does for
 * its own subset. Both nested interfaces hold only constants, which the language makes public,
 * static and final, so any class can read them without an instance.
 */
package com.telmenia.sdk.auth;

public interface AuthConst {

    /**
     * Every value here is lower snake_case with an auth_ prefix, while no CMD value contains an
     * underscore, so the two sets of keys never collide.
     */
    interface EVENT{
        public static final String AUTH_SET_UID = "auth_set_uid"; // 设置用户uid
        public static final String AUTH_SET_REGISTERTIME = "auth_set_registertime"; // 设置注册时间
        public static final String AUTH_SET_VERSION = "auth_set_version"; // 设置游戏版本号
        public static final String AUTH_SET_LOGURL = "auth_set_logurl"; // 设置日志上报接口

        public static final String AUTH_LOGIN_RESULT = "auth_login_result"; // 登录结果
        public static final String AUTH_LOGOUT_RESULT = "auth_logout_result"; // 注销结果
        public static final String AUTH_REAL_NAME_INFO = "auth_real_name_info"; // 实名认证结果
        public static final String AUTH_WITHDRAW = "auth_withdraw"; // 提现认证信息
        public static final String AUTH_CHANGE_ACCOUT = "auth_change_account"; // 切换账号
        public static final String AUTH_EXIT = "auth_exit"; // 退出游戏
    }

    /**
     * A switch on these strings compares them with equals, so an incoming cmd must match a value
     * exactly, including case. QttSyAuth.doCommand routes showExitAlert through faceVerify itself
     * and passes every other command on to its superclass.
     */
    interface CMD {
        public static final String GET_AUTH_INFO = "getAuthInfo";
        public static final String LOGIN = "login";
        public static final String LOGOUT = "logout";
        public static final String OPEN_REALNAME_ALERT = "openRealNameAlert";
        public static final String IS_SUPPORT_REALNAME = "isSupportRealName";
        public static final String IS_SUPPORT_OPEN_REALNAME_ALERT = "isSupportOpenRealNameAlert";
        public static final String REQUEST_REALNAME_INFO = "requestRealNameInfo";

        public static final String SET_UID = "setUid"; // 设置用户uid
        public static final String SET_REGISTERTIME = "setRegisterTime"; // 设置注册时间
        public static final String SET_VERSION = "setVersion"; // 设置游戏版本号
        public static final String SET_LOGURL = "setLogUrl"; // 设置日志上报接口

        public static final String SHOW_WITHDRAW_AUTH = "showWithdrawAuth";
        public static final String SHOW_FEEDBACK = "showFeedback";
        public static final String SHOW_EXIT_ALERT = "showExitAlert";
        /**
         * QttSyAuth refers to this constant by this identifier; the value it matches against cmd
         * is faceVerify.
         */
        public static final String FACE_VERIRY = "faceVerify"; // 人脸识别认证
        public static final String SET_GAME_HOT_FIXED_VERSION = "setGameHotFixedVersion"; // 设置游戏热更新版本
        public static final String REPORT_QTT_INFO = "reportQttInfo";
        public static final String OPEN_QTT_QRGAME = "openQttQrGame";
        public static final String SHOW_QTT_AUTH = "showQttAuth";
    }

}
