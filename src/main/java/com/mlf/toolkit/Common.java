package com.mlf.toolkit;

/**
 * 全局配置与状态：页面地址由 BaseUrl 生成
 */
public class Common
{
	public static String BaseUrl = "sport.example.com";
	public static String IP;
	public static String loginUrl, BBIP, CCIP, DDIP, EEIP, FFIP, GGIP, HHIP;
	// 版本信息与地图安装包
	public static String UpdateUrl, BDDownUrl, GDDownUrl;
	public static String bbh = "1.0";
	public static String tableid = "YOUR_AMAP_TABLE_ID";

	public static String TOKEN = "";
	public static String NOWURL = "";
	public static boolean nowUrl = false;
	public static int sfzcts = 0;
	public static boolean LOGINNOW = true;
	public static boolean isruning = false;
	public static boolean CanChangeUrl = true;
	public static boolean GD_OR_BD = false;
	public static boolean IS_DOWNLOAD = false;

	// 起点（定位）与终点（导航）
	public static double slat, slon, dlat, dlon;
	public static String sname = "", dname = "";

	public static void InitConfig()
	{
		String mobile = "http://" + BaseUrl + "/sport/mobile/";
		IP = mobile + "index.html";
		loginUrl = mobile + "loginnew.html";
		BBIP = mobile + "jpush.html";
		CCIP = mobile + "message.html";
		DDIP = mobile + "txsb.html";
		EEIP = mobile + "ddqx.html";
		FFIP = mobile + "jldd.html";
		GGIP = mobile + "jl.html";
		HHIP = mobile + "hyk.html";
		UpdateUrl = "http://" + BaseUrl + "/sport/version.json";
		BDDownUrl = "http://" + BaseUrl + "/sport/BaiduMap.apk";
		GDDownUrl = "http://" + BaseUrl + "/sport/amap.apk";
	}
}
