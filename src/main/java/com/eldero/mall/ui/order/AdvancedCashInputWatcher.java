/*
 * Keeps the advanced-cash field at the smallest of three values: what the user typed, the
 * available advanced cash, and the order amount left after shopping cash and point card. The
 * clamped value is written back into the field and the order totals are refreshed. The activity's
 * pointCardUsed flag acts as a re-entry guard around that write-back.
 */
package com.eldero.mall.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class AdvancedCashInputWatcher implements TextWatcher
{
	final BaseOrderSettlementActivity activity;

	AdvancedCashInputWatcher(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.pointCardUsed)
		{
			// flag is set while afterTextChanged updates the text itself
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (!activity.pointCardUsed)
		{
			String inputStr = s.toString().trim();
			String resultStr = "";
			// The remaining amount is truncated to int. For example, goodsAmount 100 minus 30
			// shopping cash minus 20 point card gives 50.
			int remainAmount = (int) (activity.goodsAmount - activity.getUsedShoppingCash() - activity.getUsedPointCard());
			// When nothing remains, or the text is empty or not all digits, resultStr stays "" and
			// the field is cleared.
			if (remainAmount > 0)
			{
				if (!StringUtils2.isEmpty(inputStr) && CommonUtils.isDigitsOnly(inputStr))
				{
					// Parsing through BigInteger and capping at Integer.MAX_VALUE keeps very long
					// digit strings from overflowing, so "99999999999" becomes 2147483647.
					int inputValue = new BigInteger(inputStr.trim()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
					// With 40 available and 50 remaining, typing 70 gives 40 and typing 30 keeps
					// 30. With 25 remaining, typing 30 gives 25.
					if (inputValue > activity.availableAdvancedCashAmount)
					{
						if (remainAmount > activity.availableAdvancedCashAmount)
						{
							resultStr = ((int) activity.availableAdvancedCashAmount + "");
						}
						else
						{
							resultStr = remainAmount + "";
						}
					}
					else
					{
						if (remainAmount > inputValue)
						{
							resultStr = inputValue + "";
						}
						else
						{
							resultStr = remainAmount + "";
						}
					}
				}
			}
			// setText notifies text watchers synchronously, so the flag must be true first. The
			// nested afterTextChanged call then skips recalculation instead of setting the text
			// again.
			activity.pointCardUsed = true;
			activity.advancedCashInput.setText(resultStr);
			activity.advancedCashInput.setSelection(resultStr.length());
			activity.pointCardUsed = false;
			// The refresh runs after the flag is cleared, so it sees the clamped text.
			activity.refreshOrderData();
		}
	}
}
