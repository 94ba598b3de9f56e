package com.gartaza.russianforkids;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gartaza.russianforkids";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "3.1";

    public static final String Key_RemoveAds = "com.gartaza.russianforkids.no.ads";
    public static final String Key_MoreTopics = "com.gartaza.russianforkids.more";
    public static final String Key_RemoveAdsAndMoreTopics = "com.gartaza.russianforkids.noadsmoresub";
}
