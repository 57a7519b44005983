package com.pribeza.pay;

import android.content.Context;

/**
 * 支付接口类。各购买函数需要：<br>
 * 1、调用支付方法<br>
 * 2、把成功、失败、取消中的任何一种结果通知C++层
 */
public interface IPaymentManager {
	/**
	 * 初始化函数
	 * @param context 
	 */
	void init(Context context);
	
	/**
	 * 取得该Payment的Tag值，必须与C++端一致
	 */
	int getPaymentTag();
	
	/**
	 * 购买某一季
	 */
	void buyOneSeason(int seasonId, int serial_number);
	
	/**
	 * 购买所有季
	 */
	void buyAllSeason(int serial_number);
	
	/**
	 * 购买某一季及其所有关卡
	 */
	void buySeasonAndItsSections(int seasonId, int serial_number);

	/**
	 * 购买一段时间的解决方案
	 * 
	 * @param timeToBuy
	 *            购买时间长度
	 */
	void buySolutionTime(int timeToBuy, int serial_number);

	/**
	 * 购买特色超级道具
	 * 
	 * @param toolType
	 *            超级道具的种类，方便C++的管理,此值不为零的时候应该抛出异常
	 * @param toolNum
	 *            道具的个数
	 */
	void buySuperTool(int toolType, int toolNum, int serial_number);

	/**
	 * 购买特定数量的游戏的星星
	 */
	void buyStar(int numToBuy, int serial_number);
	
	/**
	 * 购买某季某关的限时关卡，目前只是预留。
	 * 
	 * @param seasonId
	 *            季的索引
	 * @param sectionId
	 *            关的索引
	 */
	void buySectionTimeLimite(int seasonId, int sectionId, int serial_number);
	
	/**
	 * 游戏特色，关闭游戏的时候告知是否确定关闭游戏。
	 */
	void exitGame();

	/**
	 * 游戏特色，显示更多游戏
	 */
	void showMoreGame();

	/**
	 * 单独购买一个特色道具
	 */
	void buyASuperTool();

	/**
	 * 购买8个特色道具
	 */
	void buy8SuperTool();

	/**
	 * 买一季的特色道具
	 */
	void buySeasonTool();

	/**
	 * 购买本款游戏的辅助工具
	 */
	void buyGameHelp();
}
