/*
 * Serves as the static bridge between native game code and the Java payment managers. Each request
 * method takes a payment tag, fetches the cached manager for that tag from PaymentPool and
 * forwards the remaining arguments. Results travel the other way through the three native methods.
 * Managers call these with their own tag and a serial number, so the native side can match each
 * outcome to a request.
 */
package com.pribeza.pay;

public class PaymentProtocol {

    // 几种计费类型
    public static final int PaymentTag_Unipay = 1;
    public static final int PaymentTag_UniSMSpay = 2;// 联通短信
    public static final int PaymentTag_YouXIJiDI = 3;
    public static final int PaymentTag_EGameSMSOffLine = 4;
    public static final int PaymentTag_MMSMSBillingSDK = 5; // 移动短信计费
    public static final int PaymentTag_CTEStoreSDKLocalSms = 6;
    public static final int PaymentTag_UniBroadBand = 7; // 联通

    /**
     * Implemented natively. MmsmsbillingPaymentManager and UniBroadBandPay's PayCallback invoke it
     * inside runGlThread.
     */
    public static native void buySuccess(int pay_tag, int serial_number);

    /**
     * info carries the failure text, such as the SMS SDK's reason string or the payment activity's
     * errorstr extra.
     */
    public static native void buyFaild(int pay_tag, String info, int serial_number);

    /**
     * Called from UniBroadBandPay.buyResult for any result code other than 0 and 1.
     */
    public static native void buyCancled(int pay_tag, int serial_number);

    // 所有的请求都通过下面的静态接口进行请求

    // 请求购买某一季
    public static void buyOneSeason(int pay_tag, int seasonId, int serial_number) {
        // Each forwarder fails with PaymentPool's RuntimeException when the tag is unknown.
        PaymentPool.getPool().getPaymentManager(pay_tag).buyOneSeason(seasonId, serial_number);
    }

    // 购买所有的季
    public static void buyAllSeason(int pay_tag, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buyAllSeason(serial_number);
    }

    // 购买某一季及其所有关卡
    public static void buySeasonAndItsSections(int pay_tag, int seasonId, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buySeasonAndItsSections(seasonId, serial_number);
    }

    // 购买x分钟的攻略游戏权利
    public static void buySolutionTime(int pay_tag, int timeToBuy, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buySolutionTime(timeToBuy, serial_number);
    }

    /**
     * Forwards both the season and section ids for a time-limited section purchase.
     */
    public static void buySectionTimeLimite(int pay_tag, int seasonId, int sectionId, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buySectionTimeLimite(seasonId, sectionId, serial_number);
    }

    // 购买超能道具
    public static void buySuperTool(int pay_tag, int type, int num, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buySuperTool(type, num, serial_number);
    }

    // 购买x颗星
    public static void buyStar(int pay_tag, int buyNum, int serial_number) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buyStar(buyNum, serial_number);
    }

    // 更多游戏
    public static void showMoreGame(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).showMoreGame();
    }

    // 退出游戏
    public static void exitGame(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).exitGame();
    }

    // 购买一个特殊道具
    public static void buyASuperTool(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buyASuperTool();
    }

    // 购买8个特殊道具
    public static void buy8SuperTool(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buy8SuperTool();
    }

    // 购买季道具
    public static void buySeasonTool(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buySeasonTool();
    }

    // 购买游戏攻略
    public static void buyGameHelp(int pay_tag) {
        PaymentPool.getPool().getPaymentManager(pay_tag).buyGameHelp();
    }

}
