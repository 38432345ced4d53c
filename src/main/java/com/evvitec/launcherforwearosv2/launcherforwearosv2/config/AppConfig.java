/*
 * Holds shared settings as strings: device and package identifiers for the launcher and the
 * wearable home activity, and Chinese texts for the uninstall, privacy, update-log and
 * authorization dialogs. Every field is public static and not final, so any code can read or
 * reassign it at runtime. The privacy text is assembled during class initialization from another
 * field.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.config;

public class AppConfig {
    /**
     * Same value as Context.VIBRATOR_SERVICE, so it can be passed to getSystemService to obtain
     * the vibrator.
     */
    public static String vibrator = "vibrator";
    public static String oDevice = "Oppo";
    public static String xDevice = "Xiaomi";

    public static String wearableApp = "com.google.android.wearable.app";
    public static String appName = "com.evvitec.launcherforwearosv2";
    /**
     * Fully qualified main activity class; paired with appName as the package, it names an
     * explicit component.
     */
    public static String appClassName = "com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity";
    public static String wearableHomeActivity2 = "com.google.android.clockwork.home2.activity.HomeActivity2";
    public static String SUL="确定停用并卸载";
    public static String UL="卸载启动后，将删除启动器设置项的相关数据。";

    public static String DL="《软件服务及隐私条款》";
    public static String AG="已阅读并同意";
    public static String updateLogT="更新日志";
    /**
     * Lists ten items, while updateC below has nine. updateC keeps items one to eight and the last
     * item, and drops the screen-adaptation item numbered (9) here.
     */
    public static String updateLogC="本次版本更新内容：" +
            "(1) 调整了图标之间的间距以及图标的大小；" +
            "(2) 优化了根据app数量进行布局占比和回弹效果的算法，使整体布局以屏幕中心点为基准；" +
            "(3) 持续优化了动画效果，更省电;" +
            "(4) 下拉菜单电量存储小组件新增根据电量、存储空间改变颜色，去除上滑控制菜单中支付宝、QQ、腕上文件管理器、腕上小宇宙的快捷键;" +
            "(5) 新增更多主题颜色、新增精选背景图片；" +
            "(6) 新增《腕上表盘》配合启动器使用，可以点击《腕上表盘》背景切换壁纸并同步到启动器背景；" +
            "(7) 启动器安装或更新成功后会自动在手表表盘服务中心内生成《腕上表盘》，自行到表盘设置中心设置腕上表盘即可使用；" +
            "(8) 启动器内新增表盘设置，可以设置表盘字体等；" +
            "(9) 全新图片主题自适应屏幕算法，所有屏幕尺寸都可以完美自适应；" +
            "(10) 菜单item整体布局不会跟随dpi的改变进行自适应。";
    public static String updateT="版本更新内容";
    public static String updateC="本次版本更新内容：" +
            "(1) 调整了图标之间的间距以及图标的大小；" +
            "(2) 优化了根据app数量进行布局占比和回弹效果的算法，使整体布局以屏幕中心点为基准；" +
            "(3) 持续优化了动画效果，更省电;" +
            "(4) 下拉菜单电量存储小组件新增根据电量、存储空间改变颜色，去除上滑控制菜单中支付宝、QQ、腕上文件管理器、腕上小宇宙的快捷键;" +
            "(5) 新增更多主题颜色、新增精选背景图片；" +
            "(6) 新增《腕上表盘》配合启动器使用，可以点击《腕上表盘》背景切换壁纸并同步到启动器背景；" +
            "(7) 启动器安装或更新成功后会自动在手表表盘服务中心内生成《腕上表盘》，自行到表盘设置中心设置腕上表盘即可使用；" +
            "(8) 启动器内新增表盘设置，可以设置表盘字体等；" +
            "(9) 菜单item整体布局不会跟随dpi的改变进行自适应。";
    public static String updateA="已阅读并知晓";

    public static String yinsA="同意协议";
    public static String yinsU="拒绝协议";
    // 以&&分隔的设备ID列表
    public static String deviceUniqueID = "2249b1ed&&23ae7078&&11f8a33b&&2b8672ae&&720DX87230263&&2acb16d8&&2b3775dd&&EMULATOR30X4X5X0&&2349bd0c";

    /**
     * Tells the user the device ID is not authorized and that the launcher must be uninstalled
     * from app management.
     */
    public static String tipForUnauthorized="该设备ID未经授权，无法使用。请前往应用管理中卸载本启动器，方可正常使用手表。";

    public static String GYAGD="《腕上启动器》是一款专为WearOS系统开发的手表桌面启动器，它将会取代自带的启动器，同时可能会导致一些app无法正常使用，请根据自己的需要进行下载体验。";

    public static String yinsiT="《隐私保护指引》";
    /**
     * Ends by appending GYAGD. This depends on GYAGD being declared above, because static fields
     * initialize in textual order; moving GYAGD below would be an illegal forward reference.
     */
    public static String yinsi="欢迎您使用软件及服务，以下内容请仔细阅读。\n" +
            "\n" +
            "1、保护用户个人信息是一项基本原则，我们将会采取合理的措施保护用户的个人信息。除法律法规规定的情形外，未经用户许可我们不会向第三方公开、透漏个人信息。如果您选择同意使用APP软件， 即表示您认可并接受APP服务条款及其可能随时更新的内容。\n" +
            "2、我们将会使用您的以下功能：WIFI网络、蜂窝通信网络、SD卡、设备存储、设备基本信息、通话权限，如果您禁止APP使用以上相关服务和功能，您将自行承担不能获得或享用APP相应服务的后果。\n" +
            "3、为了提供更好的客户服务，基于技术必要性收集一些有关设备级别事件（例如崩溃）的信息，但这些信息并不能够让我们识别您的 身份。为了能够让APP定位服务更精确，可能会收集并处理有关您实际所在位置信息（例如移动设备发送的GPS信号），WI-FI接入点和 基站位置信息。我们将对上述信息实施技术保护措施，以最大程度保护这些信息不被第三方非法获得，同时，您可以自行选择拒绝我们基于技术必要性 收集的这些信息，并自行承担不能获得或享用APP相应服务的后果。\n" +
            "4、在您使用我们的产品或服务的过程中，我们可能：需要您提供个人信息，如姓名、电子邮件地址、电话号码、联系地址等以及注册或申请服务时需要 的其它类似个人信息；您对我们的产品和服务使用即表明您同意我们对这些信息的收集和合理使用。您可以自行选择拒绝、放弃使用相关产品或服务。\n" +
            "5、由于您的自身行为或不可抗力等情形，导致上述可能涉及您隐私或您认为是私人信息的内容发生被泄露、批漏，或被第三方获取、使用、转让等情形的，均由您自行承担不利后果，我们对此不承担任何责任。\n" +
            "6、我们(作者：示例作者)拥有对上述条款的最终解释权。\n" +
            "关于启动器\n" +
            GYAGD;
    /**
     * Holds the same title text as DL.
     */
    public static String GY="《软件服务及隐私条款》";
    public static String GYAG="已知晓";
}
