/*
 * Fixes the command names that AdBase.doCommand matches exactly, the event names passed to
 * sendEvent, and a set of integer codes. Changing a CMD or EVENT value changes which incoming
 * string is recognised or which event name goes out.
 */
package com.telmenia.sdk.ad;

public interface AdConst {

    /**
     * AdBase handles only LOAD_AND_SHOW_AD, SET_AD_VISIBLE, CLEAR_AD, CLEAR_ALL_AD and CAN_SEE_AD;
     * any other command answers with code 300 there.
     */
    interface CMD {
        String INIT_CUSTOM_MAP = "initCustomMap";
        String LOAD_AND_SHOW_AD = "loadAndShowAD";
        String SET_AD_VISIBLE = "setADVisible";
        String CLEAR_AD = "clearAD";
        String CLEAR_ALL_AD = "clearAllAD";
        String CAN_SEE_AD = "canSeeAd";
        String GET_SUPPORT_SDKIDS = "getSurportSdkIds";
        String GET_SUPPORT_ADTYPES = "getSurportAdTypes";
        String SET_AD_USER_PROTOCOL_AGREE_STATE = "setAdUserProtocolAgreeState";
    }

    interface EVENT {
        String EVENT_AD_ERROR = "ad_error";
        String EVENT_AD_SHOWED = "ad_showed";
        String EVENT_AD_CLOSED = "ad_closed";
        String EVENT_AD_CLICKED = "ad_clicked";
        String EVENT_AD_LOADED = "ad_loaded";
        String EVENT_AD_AWARD = "ad_award";
        String EVENT_AD_PLAYEND = "ad_playend";
        String EVENT_AD_SKIP = "ad_skip";
    }

    interface ACT {
        int ACT_AD_ERROR = 2005;
        int ACT_AD_AWARD = 2003;
        int ACT_AD_SHOWED = 2004;
        int ACT_AD_CACHED = 2007;
        int ACT_AD_CLICKED = 2009;
        int ACT_AD_LOADED = 2006;
        int ACT_AD_PLAYEND = 2008;
        int ACT_AD_SKIP = 2010;
        int ACT_AD_CLOSED = 2011;
    }
}
