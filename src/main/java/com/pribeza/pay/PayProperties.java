/*
 * Holds the constant order names and prices shared by the payment managers. The %s templates are
 * filled by String.format with the purchased quantity; for example, MmsmsbillingPaymentManager
 * formats NAME_BUY_SUPER_TOOL_X_GE with 6 for a six-tool order.
 */
package com.pribeza.pay;

public class PayProperties {

    public static final String NAME_BuySeasonTool = "buySeasonTool";
    public static final String NAME_BuyASuperTool = "";
    public static final String NAME_Buy8SuperTool = "";
    public static final String NAME_BuyGameHelp = "buyGameHelp";
    public static final String NAME_BUY_ONE_SEASON = "";
    public static final String NAME_BUY_SUPER_TOOL_X_GE = "购买超能道具%s个";
    public static final String NAME_BUY_STAR_X_KE = "";
    public static final String NAME_BUY_HELP_X_FEN = "";
    public static final String NAME_BUY_GAME = "购买整个游戏";
    public static final String COMPANY = "示范游戏工作室";
    public static final String PHONE_NUMBER = "";
    
    /**
     * The one-unit solution price is the only fractional cost, so it alone is a float; all other
     * prices are ints.
     */
    public static final float BUY_SOLUTION_1_COST = 0.5f;
    public static final int BUY_SOLUTION_2_COST = 1;
    public static final int BUY_SOLUTION_4_COST = 2;
    public static final int BUY_SOLUTION_12_COST = 5;
    public static final int BUY_SOLUTION_25_COST = 10;
    
    
    public static final int BUY_STAR_10_COST = 1;
    public static final int BUY_STAR_25_COST = 2;
    public static final int BUY_SOLUTION_1_COST_Star = 2;

    public static final int BUY_SUPERTOOL_1_COST = 1;
    public static final int BUY_SUPERTOOL_2_COST = 1;
    public static final int BUY_SUPERTOOL_6_COST = 2;
    public static final int BUY_SUPERTOOL_14_COST = 4;
    public static final int BUY_SUPERTOOL_30_COST = 8;

    public static final int BUY_ONESEASON_COST = 2;
    public static final int BUY_ALLSEASON_COST = 6;
}
