/*
 * Static settings shared by the app: the comma-separated serial list used by
 * SettingActivity.isAuthorizedDevice, and the font file names on offer.
 */
package com.evvitec.launcherforwearosv2.config;

public class AppConfig {
    public static String authorizationCode = "EMULATOR30X8X4X0,239a3180,7202X92111207,m6200tb19e00,";

    public static String[] fontType = {"pop字体.ttf", "华康中黑字体.TTF", "华康娃娃体.TTF", "华康少女字体.ttf", "华文彩云.TTF", "华文新宋.ttf", "华文新魏.TTF", "华文行楷.ttf", "幼圆.ttf", "微软雅黑14M.ttf", "文泉驿微米黑.ttf", "方正准圆.TTF", "方正华隶.ttf", "方正卡通简体.ttf", "方正古隶.ttf", "方正启体简体.ttf", "方正小篆.TTF", "方正正圆.ttf", "方正流行体简体.ttf", "方正硬笔行书.TTF", "方正粗圆.ttf", "方正胖头鱼.TTF", "方正静蕾简体.TTF", "明兰.ttf", "楷体.ttf", "瘦金体.ttf", "苹果丽黑.ttf", "诺基亚古印.ttf", "隶书.ttf"};
}
