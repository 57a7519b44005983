/*
 * Lazily creates and caches one payment manager per payment tag, so every PaymentProtocol request
 * for a tag reaches the same instance. getPool builds the single pool on first call and returns it
 * afterwards.
 */
package com.pribeza.pay;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class PaymentPool {

	private static PaymentPool instance = null;
	
	/**
	 * Keyed by PaymentProtocol tag. Entries are added only after the tag check passes, and no code
	 * here removes them.
	 */
	private Map<Integer,IPaymentManager> pool;
	
	@SuppressLint("UseSparseArrays")
	private PaymentPool()
	{	
		pool = new HashMap<Integer, IPaymentManager>(10);        
	}
		
	public static PaymentPool getPool()
	{
		if( instance == null)
			instance = new PaymentPool();
		
		return instance;
	}
	
	public IPaymentManager getPaymentManager(int payment_tag)
	{
		IPaymentManager ret = pool.get(payment_tag);
		
		// A manager is constructed only on a cache miss, and this method does not call init on it.
		if( ret == null)
		{
			// 尚未有创建 intance ，需要创建
			if( payment_tag == PaymentProtocol.PaymentTag_Unipay )
			{
				ret = new UniPaymentManager();
				System.out.println("UniPaymentManager");
			}
			else if( payment_tag == PaymentProtocol.PaymentTag_UniSMSpay)
			{
				ret = new UniMultiModePay();
				System.out.println("UniMultiModePay");
			}
			else if( payment_tag == PaymentProtocol.PaymentTag_YouXIJiDI)
			{
				ret = new YouXiJiDiPaymentManager();		
				System.out.println("YouXiJiDiPaymentManager");
			}
			else if(payment_tag == PaymentProtocol.PaymentTag_EGameSMSOffLine)
			{
				ret = new EGameSMSOffLinePaymentManager();
				System.out.println("EGameSMSOffLinePaymentManager");
			}
			else if(payment_tag == PaymentProtocol.PaymentTag_MMSMSBillingSDK)
			{
				ret = new MmsmsbillingPaymentManager();
				System.out.println("MmsmsbillingPaymentManager");
			}
			else if(payment_tag == PaymentProtocol.PaymentTag_CTEStoreSDKLocalSms)
			{
				System.out.println("CTEStoreSDKLocalSmsPaymentManager");
			}
			else if(payment_tag == PaymentProtocol.PaymentTag_UniBroadBand)
			{
				ret = new UniBroadBandPay();
				System.out.println("UniBroadBandPay");
			}
			else
			{
				// An unknown tag throws, with the tag number as the message.
				throw new RuntimeException(""+payment_tag);
			}
			
			// Rejects a manager whose getPaymentTag disagrees with the tag it was built for; for
			// example, tag 5 must yield a manager returning PaymentTag_MMSMSBillingSDK. On a
			// mismatch it throws and nothing is cached.
			if( ret.getPaymentTag() != payment_tag )
			{
				throw new RuntimeException("");
			}
			
			pool.put(payment_tag, ret);
		}
		
		return ret;
	}
	
}
