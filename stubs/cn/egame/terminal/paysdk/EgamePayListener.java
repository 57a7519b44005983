/*
 * Stand-in for the result listener of China Telecom's EgamePay SDK.
 */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String alias);

	void payFailed(String alias, int errorCode);

	void payCancel(String alias);
}
